/*
 * Builds a prompt whose title, body and hint texts come from a PrimeReason and whose two buttons
 * run onAgree and onLater. NotificationPrimeDialog defaults the reason to Playback, wraps
 * confirmButton, dismissButton, dialogTitle and dialogBody in k_2.d lambdas, and passes them to
 * u3_2.a with onLater as its first argument. The restart lambda re-enters NotificationPrimeDialog
 * with the caller's original flags.
 */
package com.dorrevo.app.ui;

import g1.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import l4.d_2;

import u0.h5_2;
import u0.q6;
import u0.r6_2;
import u0.u3_2;

import y0.b_2;
import y0.o_2;
import y0.s_2;
import y0.u1_2;

public abstract class NotificationPrimeDialogKt {
    /**
     * dirty keeps onAgree in bits 1-2, onLater in 4-5 and primeReason in 7-8, and a null reason is
     * checked as ordinal -1; when bit 4 of defaults is set the reason argument is ignored, becomes
     * Playback, and its bits are forced to 384.
     */
    public static final void NotificationPrimeDialog(final Function0 onAgree, final Function0 onLater, PrimeReason primeReason, o_2 composer, final int changed, final int defaults) {
        final PrimeReason primeReason2;
        Intrinsics.checkNotNullParameter(onAgree, "onAgree");
        Intrinsics.checkNotNullParameter(onLater, "onLater");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(75209704);
        int dirty = (changed & 6) == 0 ? (composerImpl.h(onAgree) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onLater) ? 32 : 16;
        }
        int useDefaultReason = defaults & 4;
        if (useDefaultReason != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.d(primeReason == null ? -1 : primeReason.ordinal()) ? 256 : 128;
        }
        if (composerImpl.N(dirty & 1, (dirty & 147) != 146)) {
            if (useDefaultReason != 0) {
                primeReason = PrimeReason.Playback;
            }
            // The final copy lets the title, body and restart lambdas capture the reason after
            // defaulting.
            primeReason2 = primeReason;
            // (dirty >> 3) & 14 moves onLater's bits 4-6 down to 1-3 to match its place as the
            // first argument; for example, dirty with 32 set gives 4, and 0x1b0c30 is or-ed in as
            // fixed flags.
            u3_2.a(onLater, k_2.d(1429016624, (Function2<o_2, Integer, Unit>) (slotComposer, slotChanged) -> confirmButton(onAgree, slotComposer, slotChanged), composerImpl), null, k_2.d(-358853198, (Function2<o_2, Integer, Unit>) (slotComposer, slotChanged) -> dismissButton(onLater, slotComposer, slotChanged), composerImpl), k_2.d(-2146723020, (Function2<o_2, Integer, Unit>) (slotComposer, slotChanged) -> dialogTitle(primeReason2, slotComposer, slotChanged), composerImpl), k_2.d(1254309365, (Function2<o_2, Integer, Unit>) (slotComposer, slotChanged) -> dialogBody(primeReason2, slotComposer, slotChanged), composerImpl), null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl, ((dirty >> 3) & 14) | 0x1b0c30, 0, 16276);
        } else {
            composerImpl.Q();
            primeReason2 = primeReason;
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = (Function2<o_2, Integer, Unit>) (restartComposer, restartChanged) -> notificationPrimeDialogRecompose(onAgree, onLater, primeReason2, changed, defaults, restartComposer, restartChanged);
        }
    }

    /**
     * The title resource id goes through d_2.p0, and the result is the only argument given to
     * h5_2.b besides its defaults.
     */
    public static Unit dialogTitle(PrimeReason primeReason, o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            h5_2.b(d_2.p0(primeReason.getTitleRes(), composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-enters NotificationPrimeDialog with changed | 1 passed through b_2.C and the same
     * defaults, so Playback is applied again whenever bit 4 is set.
     */
    public static Unit notificationPrimeDialogRecompose(Function0 onAgree, Function0 onLater, PrimeReason primeReason, int changed, int defaults, o_2 composer, int recomposeChanged) {
        NotificationPrimeDialog(onAgree, onLater, primeReason, composer, b_2.C(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Both button helpers pass a label lambda from ComposableSingletons$NotificationPrimeDialogKt
     * with the same flags; confirm runs onAgree, and dismiss runs onLater, which is also the first
     * argument of u3_2.a.
     */
    public static Unit confirmButton(Function0 onAgree, o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            u3_2.i(onAgree, null, false, null, null, null, ComposableSingletons$NotificationPrimeDialogKt.INSTANCE.getLambda$1676958573$app_storeRelease(), composerImpl, 805306368, 510);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit dialogBody(PrimeReason primeReason, o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            // Body and hint are joined with a blank line between them, so one text holds both, and
            // unlike the title it also gets a style read from r6_2.a.
            h5_2.b(d_2.p0(primeReason.getBodyRes(), composerImpl) + "\n\n" + d_2.p0(primeReason.getHintRes(), composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((q6) composerImpl.j(r6_2.a)).k, composerImpl, 0, 0, 65534);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public static Unit dismissButton(Function0 onLater, o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            u3_2.i(onLater, null, false, null, null, null, ComposableSingletons$NotificationPrimeDialogKt.INSTANCE.getLambda$_110911249$app_storeRelease(), composerImpl, 805306368, 510);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }
}
