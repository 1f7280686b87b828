/*
 * Holds one shared composable that draws the text "返回" (Back) in the ColorScheme colour from field
 * s. The static initializer wraps a ScreenContentLambda in a ComposableLambdaImpl under key
 * 592312485, and the getter hands out that wrapped instance. invokeReturnButton instead calls the
 * body directly.
 */
package com.dorrevo.app.feature.entitlement;

import checks.Intrinsics;

import core.Unit;

import app.wrappers.ScreenContentLambda;

import functions.Function3;

import internal.ComposableLambdaImpl;

import layouts.RowScope;

import material.ColorScheme;
import material.ColorSchemeKt;
import material.TextKt;

import runtime.Composer;
import runtime.ComposerImpl;

public final class ComposableSingletons$PaywallScreenKt {
    public static final ComposableSingletons$PaywallScreenKt INSTANCE = new ComposableSingletons$PaywallScreenKt();
    private static Function3 returnButtonLambda;

    static {
        ScreenContentLambda content = new ScreenContentLambda(2);
        returnButtonLambda = new ComposableLambdaImpl(content, false, 592312485);
    }

    public static Unit invokeReturnButton(RowScope TextButton, Composer it, int i) {
        return returnButtonLambda$lambda$0(TextButton, it, i);
    }

    private static final Unit returnButtonLambda$lambda$0(RowScope TextButton, Composer it, int i) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Bits 0 and 4 of i decide skipping: shouldRun is false only when bit 4 is set and bit 0
        // is clear. For example, i = 16 gives false, while 17 or 0 give true.
        boolean shouldRun = (i & 17) != 16;
        ComposerImpl composer = (ComposerImpl) it;
        // runs the body unless the inputs are unchanged and skipping is allowed
        if (composer.N(i & 1, shouldRun)) {
            TextKt.b("返回", null, ((ColorScheme) composer.j(ColorSchemeKt.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$592312485$app_storeRelease() {
        return returnButtonLambda;
    }
}
