/*
 * Adapts two different composable calls to one two-argument invoke, so either can be passed where
 * an e_2 is expected. Each constructor fixes actionIndex (0 or 1) and stores its arguments in
 * shared fields, several typed Object so both variants fit. invoke switches on actionIndex, casts
 * the stored fields back to the types that variant was built with, and forwards them together with
 * the two call arguments. All fields are final, so an instance always renders the same variant
 * with the same values.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveControlsKt;
import com.dorrevo.app.feature.intensive.RbStyle;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;

import k1.r_2;

import q9.a_2;
import q9.e_2;

import x1.f_2;

import y0.o_2;

public final class BindLambda implements e_2 {
    // Selects which composable invoke renders; style, state and extra hold per-variant values.
    public final int actionIndex;
    public final String label;
    public final a_2 onClick;
    public final boolean enabled;
    public final int width;
    public final int height;
    /**
     * Holds an RbStyle for variant 0 and a String for variant 1; state and extra are shared the
     * same way, so each field's type must stay paired with actionIndex.
     */
    public final Object style;
    public final Object state;
    public final Object extra;

    /**
     * Builds variant 0, whose fields are later forwarded unchanged to IntensiveControlsKt.s.
     */
    public BindLambda(String label, RbStyle style, boolean enabled, r_2 state, f_2 extra, a_2 onClick, int width, int height) {
        actionIndex = 0;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.state = state;
        this.extra = extra;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    /**
     * Builds variant 1: the three strings go to label, style and state, and leadingIcon goes to
     * extra, in the order AccountBindScreenKt.a takes them.
     */
    public BindLambda(String state, String state2, String state3, a_2 onClick, boolean enabled, Integer leadingIcon, int width, int height) {
        actionIndex = 1;
        label = state;
        style = state2;
        this.state = state3;
        this.onClick = onClick;
        this.enabled = enabled;
        extra = leadingIcon;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (actionIndex) {
            case 0: {
                o_2 composer=(o_2)arg1;
                // Unboxing arg2 throws NullPointerException when it is null and ClassCastException
                // when it is not an Integer.
                int changed=(int)arg2;
                return IntensiveControlsKt.s(label, (RbStyle)style, enabled, (r_2)state, (f_2)extra, onClick, width, height, composer, changed);
            }
            // Reached for actionIndex 1; only the constructors set that field, so no other value
            // can arrive here.
            default: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return AccountBindScreenKt.a(label, (String)style, (String)state, onClick, enabled, (Integer)extra, width, height, composer, changed);
            }
        }

    }
}
