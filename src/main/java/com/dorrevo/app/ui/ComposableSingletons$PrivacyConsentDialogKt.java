/*
 * Supplies a dialog's title and its two button labels. The title is a Function2 built from a
 * CallbackLambda; the buttons are two Function3 values built from ComposableLambda3. Each is
 * wrapped in e_2 with its own key at class load and handed out by a getter named after that key.
 * The title body takes only the composer and change mask, while the button bodies also take a
 * scope that must be non-null. All three take their text from d_2.p0 with an R.string id.
 */
package com.dorrevo.app.ui;

import callbacks.CallbackLambda;

import com.dorrevo.app.R;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import l4.d_2;

import u0.h5_2;

import w.m1_2;

import wiring.ComposableLambda3;

import y0.o_2;
import y0.s_2;

public final class ComposableSingletons$PrivacyConsentDialogKt {
    public static final ComposableSingletons$PrivacyConsentDialogKt INSTANCE = new ComposableSingletons$PrivacyConsentDialogKt();

    private static Function3 agreeLambda = new e_2(new ComposableLambda3(17), false, -1822180592);

    private static Function3 refuseLambda = new e_2(new ComposableLambda3(18), false, -1978161134);

    /**
     * The title is a Function2 rather than a Function3 because its body has no button scope
     * parameter; its key 111813911 matches getLambda$111813911$app_storeRelease.
     */
    private static Function2 titleLambda = new e_2(new CallbackLambda(29), false, 111813911);

    public static Unit renderPrivacyTitle(o_2 $composer, int $changed) {
        return renderPrivacyTitleBody($composer, $changed);
    }

    public static Unit renderPrivacyRefuseButton(m1_2 buttonScope, o_2 composer, int changed) {
        return renderPrivacyRefuse(buttonScope, composer, changed);
    }

    public static Unit renderPrivacyAgreeButton(m1_2 buttonScope, o_2 composer, int changed) {
        return renderPrivacyAgree(buttonScope, composer, changed);
    }

    private static final Unit renderPrivacyTitleBody(o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        // With no scope parameter the mask is 3 rather than 17: the flag is false only when
        // changed & 3 equals 2. For example, changed 2 or 6 gives false, and 1 or 3 gives true.
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            h5_2.b(d_2.p0(R.string.privacy_title, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderPrivacyAgree(m1_2 buttonScope, o_2 composer, int changed) {
        // The string passed is the parameter name reported when buttonScope is null, so a null
        // scope fails here before the composer is cast or used.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b(d_2.p0(R.string.privacy_agree, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderPrivacyRefuse(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        // Same check as the agree body; only the R.string.privacy_refuse id passed to d_2.p0
        // differs.
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b(d_2.p0(R.string.privacy_refuse, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$_1822180592$app_storeRelease() {
        return agreeLambda;
    }

    public final Function3 getLambda$_1978161134$app_storeRelease() {
        return refuseLambda;
    }

    public final Function2 getLambda$111813911$app_storeRelease() {
        return titleLambda;
    }
}
