/*
 * Holds two fixed composable lambdas for the message cards. One draws the label "查看详情" ("view
 * details") and the other draws "知道了" ("got it"). Each is created once in the static initializer
 * by passing a ScreenContentLambda, false and a fixed integer to e_2, and the getters return it.
 * The static textButtonContent and buttonContent methods forward to the private bodies that call
 * h5_2.b with each label.
 */
package com.dorrevo.app.feature.messages;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import u0.h5_2;

import app.wrappers.ScreenContentLambda;

import y2.k_2;

public final class ComposableSingletons$MessageCardsKt {

    public static final ComposableSingletons$MessageCardsKt INSTANCE = new ComposableSingletons$MessageCardsKt();

    private static Function3 lambda$124704901;

    private static Function3 _lambda$_242885872;

    static {
        // The integer given to e_2 equals the digits in the field it fills: 124704901 for
        // lambda$124704901 and -242885872 for _lambda$_242885872.
        ScreenContentLambda detailsContent = new ScreenContentLambda(11);
        lambda$124704901 = new e_2(detailsContent, false, 124704901);
        ScreenContentLambda confirmContent = new ScreenContentLambda(12);
        _lambda$_242885872 = new e_2(confirmContent, false, -242885872);
    }

    /**
     * Forwards unchanged to the details body. buttonContent does the same for the confirm body.
     */
    public static Unit textButtonContent(RowScope scope, Composer $composer, int $changed) {
        return lambda_124704901$lambda$0(scope, $composer, $changed);
    }

    public static Unit buttonContent(RowScope scope, Composer $composer, int $changed) {
        return lambda__242885872$lambda$0(scope, $composer, $changed);
    }

    private static final Unit lambda_124704901$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skips the body when the composer reports nothing has changed
        boolean changed = ($changed & 0x11) != 16;
        // Example: a $changed of 16 masks to 16, so changed is false. A $changed of 17 masks to
        // 17, so changed is true. force keeps only bit 0.
        int force = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // When N returns true the label is passed to h5_2.b together with composerImpl. Otherwise
        // Q is called instead. Both paths return Unit.
        if (composerImpl.N(force, changed)) {
            h5_2.b("查看详情", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__242885872$lambda$0(RowScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Skips the body when the composer reports nothing has changed
        boolean changed = ($changed & 0x11) != 16;
        int force = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.N(force, changed)) {
            // This matches the details call except that k_2.e fills the sixth argument and the
            // trailing integers are 196614 and 131038 instead of 6 and 131070.
            h5_2.b("知道了", null, 0L, 0L, null, k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 196614, 0, 131038);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the same confirm lambda instance on every call, as built in the static block.
     */
    public final Function3 getLambda$_242885872$app_storeRelease() {
        return _lambda$_242885872;
    }

    public final Function3 getLambda$124704901$app_storeRelease() {
        return lambda$124704901;
    }
}
