/*
 * Shows a modal bottom sheet asking a guest to register, with its text taken from a GuestGateKind.
 * GuestGateSheet works out which of its three arguments changed, then builds the sheet with
 * onDismiss as the close callback and a remembered content lambda. The content is a Column holding
 * the title, the description, a register button wired to onRegister and a text button wired to
 * onDismiss. After the group ends, a restart block holding the same arguments is stored on the
 * scope.
 */
package com.dorrevo.app.feature.guest;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;

import core.Unit;

import guestsheet.GuestGateSheetContent;

import composelambda.ComposableLambdaKt;

import app.ui.glue.DispatchLambda;

import uinode.NodeSetter;
import uinode.LayoutNodeConstructor;
import uinode.ComposeUiNode;
import uinode.LayoutNode;

import modifiers.Modifier;
import modifiers.ModifierCompanion;
import modifiers.Alignment;
import modifiers.ComposedModifierKt;

import functions.Function0;

import intrinsics.Intrinsics;

import material.ButtonKt;
import material.ModalBottomSheetKt;
import material.TextKt;
import material.Typography;
import material.TypographyLocal;
import material.FilterStateLocal;
import material.FilterState;

import typography.TextStyle;

import uilayout.ColumnKt;
import uilayout.Arrangement;
import uilayout.MeasurePolicy;
import uilayout.ModalSheetScope;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.Updater;
import runtime.CompositionLocalMap;
import runtime.ProvidableCompositionLocal;
import runtime.RecomposeScopeImpl;

import style.Colors;

import helpers.HelpersKt;

/**
 * 游客拦截的底部提示：展示 [kind] 的标题与说明。
 *
 * <p>「注册 / 登录」触发 [onRegister]；「以后再说」与关闭底部 sheet 触发 [onDismiss]。
 */
public abstract class GuestGateSheetKt {
    public static final void GuestGateSheet(GuestGateKind kind, Function0 onRegister, Function0 onDismiss, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(onRegister, "onRegister");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-483172032);
        int $dirty = $changed;
        // Each argument owns a pair of bits: kind uses 2/4, onRegister 16/32 and onDismiss
        // 128/256, with the higher bit meaning changed. They are computed only when the caller
        // left that pair empty. kind is compared by ordinal and the callbacks by instance.
        if (($changed & 6) == 0) {
            $dirty |= composer.changed(kind.ordinal()) ? 4 : 2;
        }

        if (($changed & 48) == 0) {
            $dirty |= composer.changedInstance(onRegister) ? 32 : 16;
        }

        if (($changed & 384) == 0) {
            $dirty |= composer.changedInstance(onDismiss) ? 256 : 128;
        }

        // If no flags came in and nothing changed, $dirty is 2|16|128 = 146. Then $dirty & 147
        // equals 146, so shouldExecute receives false as its second argument and the group can be
        // skipped.
        if (composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            // $dirty >> 6 & 14 shifts onDismiss's bits 128/256 down to 2/4, the slot of
            // ModalBottomSheet's first argument, which is onDismiss.
            ModalBottomSheetKt.ModalBottomSheet(onDismiss, null, ModalBottomSheetKt.rememberSheetState(null, 0, composer, 3), 0.0F, null, 0L, 0L, 0.0F, 0L, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1526038691, new GuestGateSheetContent(kind, onRegister, onDismiss, 0), composer), composer, $dirty >> 6 & 14, 4090);
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // A restart block is stored only when a scope exists. It holds the original flags and
            // all three arguments.
            scope.block = new DispatchLambda($changed, 1, kind, onRegister, onDismiss);
        }
    }

    private static final Unit GuestGateSheet$lambda$3(GuestGateKind kind, Function0 onRegister, Function0 onDismiss, int $changed, Composer $composer, int it) {
        // This sets bit 0 of the original flags before re-entering GuestGateSheet, which passes
        // that bit to shouldExecute as its first argument.
        GuestGateSheet(kind, onRegister, onDismiss, $composer, Updater.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit GuestGateSheet$lambda$2$lambda$1(GuestGateKind kind, Function0 onRegister, Function0 onDismiss, ModalSheetScope $this$ModalBottomSheet, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$ModalBottomSheet, "$this$ModalBottomSheet");
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fillMaxWidth$iv = SizeKt.c(companion, 1.0F);
            float horizontalPadding = 20;
            Modifier padding$iv = PaddingKt.k(fillMaxWidth$iv, horizontalPadding, 0.0F, horizontalPadding, 28, 2);
            // Children are spaced 10 apart and centred horizontally.
            MeasurePolicy column$iv = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(10), Alignment.CenterHorizontally, composer, 6);
            // 内联 Column：建立布局节点并写入测量策略、局部值、组合键与修饰符
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(padding$iv, composer);
            LayoutNode.Companion.getClass();
            LayoutNodeConstructor factory$iv$iv = ComposeUiNode.Constructor;
            // A new node is created only while inserting; otherwise the existing node is reused.
            // The matching composer.end(true) after the buttons closes this node, so every child
            // call must stay between the two.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory$iv$iv);
            } else {
                composer.useNode();
            }
            Updater.set(column$iv, ComposeUiNode.SetMeasurePolicy, composer);
            Updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer);
            NodeSetter setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                HelpersKt.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set(materialized, ComposeUiNode.SetModifier, composer);
            String str2 = kind.getTitle();
            // The same TypographyLocal is read for both the title style and the body style.
            ProvidableCompositionLocal $this$getValue$iv = TypographyLocal.Current;
            TextStyle titleStyle = ((Typography) composer.consume($this$getValue$iv)).titleStyle;
            TextKt.Text(str2, null, 0L, 0L, null, Colors.Primary, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
            String desc = kind.getDesc();
            TextStyle bodyStyle = ((Typography) composer.consume($this$getValue$iv)).bodyStyle;
            // The description uses the muted colour from FilterStateLocal with the body style,
            // while the title above uses Colors.Primary with the title style.
            TextKt.Text(desc, null, ((FilterState) composer.consume(FilterStateLocal.Current)).mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
            Modifier fillMaxWidth$iv2 = SizeKt.c(companion, 1.0F);
            ComposableSingletons$GuestGateSheetKt singletons = ComposableSingletons$GuestGateSheetKt.INSTANCE;
            // Both buttons take their labels from the shared lambdas in
            // ComposableSingletons$GuestGateSheetKt. The register button calls onRegister, and the
            // text button calls onDismiss, the same callback the sheet uses when it is closed.
            ButtonKt.Button(onRegister, fillMaxWidth$iv2, false, null, null, null, null, null, singletons.getLambda$1753806007$app_storeRelease(), composer, 805306416, 508);
            ButtonKt.TextButton(onDismiss, SizeKt.c(companion, 1.0F), false, null, null, null, singletons.getLambda$1699977994$app_storeRelease(), composer, 805306416, 508);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** 重组时重新调用 GuestGateSheet 的入口。 */
    public static Unit invokeRestart(GuestGateKind kind, Function0 onRegister, Function0 onDismiss, int $changed, Composer $composer, int it) {
        return GuestGateSheet$lambda$3(kind, onRegister, onDismiss, $changed, $composer, it);
    }

    /** 底部 sheet 内容的调用入口。 */
    public static Unit invokeSheetContent(GuestGateKind kind, Function0 onRegister, Function0 onDismiss, ModalSheetScope $this$ModalBottomSheet, Composer $composer, int $changed) {
        return GuestGateSheet$lambda$2$lambda$1(kind, onRegister, onDismiss, $this$ModalBottomSheet, $composer, $changed);
    }
}
