/*
 * Holds shared defaults: a spacing value, an a0.f0_2 state of zeros built once at class load with
 * an EmptyLayoutInfo and a scope from ca.a0_2.b, and a UnitDensity. computeScrollOffset reads the
 * fields of such a state.
 */
package app.ui.callbacks;

public abstract class LayoutConstants {
    public static final float SPACING = 56.0F;
    public static final a0.f0_2 DEFAULT_STATE;
    public static final UnitDensity DEFAULT_DENSITY;

    static {
        s.x0_2 orientation = s.x0_2.Vertical;
        EmptyLayoutInfo layoutInfo = new EmptyLayoutInfo();
        ha.e_2 scope = ca.a0_2.b(g9.i_2.a);
        DEFAULT_STATE = new a0.f0_2(0, 0, 0, 0, 0, 0, t.k_2.a, layoutInfo, scope);
        DEFAULT_DENSITY = new UnitDensity();
    }

    /**
     * Scroll range for {@code count} items less the part the viewport discounts, never below zero.
     */
    public static final long computeScrollOffset(a0.f0_2 state, int count) {
        // The int sum c + b is formed before widening and then multiplied by count. For example,
        // count 10, c 40, b 8, f 0 and d 0 give 480 - 40 = 440.
        long maxOffset = (long) count * (state.c + state.b) + -state.f + state.d - state.c;
        s.x0_2 orientation = state.e;
        s.x0_2 horizontal = s.x0_2.Horizontal;
        long viewportSize = state.g();
        // Horizontal orientation takes the high 32 bits of the packed size; any other orientation
        // takes the low 32.
        int layoutSize = (int) (orientation == horizontal ? viewportSize >> 32 : viewportSize & 0xffffffffL);
        state.n.getClass();
        long offset = maxOffset - (layoutSize - w9.e_2.d(0, 0, layoutSize));
        if (offset < 0L) {
            return 0L;
        }
        return offset;
    }
}
