/*
 * Supplies a fixed long: a() returns the value given to the constructor on every call.
 */
package app.ui.glue;

public final class FixedMillis implements p0.k_2 {
    public final long value;

    public FixedMillis(long value) {
        this.value = value;
    }

    @Override
    public final long a() {
        return this.value;
    }
}
