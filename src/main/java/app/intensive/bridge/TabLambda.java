/*
 * Routes one stored value and one int to one of four single-value composables across the
 * intensive, playlist, profile and referral screens, exposed as an e_2. invoke casts value to the
 * type its target takes and then forwards index with the o_2 and int call arguments.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveControlsKt;
import com.dorrevo.app.feature.intensive.Rb;
import com.dorrevo.app.feature.playlist.PlaylistHomeScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistHomeTab;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.referral.ReferralScreenKt;
import com.dorrevo.app.feature.referral.ReferralSummary;

import q9.e_2;

import y0.o_2;

public final class TabLambda implements e_2 {
    // Selects which composable invoke renders.
    public final int actionIndex;
    public final Object value;
    public final int index;

    /**
     * actionIndex 0 to 2 pick explicit targets, and any other value renders ReferralScreenKt.c.
     * value is left untyped, so its runtime type must match the chosen index.
     */
    public TabLambda(int index, int actionIndex, Object value) {
        this.actionIndex = actionIndex;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (actionIndex) {
            case 0: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                // value must be an Rb array here. Building an instance with actionIndex 0 and a
                // PlaylistHomeTab throws ClassCastException on the first invoke.
                return IntensiveControlsKt.d((Rb[])value, index, composer, changed);
            }
            case 1: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return PlaylistHomeScreenKt.q((PlaylistHomeTab)value, index, composer, changed);
            }
            case 2: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return ProfileScreenKt.E((e_2)value, index, composer, changed);
            }
            // Covers actionIndex 3 and any value outside 0 to 2, which require value to be a
            // ReferralSummary.
            default: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return ReferralScreenKt.c((ReferralSummary)value, index, composer, changed);
            }
        }

    }
}
