/*
 * Binds one boolean to one of six single-argument functions, so that function can be passed as a
 * c_2. The caller supplies actionIndex directly. invoke casts the incoming argument to the type
 * the chosen target takes and passes flag along with it.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.ClozeBodyKt;
import com.dorrevo.app.feature.intensive.IntensiveControlsKt;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.vocabulary.VocabularyUiState;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel;

import q9.c_2;

import r2.x_2;

import t1.e_2;

public final class ControlsLambda implements c_2 {
    // Selects which body invoke runs.
    public final int actionIndex;
    public final boolean flag;

    /**
     * Indices 0 to 4 select explicit cases. Any other value, for example 5 or -1, falls through to
     * VocabularyViewModel.d.
     */
    public ControlsLambda(int actionIndex, boolean flag) {
        this.actionIndex = actionIndex;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (actionIndex) {
            case 0: {
                x_2 receiver=(x_2)arg;
                return ClozeBodyKt.g(flag, receiver);
            }
            case 1: {
                x_2 receiver=(x_2)arg;
                return IntensiveControlsKt.o(flag, receiver);
            }
            case 2: {
                // Case 2 expects an e_2 here, while cases 0 and 1 expect an x_2. A mismatched
                // argument throws ClassCastException.
                e_2 drawScope=(e_2)arg;
                return IntensiveControlsKt.t(flag, drawScope);
            }
            case 3: {
                // Cases 3 and 4 pass the argument first and the flag second, the reverse of the
                // other cases.
                Integer position=(Integer)arg;
                return IntensiveScreenKt.C0(position, flag);
            }
            case 4: {
                Integer position=(Integer)arg;
                return IntensiveScreenKt.K(position, flag);
            }
            default: {
                VocabularyUiState state=(VocabularyUiState)arg;
                return VocabularyViewModel.d(flag, state);
            }
        }

    }
}
