/*
 * Zero-argument callback that binds a view model and a remembered navigation state to one of two
 * intensive-screen functions, picked by the label fixed at construction.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import functions.Function0;

import runtime.RememberedState;

public final class IntensiveNavLambda implements Function0 {
    public final IntensiveViewModel viewModel;
    public final RememberedState navState;
    public final int label;

    public IntensiveNavLambda(IntensiveViewModel p0, RememberedState p1, int label) {
        this.label = label;
        viewModel = p0;
        navState = p1;
    }

    @Override public final Object invoke() {
        // Nonzero labels route to the event handler and 0 routes to the row function; both receive
        // the same two captured values.
        if (label != 0) {
            return IntensiveScreenKt.onIntensiveScreenEvent(viewModel, navState);
        } else {
            return IntensiveScreenKt.intensiveScreenRow(viewModel, navState);
        }
    }
}
