/*
 * Two-argument composable callback that holds the full parameter set of an intensive screen and
 * replays it into one of three screen-level functions. The label chooses between the plain screen,
 * the variant with a membership badge and the layout function. All three receive identical
 * captured arguments in the same order, followed by the composer and the unboxed Integer flags.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import functions.ComposeLambda2;
import functions.Function0;

import runtime.Composer;

public final class IntensiveScreenPanelLambda implements ComposeLambda2 {
    public final String title;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onSkip;
    public final Function0 onFinish;
    public final boolean enabled;
    public final IntensiveViewModel viewModel;
    public final MembershipBadgeViewModel badgeViewModel;
    /**
     * Both ints are passed straight through as the ninth and tenth arguments of each target; this
     * class never reads or changes them.
     */
    public final int unchanged1;
    public final int unchanged2;
    public final int label;

    /**
     * Constructor arguments mirror the target call order, except that label comes last and is only
     * used for dispatch, never forwarded.
     */
    public IntensiveScreenPanelLambda(String title, Function0 onBack, Function0 onNext, Function0 onSkip, Function0 onFinish, boolean enabled, IntensiveViewModel viewModel, MembershipBadgeViewModel badgeViewModel, int first, int second, int label) {
        this.label = label;
        this.title = title;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.onFinish = onFinish;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.badgeViewModel = badgeViewModel;
        unchanged1 = first;
        unchanged2 = second;
    }

    @Override public final Object invoke(Object l1, Object l2) {
        // Labels 0 and 1 are explicit; every other value falls to the layout function.
        switch (label) {
            case 0: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                return IntensiveScreenKt.intensiveScreen(title, onBack, onNext, onSkip, onFinish, enabled, viewModel, badgeViewModel, unchanged1, unchanged2, p0, p1);
            }
            case 1: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                return IntensiveScreenKt.intensiveScreenWithBadge(title, onBack, onNext, onSkip, onFinish, enabled, viewModel, badgeViewModel, unchanged1, unchanged2, p0, p1);
            }
            default: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                return IntensiveScreenKt.intensiveScreenLayout(title, onBack, onNext, onSkip, onFinish, enabled, viewModel, badgeViewModel, unchanged1, unchanged2, p0, p1);
            }
        }
    }
}
