/*
 * Holds a label, an action and an int so that one two-argument callback class can re-run either
 * the intensive screen's labeled action (kind 0) or the shared action button (any other kind).
 * Both targets receive the same three stored values followed by the composer and the Integer
 * argument, unboxed.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.ui.TmComponentsKt;

public final class LabelActionFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final String label;
    public final function.Function0 action;
    public final int value;

    public LabelActionFunction(String str, function.Function0 function0, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.action = function0;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return IntensiveScreenKt.recomposeLabeledAction(this.label, this.action, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
            default:
                return TmComponentsKt.recomposeActionButton(this.label, this.action, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
