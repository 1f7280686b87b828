/*
 * Caches two composable lambdas, each a ScreenContentLambda wrapped with a fixed key in the static
 * initializer, and hands them out through getters named by key. The two button-content methods run
 * their label bodies directly: each rejects a null row-scope receiver, then, depending on the
 * composer check, either calls Q or emits a fixed text label through h5_2.b.
 */
package com.dorrevo.app.feature.lesson;

import androidx.compose.runtime.Composer;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.wrappers.ScreenContentLambda;

import u0.h5_2;

import w.m1_2;

import y0.s_2;

public final class ComposableSingletons$LessonDetailScreenKt {
    public static final ComposableSingletons$LessonDetailScreenKt INSTANCE = new ComposableSingletons$LessonDetailScreenKt();
    private static Function3 lambda1;
    private static Function3 lambda2;

    static {
        // lambda1 pairs ScreenContentLambda 9 with key 433442729 and lambda2 pairs 10 with
        // 1573449438; each getter returns the field whose key its name carries.
        ScreenContentLambda screenContentLambda = new ScreenContentLambda(9);
        int key = 433442729;
        boolean tracked = false;
        lambda1 = new e_2(screenContentLambda, tracked, key);
        ScreenContentLambda screenContentLambda2 = new ScreenContentLambda(10);
        key = 1573449438;
        lambda2 = new e_2(screenContentLambda2, tracked, key);
    }

    public static Unit outlinedButtonContent(m1_2 rowScope, Composer composer, int changed) {
        return lambda_1573449438$lambda$0(rowScope, composer, changed);
    }

    public static Unit textButtonContent(m1_2 rowScope, Composer composer, int changed) {
        return lambda_433442729$lambda$0(rowScope, composer, changed);
    }

    private static final Unit lambda_1573449438$lambda$0(m1_2 rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
        s_2 composerImpl = (s_2) composer;
        // Passes bit 0 of changed and a flag that is false only when bit 4 is set and bit 0 clear:
        // changed 16 gives 0 and false, 17 gives 1 and true, 0 gives 0 and true.
        if (!composerImpl.N(changed & 1, (changed & 17) != 16)) {
            composerImpl.Q();
        } else {
            h5_2.b("精听（逐句 · 跟读）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_433442729$lambda$0(m1_2 rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        if (!composerImpl.N(changed & 1, (changed & 17) != 16)) {
            composerImpl.Q();
        } else {
            h5_2.b("‹ 返回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$1573449438$app_storeRelease() {
        return lambda2;
    }

    public final Function3 getLambda$433442729$app_storeRelease() {
        return lambda1;
    }
}
