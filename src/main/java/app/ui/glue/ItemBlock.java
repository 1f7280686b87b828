/*
 * Records the arguments of one ScreenBlockKt.renderItemBlock call so it can be replayed. invoke
 * takes a y0.o_2 and a non-null Integer and re-issues the call with the stored values.
 */
package app.ui.glue;

public final class ItemBlock implements q9.e_2 {
    public final String text;
    public final k1.r_2 modifier;
    public final u2.o0_2 style;
    public final int mode;
    public final boolean wrap;
    public final int maxCount;
    public final int minCount;
    public final ActionHandler handler;
    public final int changed;
    public final int defaults;

    public ItemBlock(String text, k1.r_2 modifier, u2.o0_2 style, int mode, boolean wrap, int maxCount, int minCount, ActionHandler handler, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.mode = mode;
        this.wrap = wrap;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // changed gets its low bit set before y0.b_2.C, so 4 becomes 5, while defaults is passed
        // through as stored.
        ScreenBlockKt.renderItemBlock(this.text, this.modifier, this.style, this.mode, this.wrap, this.maxCount, this.minCount, this.handler, (y0.o_2) obj, y0.b_2.C(this.changed | 1), this.defaults);
        return c9.f0_2.a;
    }
}
