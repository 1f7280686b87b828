/*
 * Stores the arguments of one ScreenBlockKt.renderScreenBlock call and replays it each time invoke
 * runs with a y0.o_2 and a non-null Integer. Twelve fields are forwarded exactly as stored, and
 * the two flag words, changed and changed1, go through y0.b_2.C first.
 */
package app.ui.glue;

import java.util.Map;

public final class ScreenBlock implements q9.e_2 {
    public final k1.r_2 modifier;
    public final u2.g_2 text;
    public final q9.c_2 onResult;
    public final boolean enabled;
    public final Map extras;
    public final u2.o0_2 style;
    public final int mode;
    public final boolean wrap;
    public final int maxCount;
    public final int minCount;
    public final y2.d_2 resolver;
    public final q9.c_2 onChange;
    public final int changed;
    public final int changed1;

    public ScreenBlock(k1.r_2 modifier, u2.g_2 text, q9.c_2 onResult, boolean enabled, Map extras, u2.o0_2 style, int mode, boolean wrap, int maxCount, int minCount, y2.d_2 resolver, q9.c_2 onChange, int changed, int changed1) {
        this.modifier = modifier;
        this.text = text;
        this.onResult = onResult;
        this.enabled = enabled;
        this.extras = extras;
        this.style = style;
        this.mode = mode;
        this.wrap = wrap;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.resolver = resolver;
        this.onChange = onChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Several neighbouring parameters share a type: onResult and onChange, enabled and wrap,
        // and mode, maxCount and minCount. A swap in the argument order still compiles and
        // silently changes behaviour.
        k1.r_2 layoutModifier = this.modifier;
        u2.g_2 textLayout = this.text;
        q9.c_2 resultCallback = this.onResult;
        boolean enabledFlag = this.enabled;
        Map map = this.extras;
        u2.o0_2 textStyle = this.style;
        int modeValue = this.mode;
        boolean wrapFlag = this.wrap;
        int maxValue = this.maxCount;
        int minValue = this.minCount;
        y2.d_2 policy = this.resolver;
        q9.c_2 changeCallback = this.onChange;
        // Only changed gets its low bit set, so changed 0 and changed1 0 reach y0.b_2.C as 1 and
        // 0.
        int updateChangedFlags = y0.b_2.C(this.changed | 1);
        int updateChangedFlags2 = y0.b_2.C(this.changed1);
        ScreenBlockKt.renderScreenBlock(layoutModifier, textLayout, resultCallback, enabledFlag, map, textStyle, modeValue, wrapFlag, maxValue, minValue, policy, changeCallback, (y0.o_2) obj, updateChangedFlags, updateChangedFlags2);
        return c9.f0_2.a;
    }
}
