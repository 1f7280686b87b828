/*
 * Emits a membership summary card as nested box, column and row layout nodes. The header holds a
 * cached WorkspacePremium vector, a fixed title and StateChip for view and chipState. Below it
 * comes either actionLabel with a chevron or an expiry row from view, then a user-ID row tied to
 * onUserIdClick and an optional extra row. MembershipCard packs $changed and $default into one
 * dirty mask, decides from it whether the body may be skipped, and passes slices of it to child
 * calls. It then registers a MembershipCardUpdate; invokeMembershipCard re-enters through
 * MembershipCard$lambda$1.
 */
package com.dorrevo.app.feature.entitlement;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import border.BorderKt;

import checks.Intrinsics;

import common.Helpers;

import core.Unit;

import font.FontWeight;

import functions.Function0;

import graphics.Colors;
import graphics.SolidColor;

import helpers.Util;

import icons.IconCache;

import layouts.Arrangement;
import layouts.BoxKt;
import layouts.ColumnKt;
import layouts.ColumnMeasurePolicy;
import layouts.HorizontalArrangement;
import layouts.RowKt;
import layouts.RowMeasurePolicy;
import layouts.SpacerKt;

import material.ColorScheme;
import material.ColorSchemeKt;
import material.IconKt;
import material.TextKt;
import material.Typography;
import material.TypographyKt;

import measure.MeasurePolicy;

import node.NodeFactory;
import node.SetNodeBlock;
import node.UiNodeCompanion;

import paths.PathCommands;

import preconditions.Preconditions;

import restart.MembershipCardUpdate;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerUtils;
import runtime.PersistentCompositionLocalMap;
import runtime.ProvidableCompositionLocal;
import runtime.RecomposeScopeImpl;

import shape.RoundedCornerShapeKt;

import text.TextStyle;

import ui.AlignmentCompanion;
import ui.ComposedModifierKt;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

public abstract class MembershipCardKt {
    /**
     * view and userId may be null; a null userId is shown as a dash. Bit k-1 of $default marks
     * parameter k as omitted: 8 marks modifier and 0x80 marks onUserIdClick. An omitted value is
     * replaced inside the body by ModifierCompanion.INSTANCE or null, whatever the caller passed.
     */
    public static final void MembershipCard(EntitlementView view, boolean chipState, String userId, Modifier modifier,
            String actionLabel, String extraLabel, String extraValue, Function0 onUserIdClick, Composer $composer,
            int $changed, int $default) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.X(-1934988983);
        // dirty gives each parameter a 3-bit slot above bit 0: view 1-3, chipState 4-6, userId
        // 7-9, modifier 10-12, actionLabel 13-15, extraLabel 16-18, extraValue 19-21,
        // onUserIdClick 22-24. A slot whose two low bits are zero in $changed is filled with 4 or
        // 2 shifted into place, for example 32 or 16 for chipState. Otherwise the caller's bits
        // are kept.
        int dirty;
        if (($changed & 6) == 0) {
            dirty = (composer.f(view) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.g(chipState) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.f(userId) ? 256 : 128;
        }
        int modifierDefault = $default & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // An omitted parameter sets both low bits of its slot (0xc00 = 3 << 10). This includes
            // the bit the skip test inspects, so a defaulted argument alone never forces the body
            // to run.
            dirty |= 0xc00;
            modifier2 = modifier;
        } else if (($changed & 0xc00) == 0) {
            modifier2 = modifier;
            dirty |= composer.f(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        int actionLabelDefault = $default & 0x10;
        if (actionLabelDefault != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= composer.f(actionLabel) ? 16384 : 8192;
        }
        int extraLabelDefault = $default & 0x20;
        String extraLabel2;
        if (extraLabelDefault != 0) {
            dirty |= 0x30000;
            extraLabel2 = extraLabel;
        } else if (($changed & 0x30000) == 0) {
            extraLabel2 = extraLabel;
            dirty |= composer.f(extraLabel) ? 131072 : 65536;
        } else {
            extraLabel2 = extraLabel;
        }
        int extraValueDefault = $default & 0x40;
        String extraValue2;
        if (extraValueDefault != 0) {
            dirty |= 0x180000;
            extraValue2 = extraValue;
        } else {
            extraValue2 = extraValue;
            if (($changed & 0x180000) == 0) {
                dirty |= composer.f(extraValue) ? 1048576 : 524288;
            }
        }
        int onClickDefault = $default & 0x80;
        Function0 onUserIdClick2;
        if (onClickDefault != 0) {
            dirty |= 0xc00000;
            onUserIdClick2 = onUserIdClick;
        } else {
            onUserIdClick2 = onUserIdClick;
            if (($changed & 0xc00000) == 0) {
                dirty |= composer.h(onUserIdClick) ? 8388608 : 4194304;
            }
        }
        // The test below compares dirty & 0x492493 with 0x492492. The mask keeps bit 0 plus the
        // lowest bit of each slot (1, 4, 7 ... 22), so skipping needs bit 0 clear and every slot's
        // lowest bit set. For example, with chipState at 32, bit 4 is missing and the body runs;
        // at 16 the card may skip.
        String actionLabel2;
        // runs the body unless the inputs are unchanged and skipping is allowed
        if (composer.N(dirty & 1, (dirty & 0x492493) != 4793490)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Omitted arguments get their real values only here, on a run of the body.
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            actionLabel2 = actionLabelDefault != 0 ? null : actionLabel;
            if (extraLabelDefault != 0) {
                extraLabel2 = null;
            }
            if (extraValueDefault != 0) {
                extraValue2 = null;
            }
            if (onClickDefault != 0) {
                onUserIdClick2 = null;
            }
            // cornerRadius feeds both RoundedCornerShapeKt.b calls below, and padding is passed
            // for both PaddingKt.h arguments, so one edit changes each pair.
            Modifier fillWidth = SizeKt.c(modifier2, 1.0F);
            float cornerRadius = 18;
            Modifier background = BackgroundKt.a(Helpers.clip(fillWidth, RoundedCornerShapeKt.b(cornerRadius)),
                    MembershipScreenKt.membershipCardSurface(composer, 0));
            ProvidableCompositionLocal localColorScheme = ColorSchemeKt.a;
            Modifier bordered = BorderKt.d(background, 1,
                    Colors.withAlpha(0.13F, ((ColorScheme) composer.j(localColorScheme)).j),
                    RoundedCornerShapeKt.b(cornerRadius));
            float padding = 16;
            Modifier padded = PaddingKt.h(bordered, padding, padding);
            MeasurePolicy boxPolicy = BoxKt.d(AlignmentCompanion.topStart, false);
            // Long.hashCode folds the 64-bit composer.T into an int as (int) (v ^ (v >>> 32)).
            // Each of the four layout nodes takes its own copy just before it is set up.
            int boxKeyHash = Long.hashCode(composer.T);
            PersistentCompositionLocalMap boxLocals = composer.l();
            Modifier boxModifier = ComposedModifierKt.c(padded, composer);
            NodeFactory constructor = UiNodeCompanion.constructor;
            // The box, column, row and action row repeat this sequence in order: composer.Z, then
            // composer.k or composer.j0 depending on composer.S, then the policy, locals, key hash
            // and modifier setters. The key hash is rewritten only when composer.S is true or
            // composer.K() differs.
            composer.Z();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.j0();
            }
            SetNodeBlock setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;
            ComposerUtils.set(boxPolicy, setMeasurePolicy, composer);
            SetNodeBlock setLocals = UiNodeCompanion.setResolvedCompositionLocals;
            ComposerUtils.set(boxLocals, setLocals, composer);
            SetNodeBlock setKeyHash = UiNodeCompanion.setCompositeKeyHash;
            if (composer.S || !Intrinsics.areEqual(composer.K(), boxKeyHash)) {
                Util.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            SetNodeBlock setModifier = UiNodeCompanion.setModifier;
            ComposerUtils.set(boxModifier, setModifier, composer);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.g(11), AlignmentCompanion.start, composer, 6);
            int columnKeyHash = Long.hashCode(composer.T);
            PersistentCompositionLocalMap columnLocals = composer.l();
            Modifier columnModifier = ComposedModifierKt.c(companion, composer);
            composer.Z();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.j0();
            }
            ComposerUtils.set(columnPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(columnLocals, setLocals, composer);
            if (composer.S || !Intrinsics.areEqual(composer.K(), columnKeyHash)) {
                Util.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            ComposerUtils.set(columnModifier, setModifier, composer);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            HorizontalArrangement start = Arrangement.a;
            RowMeasurePolicy rowPolicy = RowKt.a(start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            PersistentCompositionLocalMap rowLocals = composer.l();
            Modifier rowModifier = ComposedModifierKt.c(companion, composer);
            composer.Z();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.j0();
            }
            ComposerUtils.set(rowPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(rowLocals, setLocals, composer);
            if (composer.S || !Intrinsics.areEqual(composer.K(), rowKeyHash)) {
                Util.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            ComposerUtils.set(rowModifier, setModifier, composer);
            ImageVector icon = IconCache.workspacePremium;
            // builds the icon once and caches it
            if (icon == null) {
                // Reached only while IconCache.workspacePremium is null. This builds a 24 by 24
                // vector from three closed subpaths filled with Colors.black and stores it in the
                // static field, so every later card reuses the same ImageVector.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.WorkspacePremium", 24.0F, 24.0F, 24.0F,
                        24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                PathCommands pathBuilder = new PathCommands(2);
                pathBuilder.moveTo(9.68F, 13.69F);
                pathBuilder.lineTo(12.0F, 11.93F);
                pathBuilder.lineToRelative(2.31F, 1.76F);
                pathBuilder.lineToRelative(-0.88F, -2.85F);
                pathBuilder.lineTo(15.75F, 9.0F);
                pathBuilder.horizontalLineToRelative(-2.84F);
                pathBuilder.lineTo(12.0F, 6.19F);
                pathBuilder.lineTo(11.09F, 9.0F);
                pathBuilder.horizontalLineTo(8.25F);
                pathBuilder.lineToRelative(2.31F, 1.84F);
                pathBuilder.lineTo(9.68F, 13.69F);
                pathBuilder.close();
                pathBuilder.moveTo(20.0F, 10.0F);
                pathBuilder.curveToRelative(0.0F, -4.42F, -3.58F, -8.0F, -8.0F, -8.0F);
                pathBuilder.reflectiveCurveToRelative(-8.0F, 3.58F, -8.0F, 8.0F);
                pathBuilder.curveToRelative(0.0F, 2.03F, 0.76F, 3.87F, 2.0F, 5.28F);
                pathBuilder.verticalLineTo(23.0F);
                pathBuilder.lineToRelative(6.0F, -2.0F);
                pathBuilder.lineToRelative(6.0F, 2.0F);
                pathBuilder.verticalLineToRelative(-7.72F);
                pathBuilder.curveTo(19.24F, 13.87F, 20.0F, 12.03F, 20.0F, 10.0F);
                pathBuilder.close();
                pathBuilder.moveTo(12.0F, 4.0F);
                pathBuilder.curveToRelative(3.31F, 0.0F, 6.0F, 2.69F, 6.0F, 6.0F);
                pathBuilder.reflectiveCurveToRelative(-2.69F, 6.0F, -6.0F, 6.0F);
                pathBuilder.reflectiveCurveToRelative(-6.0F, -2.69F, -6.0F, -6.0F);
                pathBuilder.reflectiveCurveTo(8.69F, 4.0F, 12.0F, 4.0F);
                pathBuilder.close();
                ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill);
                icon = builder.build();
                IconCache.workspacePremium = icon;
            }
            // Same ColorScheme field j that the border above uses at 0.13 alpha, here without the
            // alpha change.
            long iconTint = ((ColorScheme) composer.j(localColorScheme)).j;
            IconKt.b(icon, null, SizeKt.i(companion, 20), iconTint, composer, 432, 0);
            SpacerKt.d(SizeKt.m(companion, 8), composer);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weightElement = new LayoutWeightElement(1.0F, true);
            ProvidableCompositionLocal localTypography = TypographyKt.a;
            TextStyle titleStyle = ((Typography) composer.j(localTypography)).h;
            FontWeight fontWeight = FontWeight.e;
            TextKt.b("StudyPal 会员", weightElement, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, titleStyle, composer, 196614, 0, 65500);
            // dirty & 0x7e passes bits 1-6 unchanged, which are the view and chipState slots,
            // already in StateChip's first two slot positions. For example, view 4 and chipState
            // 16 give 0x14.
            MembershipScreenKt.StateChip(view, chipState, composer, dirty & 0x7e, 0);
            composer.p(true);
            // A non-null actionLabel replaces the expiry row with the label plus a chevron at 0.7
            // alpha of membershipAccent. The two branches pass different keys to composer.W.
            if (actionLabel2 != null) {
                composer.W(-1232924564);
                RowMeasurePolicy actionRowPolicy = RowKt.a(start, centerVertically, composer, 48);
                int actionKeyHash = Long.hashCode(composer.T);
                PersistentCompositionLocalMap actionLocals = composer.l();
                Modifier actionModifier = ComposedModifierKt.c(companion, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.j0();
                }
                ComposerUtils.set(actionRowPolicy, setMeasurePolicy, composer);
                ComposerUtils.set(actionLocals, setLocals, composer);
                if (composer.S || !Intrinsics.areEqual(composer.K(), actionKeyHash)) {
                    Util.updateCompositeKeyHash(actionKeyHash, composer, actionKeyHash, setKeyHash);
                }
                ComposerUtils.set(actionModifier, setModifier, composer);
                // dirty >> 12 & 0xe moves actionLabel's slot into the first slot, turning 16384
                // into 4 and 8192 into 2. 0x30000 is then ORed on for a later argument.
                TextKt.b(actionLabel2, null, MembershipScreenKt.membershipAccent(composer, 0), 0L, null, fontWeight,
                        null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.j(localTypography)).k,
                        composer, dirty >> 12 & 0xe | 0x30000, 0, 65498);
                SpacerKt.d(SizeKt.m(companion, 4), composer);
                TextKt.b("›", null, Colors.withAlpha(0.7F, MembershipScreenKt.membershipAccent(composer, 0)), 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(-1232435229);
                // Only the exact status "trialing" selects 试用期 (trial period); any other status,
                // or a null view, selects 会员有效期 (membership validity). A null expiryOf result is
                // shown as "—".
                String expiryLabel = Intrinsics.areEqual(view != null ? view.getStatus() : null, "trialing")
                        ? "试用期"
                        : "会员有效期";
                String expiry = MembershipScreenKt.expiryOf(view);
                // 3072 = 6 << 9 sets both low bits of the fourth slot, the literal true, just as
                // this method marks its own defaulted parameters. $default 4 flags the third
                // argument position, where null is passed.
                MembershipScreenKt.KeyValueRow(expiryLabel, expiry == null ? "—" : expiry, null, true, composer, 3072,
                        4);
                composer.p(false);
            }
            // A shift by 15 moves onUserIdClick's slot (bits 22-24) onto bits 7-9, the third slot.
            // It also moves extraLabel and extraValue (bits 16-21) onto bits 1-6, the first two
            // slots.
            int shifted = dirty >> 15;
            // & 0x380 keeps only onUserIdClick's slot and | 6 marks the constant label. For
            // example, 0x800000 becomes 0x100, giving 0x106. $default 8 flags the fourth position,
            // the false.
            MembershipScreenKt.KeyValueRow("用户 ID", userId == null ? "—" : userId, onUserIdClick2, false, composer,
                    shifted & 0x380 | 6, 8);
            // The extra row appears only when both extraLabel and extraValue are non-null; either
            // one alone shows nothing.
            if (extraLabel2 != null && extraValue2 != null) {
                composer.W(-1231885134);
                // $default 12 sets bits 2 and 3, flagging the third and fourth positions where
                // null and false are passed.
                MembershipScreenKt.KeyValueRow(extraLabel2, extraValue2, null, false, composer, shifted & 0x7e, 12);
            } else {
                composer.W(-1237677515);
            }
            composer.p(false);
            composer.p(true);
            composer.p(true);
        } else {
            // On a skip nothing is resolved, so actionLabel2 and the other copies keep the
            // caller's raw arguments.
            composer.Q();
            actionLabel2 = actionLabel;
        }
        // Runs on both paths. The MembershipCardUpdate stored in scope.d carries all eight
        // arguments with the original $changed and $default, not dirty, so a re-run decodes the
        // masks from scratch.
        RecomposeScopeImpl scope = composer.r();
        if (scope != null) {
            scope.d = new MembershipCardUpdate(view, chipState, userId, modifier2, actionLabel2, extraLabel2,
                    extraValue2, onUserIdClick2, $changed, $default);
        }
    }

    /**
     * Re-runs the card with bit 0 ORed into $changed before ComposerUtils.updateChangedFlags. Once
     * that bit reaches dirty, dirty & 0x492493 cannot equal 0x492492, so the body is not skipped.
     */
    private static final Unit MembershipCard$lambda$1(EntitlementView view, boolean chipState, String userId,
            Modifier modifier, String actionLabel, String extraLabel, String extraValue, Function0 onUserIdClick,
            int $changed, int $default, Composer $composer, int i) {
        MembershipCard(view, chipState, userId, modifier, actionLabel, extraLabel, extraValue, onUserIdClick,
                $composer, ComposerUtils.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Public entry to MembershipCard$lambda$1 in the same order: the eight card arguments, both
     * masks, then the composer and the int.
     */
    public static Unit invokeMembershipCard(EntitlementView view, boolean chipState, String userId, Modifier modifier,
            String actionLabel, String extraLabel, String extraValue, Function0 onUserIdClick, int $changed,
            int $default, Composer $composer, int i) {
        return MembershipCard$lambda$1(view, chipState, userId, modifier, actionLabel, extraLabel, extraValue,
                onUserIdClick, $changed, $default, $composer, i);
    }
}
