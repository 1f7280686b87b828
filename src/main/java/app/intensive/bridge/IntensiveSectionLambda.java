/*
 * Zero-argument callback that pairs a view model, a content callback and a remembered navigation
 * state, and hands all three to one of three intensive-screen functions. The constructor's label
 * decides which function runs, and it stays fixed for the object's life.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import functions.Function0;

import runtime.RememberedState;

public final class IntensiveSectionLambda implements Function0 {
    public final IntensiveViewModel viewModel;
    public final Function0 content;
    public final RememberedState navState;
    public final int label;

    public IntensiveSectionLambda(IntensiveViewModel p0, Function0 p1, RememberedState p2, int label) {
        this.label = label;
        viewModel = p0;
        content = p1;
        navState = p2;
    }

    @Override public final Object invoke() {
        // Label 0 calls the trigger, 1 the panel and any other value the button; each receives the
        // captured values in constructor order.
        switch (label) {
            case 0: {
                Function0 p1 = content;
                RememberedState p2 = navState;
                return IntensiveScreenKt.intensiveScreenTrigger(viewModel, p1, p2);
            }
            case 1: {
                Function0 p1 = content;
                RememberedState p2 = navState;
                return IntensiveScreenKt.intensiveScreenPanel(viewModel, p1, p2);
            }
            default: {
                Function0 p1 = content;
                RememberedState p2 = navState;
                return IntensiveScreenKt.intensiveScreenButton(viewModel, p1, p2);
            }
        }
    }
}
