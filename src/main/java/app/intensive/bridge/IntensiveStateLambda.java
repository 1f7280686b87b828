/*
 * Captures a UI state, view model and index, and runs one of three IntensiveScreenKt functions (u,
 * N or Z) with them as a no-argument a_2. The stored values are passed in the same order to each
 * target.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import q9.a_2;

public final class IntensiveStateLambda implements a_2 {
    // Selects which action invoke runs.
    public final int actionIndex;
    public final IntensiveUiState uiState;
    public final IntensiveViewModel viewModel;
    public final int index;

    /**
     * The state parameter is stored as uiState. actionIndex is last: 0 picks u, 1 picks N, and any
     * other value picks Z.
     */
    public IntensiveStateLambda(IntensiveUiState state, IntensiveViewModel viewModel, int index, int actionIndex) {
        this.actionIndex = actionIndex;
        this.uiState = state;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0:
                return IntensiveScreenKt.u(uiState, viewModel, index);
            case 1:
                return IntensiveScreenKt.N(uiState, viewModel, index);
            // Covers actionIndex 2 and every value except 0 and 1.
            default:
                return IntensiveScreenKt.Z(uiState, viewModel, index);
        }

    }
}
