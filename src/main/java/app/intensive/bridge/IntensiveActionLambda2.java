/*
 * Zero-argument callback that forwards a captured view model and action callback to one of two
 * intensive-screen handlers, chosen by the label fixed at construction.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import functions.Function0;

public final class IntensiveActionLambda2 implements Function0 {
    public final IntensiveViewModel viewModel;
    public final Function0 onAction;
    public final int label;

    public IntensiveActionLambda2(IntensiveViewModel p0, Function0 p1, int label) {
        this.label = label;
        viewModel = p0;
        onAction = p1;
    }

    @Override public final Object invoke() {
        // Any nonzero label goes to the dialog handler, not just 1; only 0 reaches the rerecord
        // handler.
        if (label != 0) {
            return IntensiveScreenKt.intensiveScreenDialog(viewModel, onAction);
        } else {
            return IntensiveScreenKt.onRerecordRequested(viewModel, onAction);
        }
    }
}
