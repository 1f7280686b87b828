/*
 * Binds the view model and one int to one of eleven IntensiveScreenKt functions, exposed as a
 * no-argument a_2. invoke passes viewModel first and index second to whichever function
 * actionIndex selects. Because both values are final, repeated calls always reach the same
 * function with the same arguments.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import q9.a_2;

public final class IntensiveNoArgLambda implements a_2 {
    // Selects which action invoke runs.
    public final int actionIndex;
    public final IntensiveViewModel viewModel;
    public final int index;

    /**
     * The colorIndex parameter is stored as index. actionIndex comes last: 0 to 9 pick explicit
     * cases, and anything else runs v0.
     */
    public IntensiveNoArgLambda(IntensiveViewModel viewModel, int colorIndex, int actionIndex) {
        this.actionIndex = actionIndex;
        this.viewModel = viewModel;
        this.index = colorIndex;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0: {
                return IntensiveScreenKt.r(viewModel, index);
            }
            case 1: {
                return IntensiveScreenKt.x0(viewModel, index);
            }
            case 2: {
                return IntensiveScreenKt.L(viewModel, index);
            }
            case 3: {
                return IntensiveScreenKt.P0(viewModel, index);
            }
            case 4: {
                return IntensiveScreenKt.a0(viewModel, index);
            }
            case 5: {
                return IntensiveScreenKt.R(viewModel, index);
            }
            case 6: {
                return IntensiveScreenKt.D0(viewModel, index);
            }
            case 7: {
                return IntensiveScreenKt.A0(viewModel, index);
            }
            case 8: {
                return IntensiveScreenKt.d(viewModel, index);
            }
            case 9: {
                return IntensiveScreenKt.p0(viewModel, index);
            }
            // Covers actionIndex 10 and any value outside 0 to 9.
            default: {
                return IntensiveScreenKt.v0(viewModel, index);
            }
        }

    }
}
