/*
 * Holds a rate, a value-change callback and an int so that one two-argument callback class can
 * re-run either the intensive screen's rate ruler (kind 0) or the playlist player's rate ruler
 * (any other kind). invoke casts its arguments to a composer and an Integer before forwarding them
 * after the three stored values.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerHostKt;

public final class FloatSheetFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final float rate;
    public final function.ValueFunction onChange;
    public final int value;

    public FloatSheetFunction(float f, function.ValueFunction valueFunction, int i, int i2) {
        this.kind = i2;
        this.rate = f;
        this.onChange = valueFunction;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return IntensiveScreenKt.recomposeRateRuler(this.rate, this.onChange, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
            default:
                return PlaylistPlayerHostKt.recomposePlayerRateRuler(this.rate, this.onChange, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
