/*
 * Holds one shared object for each piece of fixed Compose content on the referral screen. Each
 * static field wraps a private body method in an e_2 instance, passing an integer equal to the
 * field's numeric suffix. Public getters hand four of these objects to callers, and the fifth is
 * read only by itemDetailSlabBody. Every body checks its receiver for null and derives a changed
 * flag from the incoming int. It then either emits its content or calls skipToGroupEnd.
 */
package com.dorrevo.app.feature.referral;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import b2.c_2;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import u0.h5_2;
import u0.o0_2;
import u0.q0;

import w.u_2;

import y2.k_2;

public final class ComposableSingletons$ReferralScreenKt {
    /**
     * Shared instance through which callers reach the getters; the lambda fields are static, so
     * every caller sees the same five objects.
     */
    public static final ComposableSingletons$ReferralScreenKt INSTANCE = new ComposableSingletons$ReferralScreenKt();

    private static Function3 lambda$1004942077 = new e_2(
            (Function3<LazyItemScope, Composer, Integer, Unit>) ComposableSingletons$ReferralScreenKt::ruleLineItemBody,
            false, 1004942077);

    private static Function3 lambda$92994292 = new e_2(
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$ReferralScreenKt::copyLinkButtonBody,
            false, 92994292);

    private static Function3 lambda$266706930 = new e_2(
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$ReferralScreenKt::shareButtonBody,
            false, 266706930);

    /**
     * Empty-state content for the detail slab; it has no getter and is passed straight into
     * DetailSlab by itemDetailSlabBody.
     */
    private static Function3 lambda$617501797 = new e_2(
            (Function3<u_2, Composer, Integer, Unit>) ComposableSingletons$ReferralScreenKt::detailSlabContentBody,
            false, 617501797);

    private static Function3 lambda$1523503727 = new e_2(
            (Function3<LazyItemScope, Composer, Integer, Unit>) ComposableSingletons$ReferralScreenKt::itemDetailSlabBody,
            false, 1523503727);

    /**
     * Each getter returns the same stored object on every call rather than building a new one, so
     * callers comparing by reference always see an unchanged value.
     */
    public final Function3 getLambda$1004942077$app_storeRelease() {
        return lambda$1004942077;
    }

    public final Function3 getLambda$92994292$app_storeRelease() {
        return lambda$92994292;
    }

    public final Function3 getLambda$266706930$app_storeRelease() {
        return lambda$266706930;
    }

    public final Function3 getLambda$1523503727$app_storeRelease() {
        return lambda$1523503727;
    }

    // Empty-state text shown inside the detail slab
    private static final Unit detailSlabContentBody(u_2 DetailSlab, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(DetailSlab, "$this$DetailSlab");
        // (i & 17) != 16 is false only when bit 16 is set and bit 1 is clear: i = 16 gives false,
        // while 0, 1 and 17 give true. The flag and bit 1 are passed to N, and the content is
        // emitted only when N returns true.
        boolean parametersChanged = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.N(i & 1, parametersChanged)) {
            // Font size 12.5 and line height 23 are built by c_2.v and c_2.w. The color is the s
            // field of the o0_2 value consumed from q0.a, so the text follows whatever that local
            // provides at this point.
            long fontSize = c_2.v(12.5);
            long lineHeight = c_2.w(23);
            long color = ((o0_2) composerImpl.consume(q0.a)).s;
            // The message says that no learner has registered through your link yet and suggests
            // sending the link to friends; the embedded newline splits it over two lines.
            h5_2.b("还没有学员通过你的链接注册\n把链接发给朋友试试吧", androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.d_2.c(k1.o_2.a, 1.0f), 0.0f, 26, 1), color, fontSize, null, null, null, 0L, null, new f3.k_2(3), lineHeight, 0, false, 0, 0, null, composerImpl, 3126, 6, 129520);
        } else {
            // Skipping keeps the content emitted for this group last time instead of emitting it
            // again.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for the copy-link outlined button: "复制链接" at size 13.5 with weight k_2.f, guarded by
     * the same changed check as detailSlabContentBody.
     */
    private static final Unit copyLinkButtonBody(RowScope OutlinedButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        boolean parametersChanged = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.N(i & 1, parametersChanged)) {
            h5_2.b("复制链接", null, 0L, c_2.v(13.5), null, k_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131030);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Item body that calls RuleLine first and then w.e_2.d with a modifier built from 12, so the
     * second call always follows the rule line.
     */
    private static final Unit ruleLineItemBody(LazyItemScope item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        boolean parametersChanged = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.N(i & 1, parametersChanged)) {
            ReferralScreenKt.RuleLine(composerImpl, 0);
            w.e_2.d(androidx.compose.foundation.layout.d_2.d(k1.o_2.a, 12), composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Item body that calls DetailSlab with false, true and the stored empty-state lambda, so the
     * slab's inner content comes from detailSlabContentBody.
     */
    private static final Unit itemDetailSlabBody(LazyItemScope item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        boolean parametersChanged = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.N(i & 1, parametersChanged)) {
            ReferralScreenKt.DetailSlab(false, true, lambda$617501797, composerImpl, 432, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for the share button, identical to copyLinkButtonBody apart from the text "分享"; a
     * style change to one label has to be repeated in the other.
     */
    private static final Unit shareButtonBody(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        boolean parametersChanged = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.N(i & 1, parametersChanged)) {
            h5_2.b("分享", null, 0L, c_2.v(13.5), null, k_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131030);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
