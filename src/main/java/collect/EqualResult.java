/*
 * Result used while every comparison so far has tied. Each method runs the new comparison and maps
 * its sign to a shared result through forSign.
 */
package collect;

import java.util.Comparator;

public final class EqualResult extends ComparisonResult {
    @Override
    public final ComparisonResult compareInts(int i, int i2) {
        return forSign(Integer.compare(i, i2));
    }

    @Override
    public final ComparisonResult compareObjects(Object obj, Object obj2, Comparator comparator) {
        return forSign(comparator.compare(obj, obj2));
    }

    @Override
    public final ComparisonResult compareFalseFirst(boolean z, boolean z2) {
        return forSign(Boolean.compare(z, z2));
    }

    @Override
    public final ComparisonResult compareTrueFirst(boolean z, boolean z2) {
        // The arguments are swapped so that true sorts first: compareTrueFirst(true, false)
        // computes Boolean.compare(false, true), which is -1, giving LESS.
        return forSign(Boolean.compare(z2, z));
    }

    @Override
    public final int getSign() {
        return 0;
    }

    /**
     * Collapses any int to one of the three shared constants, for example -7 to LESS and 0 to
     * EQUAL.
     */
    public static ComparisonResult forSign(int i) {
        if (i < 0) {
            return ComparisonResult.LESS;
        }
        if (i > 0) {
            return ComparisonResult.GREATER;
        }
        return ComparisonResult.EQUAL;
    }
}
