/*
 * Holds button content for the WeChat service screen: two Open WeChat (打开微信) labels and two Save
 * to album (保存到相册) labels. Each private body takes a RowScope receiver, which it null-checks and
 * otherwise ignores. Each is wrapped once in a static RestartableLambda reachable by its getLambda
 * accessor or a public static entry point. All four use 13 sp text in emphasis weight. Only the
 * Open WeChat labels set a colour, ColorValues.buttonContent; the Save to album labels pass 0L in
 * that slot.
 */
package com.dorrevo.app.feature.profile;

import b2.TextSizes;

import c9.Unit;

import app.wrappers.ScreenContentLambda;

import g1.RestartableLambda;

import q9.ComposeLambda3;

import r1.ColorValues;

import r9.Intrinsics;

import u0.TextViews;

import w.RowScope;

import y0.Composer;
import y0.ComposerCore;

import y2.TextWeight;

public final class ComposableSingletons$WechatServiceScreenKt {
    public static final ComposableSingletons$WechatServiceScreenKt INSTANCE = new ComposableSingletons$WechatServiceScreenKt();
    /**
     * Four wrappers, one per body; the two bodies that share each text are kept under separate
     * keys, so callers pick the accessor for the slot they fill.
     */
    private static ComposeLambda3 openWechatActionButtonLambda = new RestartableLambda(new ScreenContentLambda(24), false, 11541657);
    private static ComposeLambda3 openWechatButtonLambda = new RestartableLambda(new ScreenContentLambda(26), false, -795660628);
    private static ComposeLambda3 saveToAlbumAltButtonLambda = new RestartableLambda(new ScreenContentLambda(25), false, -1673333869);
    private static ComposeLambda3 saveToAlbumButtonLambda = new RestartableLambda(new ScreenContentLambda(23), false, 462024512);

    // Public entry points for the private lambda bodies below.
    public static Unit saveToAlbumButtonContent(RowScope scope, Composer composer, int changed) {
        return saveToAlbumButtonLambda$lambda$3(scope, composer, changed);
    }

    public static Unit openWechatButtonContent(RowScope scope, Composer composer, int changed) {
        return openWechatButtonLambda$lambda$4(scope, composer, changed);
    }

    public static Unit openWechatActionButtonContent(RowScope scope, Composer composer, int changed) {
        return openWechatActionButtonLambda$lambda$5(scope, composer, changed);
    }

    public static Unit saveToAlbumAltButtonContent(RowScope scope, Composer composer, int changed) {
        return saveToAlbumAltButtonLambda$lambda$6(scope, composer, changed);
    }

    public final ComposeLambda3 getLambda$11541657$app_storeRelease() {
        return openWechatActionButtonLambda;
    }

    /**
     * Open WeChat label for a Button receiver. shouldExecute gets true unless changed & 17 equals
     * 16, as it does for changed = 16 or 20.
     */
    private static final Unit openWechatActionButtonLambda$lambda$5(RowScope Button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("打开微信", null, ColorValues.buttonContent, TextSizes.sp(13), null, TextWeight.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$_795660628$app_storeRelease() {
        return openWechatButtonLambda;
    }

    /**
     * Same text, colour, size and weight as the body above, under its own key.
     */
    private static final Unit openWechatButtonLambda$lambda$4(RowScope Button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("打开微信", null, ColorValues.buttonContent, TextSizes.sp(13), null, TextWeight.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$_1673333869$app_storeRelease() {
        return saveToAlbumAltButtonLambda;
    }

    /**
     * Save to album label for an OutlinedButton receiver; its colour slot is left at 0L, unlike
     * the Open WeChat labels.
     */
    private static final Unit saveToAlbumAltButtonLambda$lambda$6(RowScope OutlinedButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("保存到相册", null, 0L, TextSizes.sp(13), null, TextWeight.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$462024512$app_storeRelease() {
        return saveToAlbumButtonLambda;
    }

    /**
     * Identical to the body above; both OutlinedButton labels share text, size and weight.
     */
    private static final Unit saveToAlbumButtonLambda$lambda$3(RowScope OutlinedButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("保存到相册", null, 0L, TextSizes.sp(13), null, TextWeight.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
