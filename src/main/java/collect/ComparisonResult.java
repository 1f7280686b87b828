/*
 * Base of a chained comparison in which each compare call yields the next result, and a result
 * that is already decided stays fixed through later calls.
 */
package collect;

import java.util.Comparator;

public abstract class ComparisonResult {
    /**
     * These are shared instances, and EqualResult.forSign returns only these three.
     */
    public static final EqualResult EQUAL = new EqualResult();
    public static final SignedResult LESS = new SignedResult(-1);
    public static final SignedResult GREATER = new SignedResult(1);

    public abstract ComparisonResult compareInts(int i, int i2);

    public abstract ComparisonResult compareObjects(Object obj, Object obj2, Comparator comparator);

    public abstract ComparisonResult compareFalseFirst(boolean z, boolean z2);

    public abstract ComparisonResult compareTrueFirst(boolean z, boolean z2);

    public abstract int getSign();
}
