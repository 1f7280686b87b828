/*
 * Provides the two text-button labels of a dialog as prebuilt Function3 values, each an e_2 around
 * a ComposableLambda3 with its own index and key. Both are created at class load and returned by
 * getters named after that key. The public methods delegate to private bodies that null-check the
 * button scope, cast the composer to s_2, and either pass a label to h5_2.b or call Q().
 */
package com.dorrevo.app.ui;

import com.dorrevo.app.R;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import l4.d_2;

import u0.h5_2;

import w.m1_2;

import wiring.ComposableLambda3;

import y0.o_2;
import y0.s_2;

public final class ComposableSingletons$NotificationPrimeDialogKt {
    public static final ComposableSingletons$NotificationPrimeDialogKt INSTANCE = new ComposableSingletons$NotificationPrimeDialogKt();

    private static Function3 okLambda = new e_2(new ComposableLambda3(15), false, 1676958573);

    private static Function3 laterLambda = new e_2(new ComposableLambda3(16), false, -110911249);

    /**
     * Second delegates to renderPrimeLater and First to renderPrimeOk, the reverse of the order in
     * which the two methods are declared.
     */
    public static Unit renderDialogButtonSecond(m1_2 buttonScope, o_2 composer, int changed) {
        return renderPrimeLater(buttonScope, composer, changed);
    }

    public static Unit renderDialogButtonFirst(m1_2 buttonScope, o_2 composer, int changed) {
        return renderPrimeOk(buttonScope, composer, changed);
    }

    private static final Unit renderPrimeOk(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            // The label is not a literal: it is whatever d_2.p0 returns for the
            // R.string.notif_prime_ok id and composerImpl. Here d_2 is the l4 class, not the
            // layout class imported under the same simple name in the components file.
            h5_2.b(d_2.p0(R.string.notif_prime_ok, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderPrimeLater(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b(d_2.p0(R.string.notif_prime_later, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$_110911249$app_storeRelease() {
        return laterLambda;
    }

    public final Function3 getLambda$1676958573$app_storeRelease() {
        return okLambda;
    }
}
