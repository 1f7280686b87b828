/*
 * Wraps an IntensiveViewModel into a one-argument callback whose kind decides how the argument is
 * read. Kind 0 treats it as an effect scope for the screen effect, kind 1 as a Boolean for the
 * practice card toggle, and any other kind as an IntensivePhase for the practice card phase. An
 * argument of the wrong type for the kind fails its cast.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensivePhase;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

public final class IntensiveViewModelFunction implements function.ValueFunction {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final IntensiveViewModel viewModel;

    public IntensiveViewModelFunction(IntensiveViewModel intensiveViewModel, int i) {
        this.kind = i;
        this.viewModel = intensiveViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return IntensiveScreenKt.intensiveScreenEffect(this.viewModel, (runtime.EffectScope) obj);
            case 1:
                return IntensiveScreenKt.onPracticeCardToggle(this.viewModel, ((Boolean) obj).booleanValue());
            default:
                return IntensiveScreenKt.onPracticeCardPhase(this.viewModel, (IntensivePhase) obj);
        }
    }
}
