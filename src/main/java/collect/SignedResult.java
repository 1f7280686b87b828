/*
 * Result once a comparison has differed. Every later compare call returns this same instance
 * without looking at its arguments, so later comparisons cannot change the outcome.
 */
package collect;

import java.util.Comparator;

public final class SignedResult extends ComparisonResult {
    public final int sign;

    public SignedResult(int i) {
        this.sign = i;
    }

    @Override
    public final ComparisonResult compareInts(int i, int i2) {
        return this;
    }

    @Override
    public final ComparisonResult compareObjects(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonResult compareFalseFirst(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final ComparisonResult compareTrueFirst(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final int getSign() {
        // Returns -1 for the shared LESS and 1 for GREATER.
        return this.sign;
    }
}
