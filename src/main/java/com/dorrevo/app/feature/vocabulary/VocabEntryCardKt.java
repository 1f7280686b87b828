/*
 * Renders the saved-words entry card with Jetpack Compose. VocabEntryCard works out which
 * arguments may have changed and applies the defaults. It then picks one of two card variants,
 * depending on whether a click handler is present, and gives both the same row body. That row
 * shows a badge and the title, then one of three trailers chosen from enabled and
 * availableWordCount, then a trailing glyph pushed to the end. The four public static methods
 * forward straight to the private lambda bodies.
 */
package com.dorrevo.app.feature.vocabulary;

import androidx.compose.foundation.layout.LayoutWeightElement;

import c9.Unit;

import com.dorrevo.app.ui.TmComponentsKt;

import g1.e_2;
import g1.k_2;

import j2.h;
import j2.j_2;

import k1.i_2;
import k1.r_2;

import q9.Function0;
import q9.Function2;

import r9.Intrinsics;

import u0.h5_2;
import u0.o0_2;
import u0.q0;
import u0.u3_2;

import w.j1_2;
import w.l1_2;
import w.u_2;

import y0.Composer;
import y0.b_2;
import y0.o1_2;
import y0.s_2;
import y0.u1_2;

/**
 * Entry card for the saved-words book. Shows the saved word count, a hint when there are
 * no words yet, or a sign-in hint when disabled. The card is clickable only when a click
 * handler is given.
 */
public abstract class VocabEntryCardKt {

    /**
     * Each parameter owns a two-bit slot in changed and dirty: bits 1–2 for availableWordCount,
     * 4–5 for onWordsClick, 7–8 for modifier and 10–11 for enabled, with bit 0 as the force bit. A
     * true composer check sets the upper bit of a slot and a false check sets the lower bit. Bit 4
     * of defaults marks modifier as omitted and bit 8 marks enabled as omitted.
     */
    public static final void VocabEntryCard(java.lang.Integer availableWordCount, Function0<Unit> onWordsClick,
            r_2 modifier, boolean enabled, Composer $composer, int changed, int defaults) {
        s_2 composer = (s_2) $composer;
        composer.X(-531938961);
        // Change-tracking bits per parameter
        int dirty;
        // A slot the caller already filled (changed & 6 nonzero) keeps its bits, so the composer
        // check runs only for an empty slot.
        if ((changed & 6) == 0) {
            dirty = (composer.f(availableWordCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onWordsClick) ? 32 : 16;
        }
        int modifierDefaulted = defaults & 4;
        r_2 actualModifier;
        if (modifierDefaulted != 0) {
            // An omitted modifier sets both bits of its slot, which includes the lower bit the
            // skip test asks for.
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.f(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int enabledDefaulted = defaults & 8;
        if (enabledDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(enabled) ? 2048 : 1024;
        }
        // With mask 0x493 the second argument to N is false only when the force bit is clear and
        // every slot has its lower bit set. For example, four unchanged arguments give
        // 2|16|128|1024 = 1170, and Q() runs instead of the body.
        if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
            if (modifierDefaulted != 0) {
                // Defaults are substituted only on this path, so a skipped pass leaves modifier
                // and enabled exactly as passed.
                actualModifier = k1.o_2.a;
            }
            if (enabledDefaulted != 0) {
                enabled = true;
            }
            o0_2 colors = (o0_2) composer.j(q0.a);
            // Disabled entries are drawn at reduced alpha
            float alpha = enabled ? 1.0F : 0.4F;
            // enabled is reassigned above and the lambda needs an effectively final value, so it
            // captures this copy.
            boolean isEnabled = enabled;
            // The row body is built once and handed to both card variants, so the row looks the
            // same whether or not the card is clickable.
            e_2 content = k_2.d(-444313845,
                    (Function2) (given0, given1) -> rowContent(alpha, colors, isEnabled, availableWordCount,
                            (Composer) given0, (Integer) given1), composer);
            // Only this branch passes onWordsClick on. A null handler selects the u3_2.c call,
            // which takes no handler argument.
            if (onWordsClick != null) {
                // Each branch is bracketed by W, with its own key, and p(false); the pair must
                // stay balanced when a branch is edited.
                composer.W(1437210970);
                u3_2.d(onWordsClick, androidx.compose.foundation.layout.d_2.c(actualModifier, 1.0F), false,
                        d0.e_2.b(14), null, null, k_2.d(-1006962689, new p8.c_2(content, 0), composer), composer,
                        0xe & dirty >> 3 | 0x6000000, 244);
                composer.p(false);
            } else {
                composer.W(1437336024);
                u3_2.c(androidx.compose.foundation.layout.d_2.c(actualModifier, 1.0F), d0.e_2.b(14), null, null,
                        k_2.d(-1763035003, new p8.c_2(content, 1), composer), composer, 196608, 28);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        // When the composer returns a scope, it stores an e8.e_2 holding the current arguments
        // together with the original changed and defaults values.
        u1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new e8.e_2(availableWordCount, onWordsClick, actualModifier, enabled, changed, defaults);
        }
    }

    private static final Unit VocabEntryCard$lambda$0(float alpha, o0_2 colors, boolean enabled,
            java.lang.Integer availableWordCount, Composer $composer, int changed) {
        // (changed & 3) equals 2 only when the lower bit is set and the force bit is clear; just
        // that case skips the row.
        boolean shouldCompose = (changed & 3) != 2;
        int forceBit = changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(forceBit, shouldCompose)) {
            k1.o_2 base = k1.o_2.a;
            r_2 fullWidth = androidx.compose.foundation.layout.d_2.c(base, 1.0F);
            // 14 serves both as the second padding value of the row and as the width of the spacer
            // after the badge.
            float gap = 14;
            r_2 padded = androidx.compose.foundation.layout.c_2.h(fullWidth, 16, gap);
            i_2 verticalAlignment = k1.c_2.r;
            l1_2 measurePolicy = j1_2.a(w.k_2.a, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            o1_2 locals = composer.l();
            r_2 materialized = k1.a_2.c(padded, composer);
            j2.i_2 nodeFactory = j_2.b;
            composer.Z();
            // When composer.S is set the node factory goes to k, otherwise j0 is called; either
            // way the same setters follow.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            b_2.z(measurePolicy, j_2.f, composer);
            b_2.z(locals, j_2.e, composer);
            h setKeyHash = j_2.g;
            // a5.r_2.v runs only when S is set or the stored K() value differs from keyHash, so an
            // unchanged hash causes no update.
            if (composer.S || !Intrinsics.areEqual(composer.K(), keyHash)) {
                a5.r_2.v(keyHash, composer, keyHash, setKeyHash);
            }
            b_2.z(materialized, j_2.d, composer);
            // The badge and the title take alpha, so a disabled card dims them, while the hint
            // texts use colors.s unchanged.
            TmComponentsKt.TmIconBadge("\ud83d\udcd6", t9.a_2.l(base, alpha), composer, 6, 0);
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(base, gap), composer);
            long titleSize = b2.c_2.w(18);
            y2.k_2 strongWeight = y2.k_2.f;
            h5_2.b("\u751f\u8bcd\u672c", null, r1.r_2.b(alpha, colors.q_3), titleSize, null, strongWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(base, 10), composer);
            // Disabled takes priority over the count: a disabled card shows this hint even when
            // availableWordCount is positive.
            if (!enabled) {
                composer.W(2113648537);
                long hintSize = b2.c_2.v(12.5);
                h5_2.b("\u767b\u5f55\u540e\u53ef\u7528", null, colors.s, hintSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                composer.p(false);
            } else if (availableWordCount != null && availableWordCount.intValue() > 0) {
                composer.W(2113765841);
                String countText = String.valueOf(availableWordCount.intValue());
                long countSize = b2.c_2.w(19);
                h5_2.b(countText, null, colors.j, countSize, null, strongWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 199680, 0, 131026);
                long unitSize = b2.c_2.w(13);
                y2.k_2 unitWeight = y2.k_2.e;
                h5_2.b("\u8bcd", null, colors.j, unitSize, null, unitWeight, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 199686, 0, 131026);
                composer.p(false);
            } else {
                composer.W(2114017623);
                long hintSize = b2.c_2.v(12.5);
                h5_2.b("\u70b9\u5355\u8bcd\u5373\u53ef\u52a0\u5165", null, colors.s, hintSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                composer.p(false);
            }
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 with fill set to true makes this spacer take the remaining width,
            // which pushes the trailing glyph to the end of the row.
            w.e_2.d(new LayoutWeightElement(1.0F, true), composer);
            long chevronSize = b2.c_2.w(16);
            h5_2.b("\u203a", null, r1.r_2.b(alpha, colors.s), chevronSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 3078, 0, 131058);
            // p(true) pairs with the Z call made before the node setup.
            composer.p(true);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit VocabEntryCard$lambda$1(Function2 content, u_2 $this$Card, Composer $composer,
            int changed) {
        // 0x11 covers the force bit and bit 4, so only bit 4 set with bit 0 clear skips the body;
        // otherwise content runs with flags 6.
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceBit = changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(forceBit, shouldCompose)) {
            content.invoke(composer, 6);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same body as lambda$1, kept separate so each card variant gets its own copy.
     */
    private static final Unit VocabEntryCard$lambda$2(Function2 content, u_2 $this$Card, Composer $composer,
            int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceBit = changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(forceBit, shouldCompose)) {
            content.invoke(composer, 6);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit VocabEntryCard$lambda$3(java.lang.Integer availableWordCount,
            Function0<Unit> onWordsClick, r_2 modifier, boolean enabled, int changed, int defaults,
            Composer $composer, int force) {
        // ORs in force bit 1 before the flags pass through b_2.C; defaults are passed on
        // unchanged.
        VocabEntryCard(availableWordCount, onWordsClick, modifier, enabled, $composer, b_2.C(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit recompose(java.lang.Integer availableWordCount, Function0<Unit> onWordsClick, r_2 modifier,
            boolean enabled, int changed, int defaults, Composer $composer, int force) {
        return VocabEntryCard$lambda$3(availableWordCount, onWordsClick, modifier, enabled, changed, defaults,
                $composer, force);
    }

    public static Unit clickableCardContent(e_2 content, u_2 cardScope, Composer $composer, int changed) {
        return VocabEntryCard$lambda$1(content, cardScope, $composer, changed);
    }

    public static Unit rowContent(float alpha, o0_2 colors, boolean enabled, java.lang.Integer availableWordCount,
            Composer $composer, int changed) {
        return VocabEntryCard$lambda$0(alpha, colors, enabled, availableWordCount, $composer, changed);
    }

    public static Unit plainCardContent(e_2 content, u_2 cardScope, Composer $composer, int changed) {
        return VocabEntryCard$lambda$2(content, cardScope, $composer, changed);
    }
}
