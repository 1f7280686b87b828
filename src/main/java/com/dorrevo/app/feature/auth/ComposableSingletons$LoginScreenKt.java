/*
 * Holds four composable lambdas as static singletons for a login screen and exposes each one
 * through a getter. Four static content functions each render one fixed text label. Every content
 * function uses the same pattern: it asks the composer whether to run, based on the low bits of
 * its change mask. If so it draws its text, and otherwise it skips to the end of its group. The
 * labels read as a browse-first button, a back button, a phone-or-email field label and a
 * verification-code label.
 */
package com.dorrevo.app.feature.auth;

import callbacks.TextLabelLambda;

import composables.ComposableLambdaImpl;

import core.Unit;

import functions.ComposeLambda2;
import functions.ComposeLambda3;

import jvm.Intrinsics;

import layout.RowScope;

import material.TextKt;

import runtime.Composer;
import runtime.ComposerImpl;

import app.wrappers.ScreenContentLambda;

public final class ComposableSingletons$LoginScreenKt {
    public static final ComposableSingletons$LoginScreenKt INSTANCE = new ComposableSingletons$LoginScreenKt();

    /**
     * Created once when the class loads, so every getter call returns the same instance; the int
     * passed with it matches the number in its getter's name.
     */
    private static ComposeLambda3 outlinedButtonLambda = new ComposableLambdaImpl(new ScreenContentLambda(0), false, 657798727);

    private static ComposeLambda3 backButtonLambda = new ComposableLambdaImpl(new ScreenContentLambda(1), false, -1799142714);

    private static ComposeLambda2 firstTextLambda = new ComposableLambdaImpl(new TextLabelLambda(1), false, -570735246);

    private static ComposeLambda2 secondTextLambda = new ComposableLambdaImpl(new TextLabelLambda(2), false, -958074707);

    public final ComposeLambda3 getLambda$657798727$app_storeRelease() {
        return outlinedButtonLambda;
    }

    public final ComposeLambda3 getLambda$_1799142714$app_storeRelease() {
        return backButtonLambda;
    }

    public final ComposeLambda2 getLambda$_570735246$app_storeRelease() {
        return firstTextLambda;
    }

    public final ComposeLambda2 getLambda$_958074707$app_storeRelease() {
        return secondTextLambda;
    }

    public static Unit outlinedButtonContent(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The call passes bit 0 and whether bits 0 and 4 together differ from 16. For example, i =
        // 16 gives 0 and false, while i = 17 gives 1 and true.
        if (composerImpl.shouldExecute(i & 1, (i & 17) != 16)) {
            TextKt.Text("先逛逛 ›", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            // Taken when shouldExecute returns false, in which case no text is emitted.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same mask test as outlinedButtonContent, inside a TextButton's row scope going by
     * the receiver check.
     */
    public static Unit backButtonContent(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 17) != 16)) {
            TextKt.Text("‹ 返回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit firstTextContent(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // With no receiver, the mask is tested against 3 and 2 instead. For example, i = 2 gives 0
        // and false, and i = 3 gives 1 and true.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            TextKt.Text("手机号或邮箱", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit secondTextContent(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            TextKt.Text("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
