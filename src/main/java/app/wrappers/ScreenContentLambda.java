/*
 * Captures nothing but a kind code. It routes its three invoke arguments, cast to m1_2, o_2 and an
 * unboxed int, to one of thirty static content functions held in per-screen ComposableSingletons
 * classes. No state is captured, so two instances with the same kind behave identically, and the
 * chosen function gets only what the caller supplies at invoke time. Kinds are grouped by holder
 * class, with each class's functions on consecutive numbers.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.ComposableSingletons$LoginScreenKt;
import com.dorrevo.app.feature.entitlement.ComposableSingletons$PaywallScreenKt;
import com.dorrevo.app.feature.guest.ComposableSingletons$GuestGateSheetKt;
import com.dorrevo.app.feature.home.ComposableSingletons$HomeScreenKt;
import com.dorrevo.app.feature.intensive.ComposableSingletons$IntensiveScreenKt;
import com.dorrevo.app.feature.lesson.ComposableSingletons$LessonDetailScreenKt;
import com.dorrevo.app.feature.messages.ComposableSingletons$MessageCardsKt;
import com.dorrevo.app.feature.profile.ComposableSingletons$AccountBindScreenKt;
import com.dorrevo.app.feature.profile.ComposableSingletons$ProfileScreenKt;
import com.dorrevo.app.feature.profile.ComposableSingletons$StorageScreenKt;
import com.dorrevo.app.feature.profile.ComposableSingletons$WechatServiceScreenKt;
import com.dorrevo.app.feature.progress.ComposableSingletons$ProgressScreenKt;

import q9.f_2;

import w.m1_2;

import y0.o_2;

public final class ScreenContentLambda implements f_2 {
    /**
     * The only field. It must match the intended target, since nothing else distinguishes one
     * instance from another.
     */
    public final int kind;

    public ScreenContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch does its own casts, so a wrong argument type throws ClassCastException
        // inside the chosen branch. A null third argument throws NullPointerException at intValue.
        switch (this.kind) {
            // Kinds 0 and 1 both target the login holder: kind 0 the submit content and kind 1 the
            // code content.
            case 0:
                return ComposableSingletons$LoginScreenKt.submitButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$LoginScreenKt.codeButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kind 2 is the only paywall entry, and kinds 3 and 4 share the guest-gate holder.
            case 2:
                return ComposableSingletons$PaywallScreenKt.purchaseButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$GuestGateSheetKt.loginButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$GuestGateSheetKt.dismissButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kind 5 is the single home-screen entry.
            case 5:
                return ComposableSingletons$HomeScreenKt.actionButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kinds 6 to 8 are the three intensive-screen entries. They are followed by the two
            // lesson-detail entries at 9 and 10.
            case 6:
                return ComposableSingletons$IntensiveScreenKt.startButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$IntensiveScreenKt.retryButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$IntensiveScreenKt.nextButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$LessonDetailScreenKt.playButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$LessonDetailScreenKt.startButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kinds 11 and 12 use the message-cards holder. Kinds 13 to 18 cover six account-bind
            // functions in a row.
            case 11:
                return ComposableSingletons$MessageCardsKt.confirmButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$MessageCardsKt.actionButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$AccountBindScreenKt.bindButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$AccountBindScreenKt.confirmButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$AccountBindScreenKt.sendCodeButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$AccountBindScreenKt.cancelButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$AccountBindScreenKt.saveButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$AccountBindScreenKt.unbindButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kinds 19 to 21 belong to the profile holder, and kind 22 to the storage holder.
            case 19:
                return ComposableSingletons$ProfileScreenKt.logoutButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$ProfileScreenKt.confirmButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 21:
                return ComposableSingletons$ProfileScreenKt.cancelButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$StorageScreenKt.clearButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kinds 23 to 26 each call a different function of the same service-screen holder.
            case 23:
                return ComposableSingletons$WechatServiceScreenKt.copyButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$WechatServiceScreenKt.openButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$WechatServiceScreenKt.saveButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$WechatServiceScreenKt.closeButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kinds 27 and 28 use the progress holder, which also serves the default.
            case 27:
                return ComposableSingletons$ProgressScreenKt.filterButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$ProgressScreenKt.shareButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
            // Kind 29 lands here, and so does any unlisted value such as -1 or 30. To add a new
            // target, insert a new case before this default; a higher kind number alone would not
            // reach it.
            default:
                return ComposableSingletons$ProgressScreenKt.detailButtonContent((m1_2) obj, (o_2) obj2, ((Integer) obj3).intValue());
        }
    }
}
