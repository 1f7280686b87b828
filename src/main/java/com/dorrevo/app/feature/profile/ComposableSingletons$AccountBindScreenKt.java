/*
 * Holds the fixed pieces of content for the account binding and account deletion screens. These
 * are short labels (Cancel, Continue, Delete, Bind, Delete account, Verification code), the
 * instruction to type the delete-account phrase, and the long warning about what deletion loses.
 * Each piece is a private static body that makes one text call, and each body is wrapped once in a
 * RestartableLambda held in a static field. Callers reach a wrapper through its getLambda
 * accessor, or reach the body directly through the public static entry point. Every body first
 * asks shouldExecute about the changed flags and calls skipToGroupEnd when it returns false, so
 * text is emitted only on the true path.
 */
package com.dorrevo.app.feature.profile;

import app.ui.callbacks.SlotContentLambda;

import b2.TextSizes;

import c9.Unit;

import app.wrappers.ScreenContentLambda;

import g1.RestartableLambda;

import q9.ComposeLambda2;
import q9.ComposeLambda3;

import r9.Intrinsics;

import u0.FilterState;
import u0.TextViews;
import u0.ThemeLocals;

import w.RowScope;

import y0.Composer;
import y0.ComposerCore;

public final class ComposableSingletons$AccountBindScreenKt {
    /**
     * Single shared instance; the getLambda accessors are instance methods, so callers go through
     * INSTANCE to reach the static wrapper fields.
     */
    public static final ComposableSingletons$AccountBindScreenKt INSTANCE = new ComposableSingletons$AccountBindScreenKt();
    /**
     * Each wrapper is built once during class initialization and shared by every caller. The
     * integer passed last is the wrapper's fixed key, and it reappears in the matching getLambda
     * accessor's name, with an underscore in place of a minus sign.
     */
    private static ComposeLambda2 deleteAccountHintLambda = new RestartableLambda(new SlotContentLambda(16), false, -355261082);
    private static ComposeLambda2 deleteAccountWarningLambda = new RestartableLambda(new SlotContentLambda(15), false, 1605500686);
    private static ComposeLambda2 deleteAccountTextLambda = new RestartableLambda(new SlotContentLambda(14), false, 525958639);
    private static ComposeLambda2 deleteAccountLabelLambda = new RestartableLambda(new SlotContentLambda(17), false, 661569526);
    private static ComposeLambda2 verificationCodeTextLambda = new RestartableLambda(new SlotContentLambda(13), false, 896284085);
    /**
     * From here on the wrappers take ScreenContentLambda and are typed ComposeLambda3, matching
     * the bodies that also receive a RowScope; the fields above take SlotContentLambda and wrap
     * bodies with only a composer and changed flags.
     */
    private static ComposeLambda3 bindButtonLambda = new RestartableLambda(new ScreenContentLambda(18), false, 2081786041);
    private static ComposeLambda3 cancelActionButtonLambda = new RestartableLambda(new ScreenContentLambda(14), false, -1849714757);
    private static ComposeLambda3 cancelButtonLambda = new RestartableLambda(new ScreenContentLambda(15), false, -2040769324);
    private static ComposeLambda3 continueButtonLambda = new RestartableLambda(new ScreenContentLambda(13), false, 95113878);
    private static ComposeLambda3 deleteButtonLambda = new RestartableLambda(new ScreenContentLambda(16), false, -2080215987);
    private static ComposeLambda3 dismissButtonLambda = new RestartableLambda(new ScreenContentLambda(17), false, -1669605621);

    // Public entry points for the private lambda bodies below.
    public static Unit continueButtonContent(RowScope scope, Composer composer, int changed) {
        return continueButtonLambda$lambda$18(scope, composer, changed);
    }

    public static Unit bindButtonContent(RowScope scope, Composer composer, int changed) {
        return bindButtonLambda$lambda$39(scope, composer, changed);
    }

    public static Unit deleteAccountTextContent(Composer composer, int changed) {
        return deleteAccountTextLambda$lambda$30(composer, changed);
    }

    public static Unit cancelButtonContent(RowScope scope, Composer composer, int changed) {
        return cancelButtonLambda$lambda$16(scope, composer, changed);
    }

    public static Unit deleteAccountLabelContent(Composer composer, int changed) {
        return deleteAccountLabelLambda$lambda$32(composer, changed);
    }

    public static Unit verificationCodeTextContent(Composer composer, int changed) {
        return verificationCodeTextLambda$lambda$34(composer, changed);
    }

    public static Unit deleteButtonContent(RowScope scope, Composer composer, int changed) {
        return deleteButtonLambda$lambda$21(scope, composer, changed);
    }

    public static Unit cancelActionButtonContent(RowScope scope, Composer composer, int changed) {
        return cancelActionButtonLambda$lambda$23(scope, composer, changed);
    }

    public static Unit dismissButtonContent(RowScope scope, Composer composer, int changed) {
        return dismissButtonLambda$lambda$25(scope, composer, changed);
    }

    public static Unit deleteAccountHintContent(Composer composer, int changed) {
        return deleteAccountHintLambda$lambda$26(composer, changed);
    }

    public static Unit deleteAccountWarningContent(Composer composer, int changed) {
        return deleteAccountWarningLambda$lambda$28(composer, changed);
    }

    /**
     * The name encodes the key -1669605621 as _1669605621; it returns the shared dismiss-button
     * wrapper, not a new one per call.
     */
    public final ComposeLambda3 getLambda$_1669605621$app_storeRelease() {
        return dismissButtonLambda;
    }

    /**
     * Cancel (取消) label. The RowScope receiver is only null-checked and is never otherwise used.
     * With changed = 16, changed & 17 is 16, so shouldExecute gets false as its second argument;
     * with changed = 0 or 1 it gets true.
     */
    private static final Unit dismissButtonLambda$lambda$25(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            // Taken when shouldExecute returns false: nothing is emitted and the composer moves
            // past this body's group.
            composerCore.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both paths, so a caller sees the same result whether the
        // text was emitted or skipped.
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$_1849714757$app_storeRelease() {
        return cancelActionButtonLambda;
    }

    /**
     * Emits the same Cancel label with the same arguments as the dismiss body above, but under its
     * own wrapper and key.
     */
    private static final Unit cancelActionButtonLambda$lambda$23(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$_2040769324$app_storeRelease() {
        return cancelButtonLambda;
    }

    /**
     * A third Cancel label, again identical in text and arguments to the two above.
     */
    private static final Unit cancelButtonLambda$lambda$16(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$95113878$app_storeRelease() {
        return continueButtonLambda;
    }

    /**
     * Continue (继续), coloured with dangerColor from the FilterState supplied through
     * ThemeLocals.localFilterState. The consume call sits on the execute path only, so the colour
     * is read each time the body runs rather than once at class load.
     */
    private static final Unit continueButtonLambda$lambda$18(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("继续", null, ((FilterState) composerCore.consume(ThemeLocals.localFilterState)).dangerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$_2080215987$app_storeRelease() {
        return deleteButtonLambda;
    }

    /**
     * Delete (删除), using the same dangerColor lookup as the Continue label.
     */
    private static final Unit deleteButtonLambda$lambda$21(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("删除", null, ((FilterState) composerCore.consume(ThemeLocals.localFilterState)).dangerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$_355261082$app_storeRelease() {
        return deleteAccountHintLambda;
    }

    /**
     * Asks the user to type 删除账号 (Delete account). The two-argument bodies test (changed & 3) != 2
     * instead of the & 17 mask: changed = 2 gives false, while changed = 0 or 3 gives true.
     */
    private static final Unit deleteAccountHintLambda$lambda$26(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("请输入「删除账号」", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$1605500686$app_storeRelease() {
        return deleteAccountWarningLambda;
    }

    private static final Unit deleteAccountWarningLambda$lambda$28(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Warning text: study records, word book and check-ins are lost permanently and cannot
            // be recovered, and purchased membership is not refunded, with any remaining time
            // lapsing; it then asks whether to continue. Unlike the short labels it sets 13 sp as
            // its size, plus a second 20 sp value further along, and its trailing int arguments
            // differ from theirs.
            TextViews.text("删除后：学习记录、生词本、打卡将永久丢失且无法找回；已购买的会员不会退款，剩余时长一并失效。\n\n确定要继续吗？", null, 0L, TextSizes.sp(13), null, null, null, 0L, null, null, TextSizes.sp(20), 0, false, 0, 0, null, composer, 3072, 6, 130038);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$525958639$app_storeRelease() {
        return deleteAccountTextLambda;
    }

    /**
     * Emits 删除账号 (Delete account); the label body below emits the identical text with identical
     * arguments.
     */
    private static final Unit deleteAccountTextLambda$lambda$30(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("删除账号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$661569526$app_storeRelease() {
        return deleteAccountLabelLambda;
    }

    private static final Unit deleteAccountLabelLambda$lambda$32(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("删除账号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$896284085$app_storeRelease() {
        return verificationCodeTextLambda;
    }

    /**
     * Verification code (验证码) label, in plain default arguments.
     */
    private static final Unit verificationCodeTextLambda$lambda$34(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$2081786041$app_storeRelease() {
        return bindButtonLambda;
    }

    /**
     * Bind (绑定) button label, using the same plain arguments and & 17 check as the Cancel bodies.
     */
    private static final Unit bindButtonLambda$lambda$39(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("绑定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
