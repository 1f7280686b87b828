/*
 * Two-argument composable callback that serves six unrelated screens from one class. Two Object
 * fields hold a pair of inputs whose types depend on the label, and two int fields are forwarded
 * unchanged. invoke unboxes the composer and the Integer flags, casts the pair back to the label's
 * types and calls the matching screen function. An instance whose label does not match the runtime
 * types of arg1 and arg2 makes invoke throw ClassCastException.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.feature.progress.StudyTimeChartKt;
import com.dorrevo.app.feature.referral.ReferralScreenKt;
import com.dorrevo.app.feature.referral.ReferralViewModel;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel;
import com.dorrevo.app.ui.TmComponentsKt;

import java.util.Map;

import ui.Modifier;

import functions.ComposeLambda2;
import functions.Function0;

import runtime.Composer;

public final class ScreenContentLambda implements ComposeLambda2 {
    /**
     * arg1 and arg2 for each label: 0 holds a ui state and an intensive view model; 1 a callback
     * and a modifier; 2 a callback and a vocabulary view model. Label 3 holds a map and a
     * modifier, label 4 a callback and a referral view model, and any other label a string and a
     * modifier.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Passed through as the third and fourth arguments of every target without being read here.
     */
    public final int unchanged1;
    public final int unchanged2;
    public final int label;

    /**
     * Nothing here ties label to the runtime types of arg and o2, so the caller must pair them the
     * way invoke expects.
     */
    public ScreenContentLambda(Object arg, Object o2, int first, int second, int label) {
        this.label = label;
        arg1 = arg;
        arg2 = o2;
        unchanged1 = first;
        unchanged2 = second;
    }

    @Override public final Object invoke(Object l1, Object l2) {
        // Labels 0 through 4 are explicit; any other value, including negatives, reaches the icon
        // badge case.
        switch (label) {
            case 0: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                IntensiveUiState p2 = (IntensiveUiState) arg1;
                IntensiveViewModel p3 = (IntensiveViewModel) arg2;
                return IntensiveScreenKt.nextPill(p2, p3, unchanged1, unchanged2, p0, p1);
            }
            case 1: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                Function0 p2 = (Function0) arg1;
                Modifier p3 = (Modifier) arg2;
                return ProfileScreenKt.renderGuestLoginCardEntry(p2, p3, unchanged1, unchanged2, p0, p1);
            }
            case 2: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                Function0 p2 = (Function0) arg1;
                VocabularyViewModel p3 = (VocabularyViewModel) arg2;
                return VocabularyScreenKt.vocabularyScreenEntry(p2, p3, unchanged1, unchanged2, p0, p1);
            }
            case 3: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                Map p2 = (Map) arg1;
                Modifier p3 = (Modifier) arg2;
                return StudyTimeChartKt.invokeStudyTimeChartCard(p2, p3, unchanged1, unchanged2, p0, p1);
            }
            case 4: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                Function0 p2 = (Function0) arg1;
                ReferralViewModel p3 = (ReferralViewModel) arg2;
                return ReferralScreenKt.renderReferralScreen(p2, p3, unchanged1, unchanged2, p0, p1);
            }
            default: {
                Composer p0 = (Composer) l1;
                int p1 = ((Integer) l2).intValue();
                String p2 = (String) arg1;
                Modifier p3 = (Modifier) arg2;
                return TmComponentsKt.invokeTmIconBadge(p2, p3, unchanged1, unchanged2, p0, p1);
            }
        }
    }
}
