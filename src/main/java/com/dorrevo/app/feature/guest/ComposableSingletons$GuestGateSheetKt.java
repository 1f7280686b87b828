/*
 * Keeps the two button labels of the guest gate sheet as shared singletons, created once in the
 * static block and read by GuestGateSheet through the two getters. The public invoke methods
 * forward to the private bodies. Each body draws a single Text when its composer says the group
 * must run, and otherwise skips to the group end.
 */
package com.dorrevo.app.feature.guest;

import core.Unit;

import app.wrappers.ScreenContentLambda;

import composelambda.ComposableLambda;

import functions.ComposeLambda3;

import intrinsics.Intrinsics;

import material.TextKt;

import uilayout.ButtonScope;

import runtime.Composer;
import runtime.ComposerImpl;

import style.Colors;

public final class ComposableSingletons$GuestGateSheetKt {
    public static final ComposableSingletons$GuestGateSheetKt INSTANCE;
    private static ComposeLambda3 buttonLambda;
    private static ComposeLambda3 textButtonLambda;

    /**
     * Returns the TextButton label. The number in the getter name matches the key passed when that
     * lambda is built below.
     */
    public final ComposeLambda3 getLambda$1699977994$app_storeRelease() {
        return ComposableSingletons$GuestGateSheetKt.textButtonLambda;
    }

    public final ComposeLambda3 getLambda$1753806007$app_storeRelease() {
        return ComposableSingletons$GuestGateSheetKt.buttonLambda;
    }

    /** 「注册 / 登录」按钮内容的调用入口。 */
    public static Unit invokeButtonLambda(ButtonScope $this$Button, Composer $composer, int $changed) {
        return buttonLambda$lambda$3($this$Button, $composer, $changed);
    }

    /** 「以后再说」按钮内容的调用入口。 */
    public static Unit invokeTextButtonLambda(ButtonScope $this$TextButton, Composer $composer, int $changed) {
        return textButtonLambda$lambda$1($this$TextButton, $composer, $changed);
    }

    private static final Unit textButtonLambda$lambda$1(ButtonScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        ComposerImpl composer = (ComposerImpl) $composer;
        // The text is emitted only when shouldExecute allows it; otherwise skipToGroupEnd keeps
        // what the group composed before.
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            TextKt.Text("以后再说", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buttonLambda$lambda$3(ButtonScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            // Unlike the dismiss label, this label passes Colors.Primary as a color argument.
            TextKt.Text("注册 / 登录", null, 0L, 0L, null, Colors.Primary, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // INSTANCE and both lambda fields are assigned during class initialisation, so they are
        // already set by the time any getter runs.
        INSTANCE = new ComposableSingletons$GuestGateSheetKt();
        ScreenContentLambda buttonContent = new ScreenContentLambda(3);
        ComposableSingletons$GuestGateSheetKt.buttonLambda = new ComposableLambda(buttonContent, false, 1753806007);
        ScreenContentLambda textButtonContent = new ScreenContentLambda(4);
        ComposableSingletons$GuestGateSheetKt.textButtonLambda = new ComposableLambda(textButtonContent, false, 1699977994);
    }
}
