/*
 * Wraps one of three IntensiveScreenKt composables (l0, e1 or x) as a two-argument e_2. Every
 * variant receives the same eight captured values in the same order, followed by the o_2 and int
 * call arguments, so only actionIndex differs between them. Since the instance holds the view
 * model, callbacks and state, each call runs against the values captured at construction.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import q9.a_2;
import q9.c_2;
import q9.e_2;

import w.u_2;

import y0.o_2;

public final class IntensiveControlLambda implements e_2 {
    // Selects which composable invoke renders.
    public final int actionIndex;
    public final u_2 uiState;
    public final IntensiveUiState state;
    public final IntensiveViewModel model;
    public final int index;
    public final boolean enabled;
    public final a_2 onClick;
    public final c_2 onAction;
    public final int count;

    /**
     * actionIndex comes last. 0 picks l0, 1 picks e1, and any other value picks x.
     */
    public IntensiveControlLambda(u_2 uiState, IntensiveUiState state, IntensiveViewModel model, int index, boolean enabled, a_2 onClick, c_2 onAction, int count, int actionIndex) {
        this.actionIndex = actionIndex;
        this.uiState = uiState;
        this.state = state;
        this.model = model;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onAction = onAction;
        this.count = count;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (actionIndex) {
            case 0: {
                // arg2 is unboxed to int, so a null throws NullPointerException.
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.l0(uiState, state, model, index, enabled, onClick, onAction, count, composer, changed);
            }
            case 1: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.e1(uiState, state, model, index, enabled, onClick, onAction, count, composer, changed);
            }
            // Covers actionIndex 2 and any value other than 0 or 1.
            default: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.x(uiState, state, model, index, enabled, onClick, onAction, count, composer, changed);
            }
        }

    }
}
