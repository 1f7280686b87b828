/*
 * Turns one of six IntensiveScreenKt functions into a no-argument a_2 by capturing onAction and
 * the view model. invoke passes both stored values, in the same order, to the function picked by
 * actionIndex.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import q9.a_2;
import q9.c_2;

public final class IntensiveActionLambda implements a_2 {
    // Selects which action invoke runs.
    public final int actionIndex;
    public final c_2 onAction;
    public final IntensiveViewModel viewModel;

    /**
     * actionIndex is the last parameter. Values 0 to 4 pick explicit cases, and any other value
     * runs IntensiveScreenKt.U0.
     */
    public IntensiveActionLambda(c_2 onAction, IntensiveViewModel viewModel, int actionIndex) {
        this.actionIndex = actionIndex;
        this.onAction = onAction;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0: {
                return IntensiveScreenKt.g0(onAction, viewModel);
            }
            case 1: {
                return IntensiveScreenKt.i(onAction, viewModel);
            }
            case 2: {
                return IntensiveScreenKt.M(onAction, viewModel);
            }
            case 3: {
                return IntensiveScreenKt.V0(onAction, viewModel);
            }
            case 4: {
                return IntensiveScreenKt.G(onAction, viewModel);
            }
            // Reached for index 5 and for every value not listed above.
            default: {
                return IntensiveScreenKt.U0(onAction, viewModel);
            }
        }

    }
}
