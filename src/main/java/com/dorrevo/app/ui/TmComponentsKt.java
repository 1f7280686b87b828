/*
 * Builds a set of Jetpack Compose UI pieces: text lines, a back control, an emoji badge, a footer
 * with a multi-tap callback, a header row, an error block with optional retry, a loading slot and
 * a padded column screen. Each Tm* function combines its changed bitmask (and its defaults mask,
 * where it has one) into a dirty mask. It passes that mask to the composer's N check, and only
 * when the check passes does it fill in defaults and build content; otherwise it calls Q.
 * Afterwards, if r() returns a scope, the function stores in its d field an object built from the
 * same arguments. The private *Recompose helpers re-call the function with bit 0 of changed set,
 * and the public invoke* methods forward to them.
 */
package com.dorrevo.app.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.d_2;

import app.intensive.bridge.LabelActionFunction;
import app.intensive.bridge.ScreenContentLambda;
import app.lambda.MixedFunctionLambda;
import app.ui.glue.LabelContent;
import app.ui.lambdas.TmComponentLambda;
import app.ui.lambdas.TmTextLambda;
import app.wrappers.IntContentLambda;
import app.wrappers.ParamContentLambda;

import c9.f0_2;

import d0.e_2;

import g1.k_2;

import h2.m0_2;

import j2.h;
import j2.i_2;

import k1.c_2;

import q9.f_2;

import r1.j0_2;

import r9.r_2;

import u0.h5_2;
import u0.o0_2;
import u0.q0;
import u0.q6;
import u0.r6_2;
import u0.s3_2;
import u0.u3_2;

import w.j1_2;
import w.l1_2;
import w.m1_2;
import w.t_2;
import w.v_2;

import y0.b_2;
import y0.g1_2;
import y0.n_2;
import y0.o1_2;
import y0.o_2;
import y0.s2_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;
import y0.z0_2;

import za.l_2;

public abstract class TmComponentsKt {
    /**
     * Value 48, the same figure TmSubPageHeader passes to d_2.i for its trailing slot; outside
     * code reads it through getTOUCH_MIN.
     */
    private static final float TOUCH_MIN = 48;

    /**
     * Dirty mask layout: text sits in bits 1-2 (values 2/4), modifier in bits 4-5 (16/32) and
     * maxLines in bits 7-8 (128/256). A group the caller already filled in changed is kept. An
     * empty group is filled by asking the composer: f or d returning true gives 4/32/256, false
     * gives 2/16/128. A defaulted parameter forces its group to 48 or 384.
     */
    public static final void TmTitle(String text, k1.r_2 modifier, int maxLines, o_2 composer, int changed, int defaults) {
        r_2.e(text, "text");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-2145231400);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        int maxLinesDefault = defaults & 4;
        if (maxLinesDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.d(maxLines) ? 256 : 128;
        }
        // 147 is bit 0 plus the low bit of each group, and the result equals 146 only when bit 0
        // is clear and every group holds its low value. For example, 2|16|128 gives 146, so N gets
        // false; with text at 4, dirty is 148 and 148 & 147 is 144, so N gets true. Defaulted
        // groups 48 and 384 mask to 16 and 128, so they count as low.
        if (composerImpl.N(dirty & 1, (dirty & 147) != 146)) {
            // Defaults are filled only inside this branch, so the scope object built below
            // receives the filled values when the branch ran and the caller's originals when it
            // was skipped.
            if (modifierDefault != 0) {
                modifier = k1.o_2.a;
            }
            if (maxLinesDefault != 0) {
                // With maxLines omitted, Integer.MAX_VALUE is passed on as the limit.
                maxLines = Integer.MAX_VALUE;
            }
            // dirty & 126 forwards the text and modifier groups. (dirty << 3) & 7168 moves the
            // maxLines group from bits 7-9 to bits 10-12 (256 becomes 2048, 384 becomes 3072)
            // before 48 is added. The style is field g of the value read from r6_2.a.
            h5_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0, ((q6) composerImpl.j(r6_2.a)).g, composerImpl, dirty & 126, (dirty << 3) & 7168 | 48, 55292);
        } else {
            composerImpl.Q();
        }
        // r() may return null, and only a non-null scope receives the object in d; that object
        // carries the caller's original changed and defaults, not dirty.
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new TmComponentLambda(text, modifier, maxLines, changed, defaults, 0);
        }
    }

    /**
     * Setting bit 0 of changed makes the re-called TmTitle pass 1 as the first argument to N.
     */
    private static final f0_2 titleRecompose(String text, k1.r_2 modifier, int maxLines, int changed, int defaults, o_2 composer, int forceChanged) {
        TmTitle(text, modifier, maxLines, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * Same mask handling as TmTitle. It differs in passing field s of the q0.a value as the third
     * argument, style field l, the final mask 55288 instead of 55292, and tag 1 instead of 0 on
     * the scope object.
     */
    public static final void TmSubtle(String text, k1.r_2 modifier, int maxLines, o_2 composer, int changed, int defaults) {
        r_2.e(text, "text");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(2084918747);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        int maxLinesDefault = defaults & 4;
        if (maxLinesDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.d(maxLines) ? 256 : 128;
        }
        if (composerImpl.N(dirty & 1, (dirty & 147) != 146)) {
            if (modifierDefault != 0) {
                modifier = k1.o_2.a;
            }
            if (maxLinesDefault != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            u2.o0_2 style = ((q6) composerImpl.j(r6_2.a)).l;
            h5_2.b(text, modifier, ((o0_2) composerImpl.j(q0.a)).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0, style, composerImpl, dirty & 126, (dirty << 3) & 7168 | 48, 55288);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new TmComponentLambda(text, modifier, maxLines, changed, defaults, 1);
        }
    }

    private static final f0_2 subtleRecompose(String text, k1.r_2 modifier, int maxLines, int changed, int defaults, o_2 composer, int forceChanged) {
        TmSubtle(text, modifier, maxLines, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * onBack occupies bits 1-2 and is checked with h rather than f; label's group is 16/32, or 48
     * when defaulted. The skip test uses 19 and 18, which are bit 0 plus the low bit of the two
     * groups.
     */
    public static final void TmBack(q9.a_2 onBack, String label, o_2 composer, int changed, int defaults) {
        r_2.e(onBack, "onBack");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-1168854791);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int labelDefault = defaults & 2;
        if (labelDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.f(label) ? 32 : 16;
        }
        if (composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            if (labelDefault != 0) {
                // An omitted label is replaced by this fixed string before LabelContent receives
                // it.
                label = "‹ 返回";
            }
            // (dirty & 14) forwards only onBack's group; the content argument comes from k_2.d,
            // keyed by a constant and wrapping a LabelContent built from the label.
            u3_2.i(onBack, null, false, null, null, null, k_2.d(-268432586, new LabelContent(8, label), composerImpl), composerImpl, (dirty & 14) | 805306368, 510);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new TmTextLambda(onBack, label, changed, defaults);
        }
    }

    private static final f0_2 backRecompose(q9.a_2 onBack, String label, int changed, int defaults, o_2 composer, int forceChanged) {
        TmBack(onBack, label, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * emoji sits in bits 1-2 and modifier in bits 4-5, with the same 19/18 skip test as TmBack; an
     * omitted modifier becomes k1.o_2.a.
     */
    public static final void TmIconBadge(String emoji, k1.r_2 modifier, o_2 composer, int changed, int defaults) {
        r_2.e(emoji, "emoji");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-698797753);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.f(emoji) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if (composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            if (modifierDefault != 0) {
                modifier = k1.o_2.a;
            }
            // The caller's modifier heads the chain, followed by d_2.i with 46, za.d_2.q with
            // e_2.b(13), and a_2.b with j0_2.a and a color from r1.r_2.b, built from 0.14f and
            // field j of the q0.a value.
            k1.r_2 badgeModifier = androidx.compose.foundation.a_2.b(za.d_2.q(d_2.i(modifier, 46), e_2.b(13)), r1.r_2.b(0.14f, ((o0_2) composerImpl.j(q0.a)).j), j0_2.a);
            m0_2 measurePolicy = w.n_2.d(c_2.e, false);
            // Node set-up shared by every container function here: Z is called, then k creates a
            // node from j2.j_2.b when S is set, otherwise j0 runs. Next, b_2.z writes the measure
            // policy, locals and materialized modifier, and the key hash is written only when S is
            // set or the value from K differs.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(badgeModifier, composerImpl);
            j2.k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j2.j_2.f, composerImpl);
            b_2.z(localMap, j2.j_2.e, composerImpl);
            h setKeyHash = j2.j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            b_2.z(materialized, j2.j_2.d, composerImpl);
            // (dirty & 14) | 3072 keeps only the emoji's group and adds a fixed 3072; the size
            // argument is b2.c_2.w(22).
            h5_2.b(emoji, null, 0L, b2.c_2.w(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, (dirty & 14) | 3072, 0, 131062);
            // Each container function ends its emitted branch with p(true) after its Z call and
            // child calls.
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ScreenContentLambda(emoji, modifier, changed, defaults, 5);
        }
    }

    private static final f0_2 iconBadgeRecompose(String emoji, k1.r_2 modifier, int changed, int defaults, o_2 composer, int forceChanged) {
        TmIconBadge(emoji, modifier, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    public static final void TmFooter(q9.a_2 onVersionClick, o_2 composer, int changed, int defaults) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-194483700);
        int clickDefault = defaults & 1;
        int dirty;
        if (clickDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.h(onVersionClick) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // (dirty & 3) equals 2 only when bit 0 is clear and the group holds 2 or 6: dirty 2 gives
        // false, dirty 4 gives 0 and therefore true, and dirty 6 gives 2 and therefore false.
        if (composerImpl.N(dirty & 1, (dirty & 3) != 2)) {
            if (clickDefault != 0) {
                onVersionClick = null;
            }
            // lineModifier starts as k1.o_2.a and is replaced only when a callback exists.
            // columnModifier is built from that starting value first, so the column never carries
            // the click.
            k1.r_2 lineModifier = k1.o_2.a;
            k1.r_2 columnModifier = d_2.c(lineModifier, 1.0f);
            k1.h centerAlignment = c_2.u;
            t_2 measurePolicy = w.s_2.a(w.k_2.c, centerAlignment, composerImpl, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(columnModifier, composerImpl);
            j2.k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j2.j_2.f, composerImpl);
            b_2.z(localMap, j2.j_2.e, composerImpl);
            h setKeyHash = j2.j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            b_2.z(materialized, j2.j_2.d, composerImpl);
            long subtleColor = ((o0_2) composerImpl.j(q0.a)).s;
            // The tap counter is whatever K returns. It is created as g1_2(0) and stored with g0
            // only when K returns n_2.a, so later passes reuse the stored counter instead of
            // restarting at zero.
            Object rememberedCount = composerImpl.K();
            u0_2 empty = n_2.a;
            if (rememberedCount == empty) {
                rememberedCount = new g1_2(0);
                composerImpl.g0(rememberedCount);
            }
            z0_2 tapCount = (z0_2) rememberedCount;
            String copyrightLine = getTM_COPYRIGHT_LINE();
            s2_2 typography = r6_2.a;
            u2.o0_2 lineStyle = ((q6) composerImpl.j(typography)).l;
            // The two branches call W with different constants; the null branch adds nothing to
            // the line's modifier.
            if (onVersionClick == null) {
                composerImpl.W(1303494910);
                composerImpl.p(false);
            } else {
                composerImpl.W(1303495915);
                // The interaction source follows the same K/g0 pattern as the counter.
                Object rememberedSource = composerImpl.K();
                if (rememberedSource == empty) {
                    rememberedSource = new u.j_2();
                    composerImpl.g0(rememberedSource);
                }
                u.j_2 interactionSource = (u.j_2) rememberedSource;
                // When the callback's group is 4, a new MixedFunctionLambda bound to the current
                // callback and counter replaces the stored one; otherwise the stored object is
                // reused unless K returns n_2.a.
                boolean clickChanged = (dirty & 14) == 4;
                Object rememberedClick = composerImpl.K();
                if (clickChanged || rememberedClick == empty) {
                    rememberedClick = new MixedFunctionLambda(18, onVersionClick, tapCount);
                    composerImpl.g0(rememberedClick);
                }
                // the copyright line becomes clickable only when a callback is given
                lineModifier = androidx.compose.foundation.a_2.c(lineModifier, interactionSource, null, false, null, (q9.a_2) rememberedClick, 28);
                composerImpl.p(false);
            }
            // Both lines use the color from field s of the q0.a value, an f3.k_2(3) value and
            // style field l; only this first line receives lineModifier.
            h5_2.b(copyrightLine, lineModifier, subtleColor, 0L, null, null, null, 0L, null, new f3.k_2(3), 0L, 0, false, 0, 0, lineStyle, composerImpl, 0, 0, 65016);
            u2.o0_2 filingStyle = ((q6) composerImpl.j(typography)).l;
            // The second line is fixed text with no modifier, so taps on it never reach the
            // counter.
            h5_2.b("ICP备0000000000号 · 软著认000000000号", null, subtleColor, 0L, null, null, null, 0L, null, new f3.k_2(3), 0L, 0, false, 0, 0, filingStyle, composerImpl, 0, 0, 65018);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ParamContentLambda(changed, defaults, 2, onVersionClick);
        }
    }

    /**
     * These two helpers are the only access in this class to the g1_2 count: g() reads it and h()
     * writes it.
     */
    private static final int footerClickCount(z0_2 tapCount) {
        return ((g1_2) tapCount).g();
    }

    private static final void setFooterClickCount(z0_2 tapCount, int count) {
        ((g1_2) tapCount).h(count);
    }

    // every seventh tap resets the counter and fires the callback
    private static final f0_2 footerClickHandler(q9.a_2 onVersionClick, z0_2 tapCount) {
        // The increment comes before the test. With the counter at 6, the seventh tap makes it 7,
        // passes >= 7, and the counter is set back to 0 before the callback runs; taps one to six
        // only raise the count. onVersionClick is never null here because TmFooter builds the
        // click object only in its non-null branch.
        setFooterClickCount(tapCount, footerClickCount(tapCount) + 1);
        if (footerClickCount(tapCount) >= 7) {
            setFooterClickCount(tapCount, 0);
            // Because the reset comes before invoke, the counter is already 0 even if the callback
            // throws.
            onVersionClick.invoke();
        }
        return f0_2.a;
    }

    private static final f0_2 footerRecompose(q9.a_2 onVersionClick, int changed, int defaults, o_2 composer, int forceChanged) {
        TmFooter(onVersionClick, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * There is no defaults mask, so both parameters are required: title sits in bits 1-2 and
     * onBack in bits 4-5, each checked with f or h when the caller's group is empty.
     */
    public static final void TmSubPageHeader(String title, q9.a_2 onBack, o_2 composer, int changed) {
        r_2.e(title, "title");
        r_2.e(onBack, "onBack");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-135326422);
        int titleDirty;
        if ((changed & 6) == 0) {
            titleDirty = changed | (composerImpl.f(title) ? 4 : 2);
        } else {
            titleDirty = changed;
        }
        int dirty = (changed & 48) == 0 ? titleDirty | (composerImpl.h(onBack) ? 32 : 16) : titleDirty;
        if (composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            k1.o_2 baseModifier = k1.o_2.a;
            k1.r_2 rowModifier = d_2.c(baseModifier, 1.0f);
            k1.i_2 verticalAlignment = c_2.r;
            l1_2 measurePolicy = j1_2.a(w.k_2.a, verticalAlignment, composerImpl, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(rowModifier, composerImpl);
            j2.k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j2.j_2.f, composerImpl);
            b_2.z(localMap, j2.j_2.e, composerImpl);
            h setKeyHash = j2.j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            b_2.z(materialized, j2.j_2.d, composerImpl);
            // ((dirty >> 3) & 14) shifts onBack's group from bits 4-6 down to bits 1-3, so 32
            // becomes 4, and 196608 is added; the button content is a shared singleton lambda.
            u3_2.f(onBack, null, false, null, ComposableSingletons$TmComponentsKt.INSTANCE.getLambda$633169353$app_storeRelease(), composerImpl, ((dirty >> 3) & 14) | 196608, 30);
            if (!(1.0f > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1 with fill set makes the title take the row width left between the
            // leading button and the trailing 48 slot.
            LayoutWeightElement weightElement = new LayoutWeightElement(1.0f, true);
            u2.o0_2 titleStyle = ((q6) composerImpl.j(r6_2.a)).h;
            // (dirty & 14) | 196608 forwards only the title's group; the style is field h of the
            // r6_2.a value.
            h5_2.b(title, weightElement, 0L, 0L, null, y2.k_2.f, null, 0L, null, new f3.k_2(3), 0L, 0, false, 0, 0, titleStyle, composerImpl, (dirty & 14) | 196608, 0, 64988);
            // The trailing item uses the same 48 as TOUCH_MIN.
            w.e_2.d(d_2.i(baseModifier, 48), composerImpl);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new LabelActionFunction(title, onBack, changed, 1);
        }
    }

    private static final f0_2 subPageHeaderRecompose(String title, q9.a_2 onBack, int changed, o_2 composer, int forceChanged) {
        TmSubPageHeader(title, onBack, composer, b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * message sits in bits 1-2 and onRetry in bits 4-5; an omitted onRetry (defaults bit 1)
     * becomes null, leaving only the message.
     */
    public static final void TmError(String message, q9.a_2 onRetry, o_2 composer, int changed, int defaults) {
        r_2.e(message, "message");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(695795454);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.f(message) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int retryDefault = defaults & 2;
        if (retryDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onRetry) ? 32 : 16;
        }
        if (composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            if (retryDefault != 0) {
                onRetry = null;
            }
            k1.r_2 columnModifier = d_2.c(k1.o_2.a, 1.0f);
            // Children are spaced with w.k_2.g(4) and aligned with c_2.t, and a fixed 6 is passed
            // as the mask.
            t_2 measurePolicy = w.s_2.a(w.k_2.g(4), c_2.t, composerImpl, 6);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(columnModifier, composerImpl);
            j2.k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j2.j_2.f, composerImpl);
            b_2.z(localMap, j2.j_2.e, composerImpl);
            h setKeyHash = j2.j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            b_2.z(materialized, j2.j_2.d, composerImpl);
            // The message color is field w of the q0.a value, and only the message's group (dirty
            // & 14) is forwarded.
            h5_2.b(message, null, ((o0_2) composerImpl.j(q0.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, dirty & 14, 0, 131066);
            if (onRetry == null) {
                composerImpl.W(-2103157974);
                composerImpl.p(false);
            } else {
                composerImpl.W(-2103157973);
                // The retry call passes a fixed 805306368 rather than dirty bits, so onRetry's
                // group is not forwarded; its content is a shared singleton lambda.
                u3_2.i(onRetry, null, false, null, null, null, ComposableSingletons$TmComponentsKt.INSTANCE.getLambda$1766966552$app_storeRelease(), composerImpl, 805306368, 510);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new TmTextLambda(message, onRetry, changed, defaults);
        }
    }

    private static final f0_2 errorRecompose(String message, q9.a_2 onRetry, int changed, int defaults, o_2 composer, int forceChanged) {
        TmError(message, onRetry, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * With no parameters besides the composer, the skip test uses changed directly: N gets true
     * whenever any bit is set, so 0 gives false and 1 gives true. The scope object carries changed
     * with tag 9.
     */
    public static final void TmLoading(o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-740974259);
        if (composerImpl.N(changed & 1, changed != 0)) {
            s3_2.a(null, 0L, 0.0f, 0L, 0, composerImpl, 0, 31);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new IntContentLambda(changed, 9);
        }
    }

    private static final f0_2 loadingRecompose(int changed, o_2 composer, int forceChanged) {
        TmLoading(composer, b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * There are five groups: modifier (2/4, or 6 when defaults bit 0 is set), scrollable (16/32,
     * checked with g), spacing (128/256), horizontalPadding (1024/2048) and content (8192/16384).
     * content has no default.
     */
    public static final void TmScreen(k1.r_2 modifier, boolean scrollable, int spacing, int horizontalPadding, f_2 content, o_2 composer, int changed, int defaults) {
        int dirty = changed;
        r_2.e(content, "content");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-1159714296);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        }
        int scrollableDefault = defaults & 2;
        if (scrollableDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.g(scrollable) ? 32 : 16;
        }
        int spacingDefault = defaults & 4;
        if (spacingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.d(spacing) ? 256 : 128;
        }
        int paddingDefault = defaults & 8;
        if (paddingDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerImpl.d(horizontalPadding) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.h(content) ? 16384 : 8192;
        }
        // 9363 is 1+2+16+128+1024+8192, and the result equals 9362 only when bit 0 is clear and
        // all five groups hold their low value; any group at its high value, or bit 0 set, makes N
        // receive true.
        if (composerImpl.N(dirty & 1, (dirty & 9363) != 9362)) {
            if (modifierDefault != 0) {
                modifier = k1.o_2.a;
            }
            if (scrollableDefault != 0) {
                // Defaults are scrollable true, spacing 12 and horizontalPadding 16.
                scrollable = true;
            }
            if (spacingDefault != 0) {
                spacing = 12;
            }
            if (paddingDefault != 0) {
                horizontalPadding = 16;
            }
            // The caller's modifier is combined through g with d_2.c before w.e_2.m is applied.
            k1.r_2 screenModifier = w.e_2.m(modifier.g(d_2.c));
            // l_2.S with a value from l_2.L is added only when scrollable is true; both branches
            // are closed by the p(false) that follows.
            if (scrollable) {
                composerImpl.W(-2088895219);
                screenModifier = l_2.S(screenModifier, l_2.L(composerImpl));
            } else {
                composerImpl.W(-2088893876);
            }
            composerImpl.p(false);
            // horizontalPadding is passed together with a fixed 16, while spacing goes to w.k_2.g
            // for the column's measure policy.
            k1.r_2 paddedModifier = androidx.compose.foundation.layout.c_2.h(screenModifier, horizontalPadding, 16);
            t_2 measurePolicy = w.s_2.a(w.k_2.g(spacing), c_2.t, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(paddedModifier, composerImpl);
            j2.k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j2.j_2.f, composerImpl);
            b_2.z(localMap, j2.j_2.e, composerImpl);
            h setKeyHash = j2.j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            b_2.z(materialized, j2.j_2.d, composerImpl);
            // (dirty >> 9) & 112 moves content's group from bits 13-15 to bits 4-6, then 6 is
            // added. For example, 16384 becomes 32, so content receives 38; 8192 becomes 16,
            // giving 22.
            content.invoke(v_2.a, composerImpl, Integer.valueOf(((dirty >> 9) & 112) | 6));
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        // Java lambdas may capture only effectively final locals, and the four parameters are
        // reassigned in the default branch, so copies are captured instead.
        k1.r_2 finalModifier = modifier;
        boolean finalScrollable = scrollable;
        int finalSpacing = spacing;
        int finalPadding = horizontalPadding;
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // Unlike the other functions, this scope gets a Java lambda that calls screenLambda,
            // which forwards to screenRecompose with the caller's changed and defaults.
            scope.d = (nextComposer, forceChanged) -> screenLambda(finalModifier, finalScrollable, finalSpacing, finalPadding, content, changed, defaults, (o_2) nextComposer, (Integer) forceChanged);
        }
    }

    private static final f0_2 screenRecompose(k1.r_2 modifier, boolean scrollable, int spacing, int horizontalPadding, f_2 content, int changed, int defaults, o_2 composer, int forceChanged) {
        TmScreen(modifier, scrollable, spacing, horizontalPadding, content, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * Fixed text shown as the footer's first line; it is the only footer text that can carry the
     * tap handler.
     */
    public static final String getTM_COPYRIGHT_LINE() {
        return "v2.0.0 (139) · ©2026 示例工作室";
    }

    public static final float getTOUCH_MIN() {
        return TOUCH_MIN;
    }

    /**
     * Content given a label and a row scope; the skip test uses 17 and 16, which are bit 0 and bit
     * 4 of changed, before the label is passed on with default arguments.
     */
    private static final f0_2 backTextContent(String label, m1_2 rowScope, o_2 composer, int changed) {
        r_2.e(rowScope, "$this$TextButton");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    /**
     * These public forwarders reach the private recompose, content and click helpers and keep the
     * argument order, except invokeTmBack.
     */
    public static f0_2 invokeTmTitle(String text, k1.r_2 modifier, int maxLines, int changed, int defaults, o_2 composer, int forceChanged) {
        return titleRecompose(text, modifier, maxLines, changed, defaults, composer, forceChanged);
    }

    public static f0_2 invokeTmSubtle(String text, k1.r_2 modifier, int maxLines, int changed, int defaults, o_2 composer, int forceChanged) {
        return subtleRecompose(text, modifier, maxLines, changed, defaults, composer, forceChanged);
    }

    /**
     * Takes label before onBack and swaps them when calling backRecompose.
     */
    public static f0_2 invokeTmBack(String label, q9.a_2 onBack, int changed, int defaults, o_2 composer, int forceChanged) {
        return backRecompose(onBack, label, changed, defaults, composer, forceChanged);
    }

    public static f0_2 invokeTmBackLabel(String label, m1_2 rowScope, o_2 composer, int changed) {
        return backTextContent(label, rowScope, composer, changed);
    }

    public static f0_2 invokeTmLoading(int changed, o_2 composer, int forceChanged) {
        return loadingRecompose(changed, composer, forceChanged);
    }

    public static f0_2 invokeTmError(String message, q9.a_2 onRetry, int changed, int defaults, o_2 composer, int forceChanged) {
        return errorRecompose(message, onRetry, changed, defaults, composer, forceChanged);
    }

    /**
     * The forwarder the TmScreen scope lambda calls.
     */
    public static f0_2 screenLambda(k1.r_2 modifier, boolean scrollable, int spacing, int horizontalPadding, f_2 content, int changed, int defaults, o_2 composer, int forceChanged) {
        return screenRecompose(modifier, scrollable, spacing, horizontalPadding, content, changed, defaults, composer, forceChanged);
    }

    public static f0_2 invokeTmIconBadge(String emoji, k1.r_2 modifier, int changed, int defaults, o_2 composer, int forceChanged) {
        return iconBadgeRecompose(emoji, modifier, changed, defaults, composer, forceChanged);
    }

    /**
     * Takes the same callback and counter pair that TmFooter passes to MixedFunctionLambda.
     */
    public static f0_2 invokeTmFooterClick(q9.a_2 onVersionClick, z0_2 tapCount) {
        return footerClickHandler(onVersionClick, tapCount);
    }

    public static f0_2 invokeTmSubPageHeader(String title, q9.a_2 onBack, int changed, o_2 composer, int forceChanged) {
        return subPageHeaderRecompose(title, onBack, changed, composer, forceChanged);
    }

    public static f0_2 invokeTmFooter(q9.a_2 onVersionClick, int changed, int defaults, o_2 composer, int forceChanged) {
        return footerRecompose(onVersionClick, changed, defaults, composer, forceChanged);
    }
}
