/*
 * Adapts a SortComparator to the Ordering type. Comparison, equality, hash code and text all pass
 * through to the wrapped comparator, so two wrappers around equal comparators act as equal
 * orderings.
 */
package collect;

import java.io.Serializable;

import sorting.SortComparator;

public final class ComparatorOrdering extends Ordering implements Serializable {
    public final SortComparator comparator;

    public ComparatorOrdering(SortComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(obj, obj2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComparatorOrdering) {
            // Equality depends only on the wrapped comparators, which keeps it consistent with
            // hashCode below.
            return this.comparator.equals(((ComparatorOrdering) obj).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
