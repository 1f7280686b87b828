/*
 * Wraps one of six IntensiveScreenKt composables (W0, I, w, B, N0 or T0) as a two-argument e_2.
 * All six receive the same captured values in the same order: the u_2, the IntensiveUiState, the
 * view model, onAction and modifierFlags. These are followed by the o_2 and int call arguments.
 * screenIndex alone chooses the target, so two instances that differ only in screenIndex render
 * different composables from identical inputs.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import q9.c_2;
import q9.e_2;

import w.u_2;

import y0.o_2;

public final class IntensiveScreenLambda implements e_2 {
    // Selects which composable invoke renders.
    public final int screenIndex;
    public final u_2 uiState;
    public final IntensiveUiState state;
    public final IntensiveViewModel model;
    public final c_2 onAction;
    /**
     * Passed as the fifth argument to every target, before the o_2 and int arguments.
     */
    public final int modifierFlags;

    /**
     * modifierFlags comes first and screenIndex second, while uiState is the last parameter but
     * the first argument forwarded.
     */
    public IntensiveScreenLambda(int modifierFlags, int screenIndex, IntensiveUiState state, IntensiveViewModel model, c_2 onAction, u_2 uiState) {
        this.screenIndex = screenIndex;
        this.uiState = uiState;
        this.state = state;
        this.model = model;
        this.onAction = onAction;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (screenIndex) {
            case 0: {
                o_2 composer=(o_2)arg1;
                // arg2 must be a non-null Integer for the unboxing to succeed.
                int changed=(int)arg2;
                return IntensiveScreenKt.W0(uiState, state, model, onAction, modifierFlags, composer, changed);
            }
            case 1: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.I(uiState, state, model, onAction, modifierFlags, composer, changed);
            }
            case 2: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.w(uiState, state, model, onAction, modifierFlags, composer, changed);
            }
            case 3: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.B(uiState, state, model, onAction, modifierFlags, composer, changed);
            }
            case 4: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.N0(uiState, state, model, onAction, modifierFlags, composer, changed);
            }
            // Reached for screenIndex 5 and any value outside 0 to 4, for example 9.
            default: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.T0(uiState, state, model, onAction, modifierFlags, composer, changed);
            }
        }

    }
}
