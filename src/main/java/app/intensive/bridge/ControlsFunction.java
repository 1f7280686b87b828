/*
 * Carries a text, two flags, an action and two ints so that one two-argument callback class can
 * re-run either a check-in card button (kind 0) or a record button's content (kind 1). The extra
 * slot holds a Style for kind 0 and a Float for kind 1. Each constructor fixes kind to match, and
 * invoke casts extra accordingly before forwarding the stored values together with the composer
 * and the Integer argument.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.feature.intensive.IntensiveControlsKt;

import graphics.Style;

public final class ControlsFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final String text;
    public final Object extra;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final function.Function0 action;
    public final int changed;
    public final int defaults;

    public ControlsFunction(String str, Style style, boolean z, boolean z2, function.Function0 function0, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.extra = style;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.action = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CheckinCardSheetKt.recomposeCardButton(this.text, (Style) this.extra, this.firstFlag, this.secondFlag, this.action, this.changed, this.defaults, (runtime.Composer) obj, ((Integer) obj2).intValue());
            default:
                return IntensiveControlsKt.recomposeRecordButtonContent(this.firstFlag, this.text, this.secondFlag, (Float) this.extra, this.action, this.changed, this.defaults, (runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The boolean comes before the text here, unlike the kind 0 constructor. The fields reorder
     * them into the shared layout, and case 1 restores this order when calling.
     */
    public ControlsFunction(boolean z, String str, boolean z2, Float f, function.Function0 function0, int i, int i2) {
        this.kind = 1;
        this.firstFlag = z;
        this.text = str;
        this.secondFlag = z2;
        this.extra = f;
        this.action = function0;
        this.changed = i;
        this.defaults = i2;
    }
}
