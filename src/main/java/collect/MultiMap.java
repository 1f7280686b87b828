/*
 * Multimap that holds a collection per key in a backing map. The key set view is built once and
 * cached, and clear empties both the value collections and the map.
 */
package collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class MultiMap extends AbstractMultimap implements Serializable {
    public transient Map map;

    public transient EntryCollection entryCollection;

    public transient int totalSize;

    @Override
    public final KeySetView getKeySetView() {
        KeySetView keySetView = this.keySetView;
        if (keySetView == null) {
            Map map = this.map;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap and would otherwise get the less specific view.
            if (map instanceof NavigableMap) {
                keySetView = new NavigableKeySetView(this, (NavigableMap) map);
            } else if (map instanceof SortedMap) {
                keySetView = new SortedKeySetView(this, (SortedMap) map);
            } else {
                keySetView = new KeySetView(this, map);
            }
            this.keySetView = keySetView;
        }
        return keySetView;
    }

    public final void clear() {
        Map map = this.map;
        for (Collection collection : (Collection<Collection>) map.values()) {
            // Each value collection is emptied before the map drops it, so any other reference to
            // that collection also sees it empty.
            collection.clear();
        }
        map.clear();
        this.totalSize = 0;
    }

    public MultiMap() {
        super(0);
    }
}
