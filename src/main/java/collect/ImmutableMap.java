/*
 * Read-only hash map over an entry array. The constructor indexes the same entries twice with
 * buildTable, using width 0 for this map and width 1 for a partner map, and each map keeps the
 * other in secondary. Lookups, size, the key set and the entry set all read the shared array
 * together with the map's own table, count and width.
 */
package collect;

public final class ImmutableMap extends ImmutableMapBase {
    public static final ImmutableMap EMPTY = new ImmutableMap();

    public final transient Object hashTable;
    public final transient Object[] entries;
    public final transient int width;
    public final transient int count;
    public final transient ImmutableMap secondary;

    public ImmutableMap() {
        this.width = 0;
        this.count = 0;
        this.entries = new Object[0];
        this.hashTable = null;
        // The empty map is its own partner.
        this.secondary = this;
    }

    @Override
    public final ImmutableKeySet createKeySet() {
        return new ImmutableKeySet(this, this.entries, this.width, this.count);
    }

    @Override
    public final ImmutableEntrySet createEntrySet() {
        ImmutableEntrySets immutableEntrySets = new ImmutableEntrySets(this.entries, this.width, this.count);
        return new ImmutableEntrySet(this, immutableEntrySets);
    }

    @Override
    public final Object get(Object obj) {
        Object lookup = HashTables.lookup(this.hashTable, this.entries, this.count, this.width, obj);
        if (lookup == null) {
            return null;
        }
        return lookup;
    }

    @Override
    public final int size() {
        return this.count;
    }

    public ImmutableMap(int i, Object[] objArr) {
        this.entries = objArr;
        this.count = i;
        this.width = 0;
        // Fewer than two entries get table size 0, and larger counts take their size from
        // Hashing.tableSize.
        int tableSize = i >= 2 ? Hashing.tableSize(i) : 0;
        Object buildTable = HashTables.buildTable(objArr, i, tableSize, 0);
        // An Object[] result carries a failure: its third slot holds the ErrorHolder whose
        // throwable is thrown, so no map is built.
        if (!(buildTable instanceof Object[])) {
            this.hashTable = buildTable;
            Object buildTable2 = HashTables.buildTable(objArr, i, tableSize, 1);
            if (buildTable2 instanceof Object[]) {
                throw ((ErrorHolder) ((Object[]) buildTable2)[2]).createThrowable();
            }
            // The partner shares the entry array and count and points back to this map.
            this.secondary = new ImmutableMap(buildTable2, this.entries, this.count, this);
            return;
        }
        throw ((ErrorHolder) ((Object[]) buildTable)[2]).createThrowable();
    }

    public ImmutableMap(Object obj, Object[] objArr, int i, ImmutableMap immutableMap) {
        this.hashTable = obj;
        this.entries = objArr;
        this.width = 1;
        this.count = i;
        this.secondary = immutableMap;
    }
}
