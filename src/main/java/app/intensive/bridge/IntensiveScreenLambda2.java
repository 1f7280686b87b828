/*
 * Captures eleven values at construction and hands them to the intensive screen's column function
 * when invoked as a three-argument composable column body. The captured values go unchanged and in
 * constructor order, followed by the column scope, the composer and the unboxed Integer flags.
 * There is a single target, so no label dispatch takes place.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import functions.ComposeLambda3;
import functions.Function0;
import functions.ValueFunction;

import layout.ColumnScope;

import runtime.Composer;
import runtime.CompositionState;
import runtime.RememberedState;

public final class IntensiveScreenLambda2 implements ComposeLambda3 {
    public final RememberedState state;
    public final IntensiveViewModel viewModel;
    public final Function0 onAction;
    public final String label;
    public final Function0 onClick;
    public final boolean enabled;
    public final CompositionState extra;
    public final ValueFunction controls;
    public final int title;
    public final RememberedState showRerecord;
    public final CompositionState hint;

    /**
     * The state and showRerecord fields are declared as RememberedState but filled from
     * CompositionState parameters, so this compiles only while CompositionState is assignable to
     * RememberedState. The parameter order matches the order passed to the target.
     */
    public IntensiveScreenLambda2(CompositionState s, IntensiveViewModel i, Function0 o, String l, Function0 onClick, boolean b, CompositionState ex, ValueFunction c, int t, CompositionState sh, CompositionState hi) {
        state = s;
        viewModel = i;
        onAction = o;
        label = l;
        this.onClick = onClick;
        enabled = b;
        extra = ex;
        controls = c;
        title = t;
        showRerecord = sh;
        hint = hi;
    }

    @Override public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // The third argument must be a boxed Integer; null or another type fails here with
        // NullPointerException or ClassCastException before the target runs.
        int intValue = ((Integer) obj3).intValue();
        return IntensiveScreenKt.intensiveScreenColumn(state, viewModel, onAction, label, onClick, enabled, extra, controls, title, showRerecord, hint, scope, composer, intValue);
    }
}
