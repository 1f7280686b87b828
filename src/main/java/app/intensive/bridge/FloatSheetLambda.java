/*
 * Pairs a float with one of four single-argument targets and exposes it as a c_2. Cases 0 and 1
 * cast the argument to r1.x_2, and cases 2 and 3 cast it to r6.x_2. These are distinct types, so
 * the argument must match the case selected.
 */
package app.intensive.bridge;

import com.dorrevo.app.core.audio.PlaybackController;
import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.ui.SplashScreenKt;

import q9.c_2;

public final class FloatSheetLambda implements c_2 {
    // Selects which body invoke runs.
    public final int actionIndex;
    public final float amount;

    /**
     * amount comes before actionIndex here. Index 3, or any value outside 0 to 2, runs
     * PlaybackController.a.
     */
    public FloatSheetLambda(float amount, int actionIndex) {
        this.actionIndex = actionIndex;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (actionIndex) {
            case 0: {
                r1.x_2 layer=(r1.x_2)arg;
                return CheckinCardSheetKt.g(amount, layer);
            }
            case 1: {
                r1.x_2 layer=(r1.x_2)arg;
                return SplashScreenKt.d(amount, layer);
            }
            case 2: {
                r6.x_2 scope=(r6.x_2)arg;
                return PlaybackController.m(amount, scope);
            }
            default: {
                r6.x_2 scope=(r6.x_2)arg;
                return PlaybackController.a(amount, scope);
            }
        }

    }
}
