package app.ui.callbacks;

import java.util.Map;

/**
 * Measure result of zero size with no alignment lines and nothing to place.
 */
public final class EmptyLayoutInfo implements h2.n0_2 {
    @Override
    public final Map a() {
        return d9.v_2.a;
    }

    /**
     * There is nothing to place, so this does nothing. c and e both report zero.
     */
    @Override
    public final void b() {
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final int e() {
        return 0;
    }
}
