/*
 * Both c() and s() return 1.0 on every call; LayoutConstants keeps one instance as
 * DEFAULT_DENSITY.
 */
package app.ui.callbacks;

public final class UnitDensity implements g3.c_2 {
    @Override
    public final float c() {
        return 1.0F;
    }

    @Override
    public final float s() {
        return 1.0F;
    }
}
