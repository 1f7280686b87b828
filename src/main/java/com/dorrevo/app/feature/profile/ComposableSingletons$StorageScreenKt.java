/*
 * Holds the single Cancel (取消) button label for the storage screen. It is wrapped once in a static
 * RestartableLambda and exposed both through getLambda$1279507733 and through the public static
 * entry point.
 */
package com.dorrevo.app.feature.profile;

import c9.Unit;

import app.wrappers.ScreenContentLambda;

import g1.RestartableLambda;

import q9.ComposeLambda3;

import r9.Intrinsics;

import u0.TextViews;

import w.RowScope;

import y0.Composer;
import y0.ComposerCore;

public final class ComposableSingletons$StorageScreenKt {
    public static final ComposableSingletons$StorageScreenKt INSTANCE = new ComposableSingletons$StorageScreenKt();
    private static ComposeLambda3 cancelButtonLambda = new RestartableLambda(new ScreenContentLambda(22), false, 1279507733);

    // Public entry point for the private lambda body below.
    public static Unit cancelButtonContent(RowScope scope, Composer composer, int changed) {
        return cancelButtonLambda$lambda$4(scope, composer, changed);
    }

    public final ComposeLambda3 getLambda$1279507733$app_storeRelease() {
        return cancelButtonLambda;
    }

    /**
     * The receiver is only null-checked. The label is emitted when shouldExecute returns true (for
     * example with changed = 0 the second argument is true), and the group is skipped otherwise;
     * changed = 16 passes false.
     */
    private static final Unit cancelButtonLambda$lambda$4(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
