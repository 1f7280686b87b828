/*
 * Single function class that stands in for twenty separate three-argument content callbacks. The
 * kind picks a target, and invoke casts the three arguments to that target's types, forwards them
 * and returns the result. Progress, referral, update dialog, status screen, notification dialog
 * and privacy dialog content, plus one shared row, all route through here.
 */
package wiring;

import com.dorrevo.app.feature.progress.ComposableSingletons$ProgressScreenKt;
import com.dorrevo.app.feature.referral.ComposableSingletons$ReferralScreenKt;
import com.dorrevo.app.feature.update.ComposableSingletons$UpdateDialogKt;
import com.dorrevo.app.feature.update.UpdateDialogKt;
import com.dorrevo.app.ui.ComposableSingletons$M0StatusScreenKt;
import com.dorrevo.app.ui.ComposableSingletons$NotificationPrimeDialogKt;
import com.dorrevo.app.ui.ComposableSingletons$PrivacyConsentDialogKt;
import com.dorrevo.app.ui.ComposableSingletons$TmComponentsKt;

import q9.f_2;

import w.m1_2;
import w.u_2;

import y0.o_2;

public final class ComposableLambda3 implements f_2 {
    /**
     * Chosen at construction and then fixed. Values 0 to 18 select an explicit case, and any other
     * value falls to the default.
     */
    public final int kind;

    public ComposableLambda3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ProgressScreenKt.rowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 1:
                // Cases 1 and 5 take a y.d_2 first argument and case 4 takes a u_2, while every
                // other case takes m1_2.
                return ComposableSingletons$ReferralScreenKt.itemContent((y.d_2) obj, (o_2) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$ReferralScreenKt.rowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$ReferralScreenKt.actionRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$ReferralScreenKt.columnContent((u_2) obj, (o_2) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$ReferralScreenKt.trailingItemContent((y.d_2) obj, (o_2) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$UpdateDialogKt.rowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 7:
                // Unlike its neighbours, case 7 calls UpdateDialogKt rather than the singletons
                // holder.
                return UpdateDialogKt.buttonRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 8:
                // Kinds 8 to 14 do not follow row order. Kind 8 is the first row, 11 the second,
                // 13 the third, 9 the fourth, 10 the fifth, 12 the sixth and 14 the seventh, so
                // callers must use these numbers, not row positions.
                return ComposableSingletons$M0StatusScreenKt.firstRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$M0StatusScreenKt.fourthRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$M0StatusScreenKt.fifthRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 11:
                return ComposableSingletons$M0StatusScreenKt.secondRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 12:
                return ComposableSingletons$M0StatusScreenKt.sixthRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 13:
                return ComposableSingletons$M0StatusScreenKt.thirdRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$M0StatusScreenKt.seventhRowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 15:
                return ComposableSingletons$NotificationPrimeDialogKt.confirmButtonContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$NotificationPrimeDialogKt.dismissButtonContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 17:
                return ComposableSingletons$PrivacyConsentDialogKt.acceptButtonContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$PrivacyConsentDialogKt.declineButtonContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$TmComponentsKt.rowContent((m1_2) obj, (o_2) obj2, (Integer) obj3);
        }
    }
}
