/*
 * Wraps an IntensiveViewModel into a no-argument action whose kind picks one of eleven handlers.
 * Ten of them are click handlers on the intensive screen for the header, intro, practice,
 * post-record, challenge and summary cards. The eleventh is the view model's sentence selection.
 * Every case passes only the stored view model, so the behaviour is set entirely by the kind
 * number given at construction.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

public final class IntensiveViewModelAction implements function.Function0 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final IntensiveViewModel viewModel;

    public IntensiveViewModelAction(IntensiveViewModel intensiveViewModel, int i) {
        this.kind = i;
        this.viewModel = intensiveViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IntensiveScreenKt.onHeaderChallengeClick(this.viewModel);
            case 1:
                return IntensiveScreenKt.onIntroCardInnerClick(this.viewModel);
            case 2:
                return IntensiveScreenKt.onPracticeCardClick(this.viewModel);
            case 3:
                return IntensiveScreenKt.onPracticeCardInnerClick(this.viewModel);
            case 4:
                return IntensiveScreenKt.onIntroCardClick(this.viewModel);
            case 5:
                return IntensiveScreenKt.onPostRecordCardInnerClick(this.viewModel);
            case 6:
                return IntensiveScreenKt.onPostRecordCardClick(this.viewModel);
            case 7:
                return IntensiveScreenKt.onChallengeCardClick(this.viewModel);
            case 8:
                return IntensiveScreenKt.onSummaryCardClick(this.viewModel);
            case 9:
                return IntensiveScreenKt.onChallengeCardAltClick(this.viewModel);
            // Any kind outside 0 to 9, negative values included, reaches onSelectSentence.
            default:
                return IntensiveViewModel.onSelectSentence(this.viewModel);
        }
    }
}
