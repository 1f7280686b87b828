/*
 * Holds three singleton content lambdas for TextButtons on the study screen. Each is built once in
 * the static initializer and handed out through its getter. Each private body checks RowScope,
 * then calls impl.N with the low bit of changed and a flag that is false only when (changed &
 * 0x11) equals 16. If N returns true, the body passes its label to h5_2.b; otherwise it calls
 * impl.Q. The three bodies differ only in label and trailing arguments.
 */
package com.dorrevo.app.feature.intensive;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.wrappers.ScreenContentLambda;

import u0.h5_2;

import y0.s_2;

import y2.k_2;

/** 学习页 TextButton 文字内容的单例 Composable lambda。 */
public final class ComposableSingletons$IntensiveScreenKt {
    public static final ComposableSingletons$IntensiveScreenKt INSTANCE = new ComposableSingletons$IntensiveScreenKt();
    private static Function3 _lambda$_1834355355;
    private static Function3 lambda$416326948;
    private static Function3 lambda$1974876301;

    static {
        // Each field wraps a ScreenContentLambda built with a distinct index (6, 7 or 8), together
        // with the numeric key that also appears in the field's name.
        ScreenContentLambda content = new ScreenContentLambda(6);
        _lambda$_1834355355 = new e_2(content, false, -1834355355);
        ScreenContentLambda content1 = new ScreenContentLambda(7);
        lambda$416326948 = new e_2(content1, false, 416326948);
        ScreenContentLambda content2 = new ScreenContentLambda(8);
        lambda$1974876301 = new e_2(content2, false, 1974876301);
    }

    /**
     * The public static methods forward to the private bodies: nextDayContent passes "再学一天 →",
     * retryContent passes "重试" and gotItContent passes "知道了".
     */
    public static Unit nextDayContent(RowScope scope, Composer composer, int changed) {
        return lambda_416326948$lambda$0(scope, composer, changed);
    }

    public static Unit retryContent(RowScope scope, Composer composer, int changed) {
        return lambda__1834355355$lambda$0(scope, composer, changed);
    }

    public static Unit gotItContent(RowScope scope, Composer composer, int changed) {
        return lambda_1974876301$lambda$0(scope, composer, changed);
    }

    private static final Unit lambda_1974876301$lambda$0(RowScope $this$TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Worked case: changed 16 gives shouldRun false and flags 0, while changed 17 gives
        // shouldRun true (17 & 0x11 is 17) and flags 1.
        boolean shouldRun = (changed & 0x11) != 16;
        int flags = changed & 1;
        s_2 impl = (s_2) composer;
        if (impl.N(flags, shouldRun)) {
            h5_2.b("知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl,
                    6, 0, 131070);
        } else {
            impl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_416326948$lambda$0(RowScope $this$TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        boolean shouldRun = (changed & 0x11) != 16;
        int flags = changed & 1;
        s_2 impl = (s_2) composer;
        if (impl.N(flags, shouldRun)) {
            // Besides its label, this variant alone passes k_2.e, and it uses 196614 and 131038
            // where the other two use 6 and 131070.
            h5_2.b("再学一天 →", null, 0L, 0L, null, k_2.e, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, impl, 196614, 0, 131038);
        } else {
            impl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1834355355$lambda$0(RowScope $this$TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        boolean shouldRun = (changed & 0x11) != 16;
        int flags = changed & 1;
        s_2 impl = (s_2) composer;
        if (impl.N(flags, shouldRun)) {
            h5_2.b("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 6, 0,
                    131070);
        } else {
            impl.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$_1834355355$app_storeRelease() {
        return _lambda$_1834355355;
    }

    public final Function3 getLambda$1974876301$app_storeRelease() {
        return lambda$1974876301;
    }

    public final Function3 getLambda$416326948$app_storeRelease() {
        return lambda$416326948;
    }
}
