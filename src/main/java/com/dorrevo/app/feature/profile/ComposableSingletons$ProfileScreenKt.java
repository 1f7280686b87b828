/*
 * Holds fixed content for the profile screen: a Log out entry, an Edit nickname title, a nickname
 * length hint, a Reminder time label, and Save and Cancel button labels. Each private body is
 * wrapped once in a static RestartableLambda, reachable through a getLambda accessor or a public
 * static entry point. Each body makes one text call. The logout body also creates or reuses a
 * layout node around that call. It sets the node's measure policy, locals, key hash and modifier,
 * emits the label inside it, and then closes the node.
 */
package com.dorrevo.app.feature.profile;

import app.ui.callbacks.SlotContentLambda;

import a5.CompositionHelpers;

import androidx.compose.foundation.layout.c_2;

import c9.Unit;

import app.wrappers.ScreenContentLambda;

import b2.TextSizes;

import g1.RestartableLambda;

import h2.LayoutPolicy;

import j2.KeyHashSetter;
import j2.NodeFactory;
import j2.UiNodeOps;

import k1.Alignments;
import k1.EmptyModifier;
import k1.ModifierMaterializer;
import k1.UiModifier;

import q9.ComposeLambda2;
import q9.ComposeLambda3;

import r9.Intrinsics;

import u0.FilterState;
import u0.TextViews;
import u0.ThemeLocals;

import w.BoxPolicies;
import w.RowScope;

import y0.Composer;
import y0.ComposerCore;
import y0.LocalsMap;
import y0.NodeUpdater;

import y2.TextWeight;

public final class ComposableSingletons$ProfileScreenKt {
    public static final ComposableSingletons$ProfileScreenKt INSTANCE = new ComposableSingletons$ProfileScreenKt();
    /**
     * Wrappers are built once at class load and shared; the last constructor argument is the key
     * echoed in each accessor's name.
     */
    private static ComposeLambda2 logoutContentLambda = new RestartableLambda(new SlotContentLambda(18), false, -1431724424);
    private static ComposeLambda2 editNicknameTextLambda = new RestartableLambda(new SlotContentLambda(19), false, -2068586114);
    private static ComposeLambda3 dismissButtonLambda = new RestartableLambda(new ScreenContentLambda(19), false, -2084167005);
    private static ComposeLambda2 nicknameLimitTextLambda = new RestartableLambda(new SlotContentLambda(20), false, 1316410382);
    private static ComposeLambda2 reminderTimeTextLambda = new RestartableLambda(new SlotContentLambda(21), false, 1906599490);
    private static ComposeLambda3 saveButtonLambda = new RestartableLambda(new ScreenContentLambda(20), false, 575407419);
    private static ComposeLambda3 cancelButtonLambda = new RestartableLambda(new ScreenContentLambda(21), false, 938873917);

    // Public entry points for the private lambda bodies below.
    public static Unit dismissButtonContent(RowScope scope, Composer composer, int changed) {
        return dismissButtonLambda$lambda$30(scope, composer, changed);
    }

    public static Unit logoutContent(Composer composer, int changed) {
        return logoutContentLambda$lambda$15(composer, changed);
    }

    public static Unit reminderTimeTextContent(Composer composer, int changed) {
        return reminderTimeTextLambda$lambda$37(composer, changed);
    }

    public static Unit cancelButtonContent(RowScope scope, Composer composer, int changed) {
        return cancelButtonLambda$lambda$41(scope, composer, changed);
    }

    public static Unit editNicknameTextContent(Composer composer, int changed) {
        return editNicknameTextLambda$lambda$22(composer, changed);
    }

    public static Unit saveButtonContent(RowScope scope, Composer composer, int changed) {
        return saveButtonLambda$lambda$39(scope, composer, changed);
    }

    public static Unit nicknameLimitTextContent(Composer composer, int changed) {
        return nicknameLimitTextLambda$lambda$35(composer, changed);
    }

    public final ComposeLambda2 getLambda$_1431724424$app_storeRelease() {
        return logoutContentLambda;
    }

    /**
     * Log out (退出登录) entry, the only body here that builds its own layout node.
     */
    private static final Unit logoutContentLambda$lambda$15(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Inline box layout node that holds the logout label
            UiModifier modifier = c_2.i(EmptyModifier.INSTANCE, 0.0F, 14, 1);
            LayoutPolicy measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false);
            // Long.hashCode folds the 64-bit compound key into an int by XORing its high and low
            // halves; a compoundKeyHash of 5 gives 5.
            int keyHash = Long.hashCode(composerCore.compoundKeyHash);
            LocalsMap locals = composerCore.currentLocals();
            // The modifier is materialized against this composer before the node starts, so the
            // result is ready to hand to setModifier further down.
            UiModifier materialized = ModifierMaterializer.materialize(modifier, composerCore);
            NodeFactory factory = UiNodeOps.constructor;
            // On a first composition inserting is true and a new node comes from
            // UiNodeOps.constructor; otherwise the existing node is reused. This start must be
            // matched by end(true) below.
            composerCore.startReusableNode();
            if (composerCore.inserting) {
                composerCore.createNode(factory);
            } else {
                composerCore.useNode();
            }
            // Properties are pushed in a fixed order: measure policy, then locals, then key hash,
            // then modifier.
            NodeUpdater.set(measurePolicy, UiNodeOps.setMeasurePolicy, composerCore);
            NodeUpdater.set(locals, UiNodeOps.setLocals, composerCore);
            KeyHashSetter keyHashSetter = UiNodeOps.setKeyHash;
            // The key hash is written only when inserting or when the remembered value differs. A
            // remembered 5 with keyHash 5 skips the update, while a remembered 7 with keyHash 5
            // calls updateKeyHash.
            if (composerCore.inserting || !Intrinsics.areEqual(composerCore.rememberedValue(), keyHash)) {
                CompositionHelpers.updateKeyHash(keyHash, composerCore, keyHash, keyHashSetter);
            }
            NodeUpdater.set(materialized, UiNodeOps.setModifier, composerCore);
            // Label at 14 sp in emphasis weight, coloured with contentColor from the themed
            // FilterState. It is emitted between startReusableNode and end(true), so it falls
            // inside the node's group.
            long fontSize = TextSizes.sp(14);
            TextWeight weight = TextWeight.emphasis;
            TextViews.text("退出登录", null, ((FilterState) composerCore.consume(ThemeLocals.localFilterState)).contentColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
            // Closes the node started above; without it the node group would stay open for
            // whatever the caller emits next.
            composerCore.end(true);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$_2068586114$app_storeRelease() {
        return editNicknameTextLambda;
    }

    /**
     * Edit nickname (修改昵称) title.
     */
    private static final Unit editNicknameTextLambda$lambda$22(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("修改昵称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$_2084167005$app_storeRelease() {
        return dismissButtonLambda;
    }

    /**
     * Cancel (取消) label; the RowScope receiver is only null-checked.
     */
    private static final Unit dismissButtonLambda$lambda$30(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$1316410382$app_storeRelease() {
        return nicknameLimitTextLambda;
    }

    /**
     * Hint that a nickname holds at most 20 characters (最多 20 个字); the limit appears here only as
     * text and is not checked by this body.
     */
    private static final Unit nicknameLimitTextLambda$lambda$35(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("最多 20 个字", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$1906599490$app_storeRelease() {
        return reminderTimeTextLambda;
    }

    /**
     * Reminder time (提醒时间) label.
     */
    private static final Unit reminderTimeTextLambda$lambda$37(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("提醒时间", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$575407419$app_storeRelease() {
        return saveButtonLambda;
    }

    /**
     * Save (保存) button label, using plain default arguments.
     */
    private static final Unit saveButtonLambda$lambda$39(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda3 getLambda$938873917$app_storeRelease() {
        return cancelButtonLambda;
    }

    /**
     * Cancel label identical to the dismiss body above, but held under a separate wrapper and key.
     */
    private static final Unit cancelButtonLambda$lambda$41(RowScope TextButton, Composer composer, int changed) {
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
