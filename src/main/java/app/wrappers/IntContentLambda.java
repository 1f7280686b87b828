/*
 * Captures a single int and passes it on each two-argument invoke, with the caller's o_2 and
 * unboxed int, to one of ten restart functions. These are spread over login, membership, check-in,
 * profile, progress, chart, referral and shared-component code. The kind picks the target, and the
 * captured int goes through untouched.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.entitlement.MembershipScreenKt;
import com.dorrevo.app.feature.intensive.CheckinCardKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.progress.StudyTimeChartKt;
import com.dorrevo.app.feature.referral.ReferralScreenKt;
import com.dorrevo.app.ui.TmComponentsKt;

import q9.e_2;

import y0.o_2;

public final class IntContentLambda implements e_2 {
    public final int kind;
    public final int value;

    /**
     * The value comes before the kind in the parameter list, so new IntContentLambda(3, 5) stores
     * value 3 and runs progressHeaderRestart with it.
     */
    public IntContentLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.kind;
        // The casts precede the switch, so a null second argument fails with NullPointerException
        // on unboxing whatever the kind is.
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        switch (type) {
            case 0:
                return LoginScreenKt.agreementRowRestart(this.value, composer, changed);
            case 1:
                return MembershipScreenKt.membershipHeaderRestart(this.value, composer, changed);
            case 2:
                return CheckinCardKt.checkinCardRestart(this.value, composer, changed);
            case 3:
                return ProfileScreenKt.profileHeaderRestart(this.value, composer, changed);
            case 4:
                return ProfileScreenKt.profileFooterRestart(this.value, composer, changed);
            case 5:
                return ProgressScreenKt.progressHeaderRestart(this.value, composer, changed);
            case 6:
                return ProgressScreenKt.progressSummaryRestart(this.value, composer, changed);
            case 7:
                return StudyTimeChartKt.chartLegendRestart(this.value, composer, changed);
            case 8:
                return ReferralScreenKt.referralCardRestart(this.value, composer, changed);
            // Kind 9 and any unlisted value end here.
            default:
                return TmComponentsKt.dividerRestart(this.value, composer, changed);
        }
    }
}
