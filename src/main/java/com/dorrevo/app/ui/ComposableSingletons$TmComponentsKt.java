/*
 * Holds two shared pieces built at class load, each wrapped in e_2 with a key that its getter name
 * repeats: a Function2 built from BackIconLambda, and a Function3 retry label built from
 * ComposableLambda3. The retry body null-checks its scope and passes a literal label to h5_2.b.
 * The other body calls j1_2.b with a_2.E(), a literal string, d_2.i(k1.o_2.a, 30) and a field read
 * through the composer.
 */
package com.dorrevo.app.ui;

import androidx.compose.foundation.layout.d_2;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import lambdas.BackIconLambda;

import t9.a_2;

import u0.h5_2;
import u0.j1_2;
import u0.o0_2;
import u0.q0;

import w.m1_2;

import wiring.ComposableLambda3;

import y0.o_2;
import y0.s_2;

public final class ComposableSingletons$TmComponentsKt {
    public static final ComposableSingletons$TmComponentsKt INSTANCE = new ComposableSingletons$TmComponentsKt();

    private static Function2 backIconLambda = new e_2(new BackIconLambda(0), false, 633169353);

    private static Function3 retryLambda = new e_2(new ComposableLambda3(19), false, 1766966552);

    public static Unit renderBackIcon(o_2 $composer, int $changed) {
        return renderBackIconBody($composer, $changed);
    }

    public static Unit renderRetryButton(m1_2 buttonScope, o_2 composer, int changed) {
        return renderRetryBody(buttonScope, composer, changed);
    }

    private static final Unit renderRetryBody(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderBackIconBody(o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            // k1.o_2 is written fully qualified because o_2 already names the imported y0.o_2.
            // Here d_2 is androidx.compose.foundation.layout.d_2, not the l4.d_2 of the dialog
            // classes. The value from composerImpl.j(q0.a) is cast to o0_2, which throws
            // ClassCastException if another type comes back.
            j1_2.b(a_2.E(), "返回", d_2.i(k1.o_2.a, 30), ((o0_2) composerImpl.j(q0.a)).q_3, composerImpl, 432, 0);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$1766966552$app_storeRelease() {
        return retryLambda;
    }

    /**
     * Returns the same instance on every call, built with key 633169353.
     */
    public final Function2 getLambda$633169353$app_storeRelease() {
        return backIconLambda;
    }
}
