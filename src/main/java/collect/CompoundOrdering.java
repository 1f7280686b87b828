/*
 * Orders objects by trying two comparators in turn and returning the first nonzero result, so the
 * second comparator only breaks ties left by the first.
 */
package collect;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import support.Texts;

public final class CompoundOrdering extends Ordering implements Serializable {
    public final Comparator[] orderings;

    public CompoundOrdering(OrderingBase ordering, OrderingBase orderingBase) {
        super(0);
        // Array order is the priority order, and equals and hashCode below also depend on it, so
        // swapping the two arguments gives a different ordering.
        this.orderings = new Comparator[]{ordering, orderingBase};
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        while (true) {
            Comparator[] comparatorArr = this.orderings;
            if (i >= comparatorArr.length) {
                return 0;
            }
            int compare = comparatorArr[i].compare(obj, obj2);
            // Example: if the first comparator returns 0 and the second returns -3, the loop moves
            // on and returns -3.
            if (compare != 0) {
                return compare;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundOrdering) {
            return Arrays.equals(this.orderings, ((CompoundOrdering) obj).orderings);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.orderings);
    }

    @Override
    public final String toString() {
        return Texts.join(new StringBuilder("Ordering.compound("), Arrays.toString(this.orderings), ")");
    }
}
