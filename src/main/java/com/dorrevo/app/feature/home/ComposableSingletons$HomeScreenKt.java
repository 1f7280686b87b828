/*
 * Keeps one lambda object in a static field, plus a body that checks the change flags it receives.
 * When they call for running, the body passes a fixed label string to h5_2.b; otherwise it calls Q
 * on the composer. textButtonContent invokes that body directly.
 */
package com.dorrevo.app.feature.home;

import c9.f0_2;

import app.wrappers.a_2;

import g1.e_2;

import q9.f_2;

import r9.r_2;

import u0.h5_2;

import w.m1_2;

import y0.o_2;
import y0.s_2;

public final class ComposableSingletons$HomeScreenKt {
    public static final ComposableSingletons$HomeScreenKt INSTANCE = new ComposableSingletons$HomeScreenKt();

    /**
     * Built once when the class loads, with the same number as its name passed in.
     */
    private static f_2 lambda$1351225074 = new e_2(new a_2(5), false, 1351225074);

    /** Runs the text button label content. */
    public static f0_2 textButtonContent(m1_2 textButtonScope, o_2 composer, int changed) {
        return lambda_1351225074$lambda$0(textButtonScope, composer, changed);
    }

    private static final f0_2 lambda_1351225074$lambda$0(m1_2 $this$TextButton, o_2 composer, int changed) {
        r_2.e($this$TextButton, "$this$TextButton");
        // Example: changed = 16 gives 16 & 17 = 16, so shouldRun is false; changed = 17 or 0 gives
        // true.
        boolean shouldRun = (changed & 17) != 16;
        int forceBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(forceBit, shouldRun)) {
            h5_2.b("去登录", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    public final f_2 getLambda$1351225074$app_storeRelease() {
        return lambda$1351225074;
    }
}
