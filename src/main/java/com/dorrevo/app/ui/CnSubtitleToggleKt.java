/*
 * CnSubtitleToggle emits one row containing a label and a fixed-size track, with a thumb box
 * inside the track. The thumb offset and the track colour come from State objects whose targets
 * switch on checked. A tap only calls onToggle and never changes checked, so the caller owns the
 * state and must pass the new value back in. The private lambda bodies supply the tap handler, the
 * semantics label and the re-invocation path, and are reached only through the public static
 * wrappers at the end.
 */
package com.dorrevo.app.ui;

import app.intensive.bridge.SheetActionLambda;

import androidx.compose.foundation.selection.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import callbacks.RecomposeLambda;

import g3.f_2;

import h2.m0_2;

import j2.h;
import j2.i_2;

import k1.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lambdas.SemanticsLambda;

import motion.s0;

import o.e_2;

import r1.i0_2;
import r1.j0_2;

import r2.g_2;
import r2.l_2;
import r2.v_2;
import r2.x_2;

import u0.h5_2;
import u0.o0_2;
import u0.q0;

import w.j1_2;
import w.k_2;
import w.l1_2;

import y0.n_2;
import y0.o1_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

import za.d_2;

/**
 * 中文字幕开关：左侧"中"字标签 + 右侧滑轨与滑块，整行可点击切换，
 * 滑块位置与滑轨颜色随开关状态做动画。
 */
public abstract class CnSubtitleToggleKt {

    /**
     * The width sets how far the thumb can travel: from THUMB_PAD to TRACK_W minus THUMB minus
     * THUMB_PAD.
     */
    private static final float TRACK_W = 34f;
    private static final float TRACK_H = 18f;
    private static final float THUMB = 14f;
    /**
     * THUMB_PAD equals (TRACK_H - THUMB) / 2 = 2, so the thumb keeps a margin of 2 on every side
     * at either end. The checked end is 34 - 14 - 2 = 18, so changing one constant without the
     * others breaks that symmetry.
     */
    private static final float THUMB_PAD = 2f;

    /**
     * Each parameter owns a bit slot in changed and in dirty: checked uses 2/4, onToggle 16/32 and
     * modifier 128/256. Bit 4 of defaultMask means the modifier was omitted.
     */
    public static final void CnSubtitleToggle(boolean checked, Function0<Unit> onToggle, r_2 modifier, Composer composer, int changed, int defaultMask) {
        s_2 composerImpl;
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        s_2 composerImpl2 = (s_2) composer;
        composerImpl2.X(-1438546044);
        int dirty = changed;
        // A slot already set in changed is kept as given. Only an empty slot is filled from g, h
        // or f: 4, 32 or 256 on a true result, and 2, 16 or 128 on false.
        if ((changed & 6) == 0) {
            dirty |= composerImpl2.g(checked) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl2.h(onToggle) ? 32 : 16;
        }
        // An omitted modifier fills its whole 384 slot, so f is never asked about it, and the
        // modifier is replaced by k1.o_2.a inside the body.
        if ((defaultMask & 4) != 0) {
            dirty |= 384;
            composerImpl = composerImpl2;
        } else if ((changed & 384) == 0) {
            composerImpl = composerImpl2;
            dirty |= composerImpl2.f(modifier) ? 256 : 128;
        } else {
            composerImpl = composerImpl2;
        }
        // 147 masks bit 1 plus the low bit of each slot. For example, changed 0 with g, h and f
        // all false gives dirty 146, so N receives false as its second argument.
        if (composerImpl.N(dirty & 1, (dirty & 147) != 146)) {
            s_2 composerImpl3 = composerImpl;
            k1.o_2 modifier2 = k1.o_2.a;
            if ((defaultMask & 4) != 0) {
                modifier = modifier2;
            }
            // colors is read once and feeds both the track colour and the label colour, so the two
            // switch together on checked.
            o0_2 colors = (o0_2) composerImpl3.j(q0.a);
            // 开启时滑块滑到右端，关闭时停在左端
            State thumbOffset = e_2.a(checked ? (TRACK_W - THUMB) - THUMB_PAD : THUMB_PAD, null, composerImpl3, 384, 10);
            State trackColor = s0.a(checked ? colors.a : colors.B, null, composerImpl3, 384, 10);
            // Only this clipped chain uses the caller's modifier. The track and thumb start from
            // k1.o_2.a, so the caller's modifier shapes the row alone.
            r_2 clipped = d_2.q(modifier, d0.e_2.a());
            g_2 role = new g_2(2);
            // 112 spans onToggle's slot, and the test holds only when that slot reads exactly 32.
            boolean onToggleChanged = (dirty & 112) == 32;
            Object toggleCallback = composerImpl3.K();
            u0_2 empty = n_2.a;
            // The tap callback is rebuilt and stored with g0 only when that test holds or K's
            // value equals n_2.a. Otherwise the stored SheetActionLambda is reused.
            if (onToggleChanged || toggleCallback == empty) {
                toggleCallback = new SheetActionLambda(2, onToggle);
                composerImpl3.g0(toggleCallback);
            }
            r_2 toggleable = b_2.d(clipped, checked, role, (Function1) toggleCallback);
            Object semanticsBlock = composerImpl3.K();
            // The semantics block captures no parameter, so it is created only when K's value
            // equals n_2.a and is not rebuilt when arguments change.
            if (semanticsBlock == empty) {
                semanticsBlock = new SemanticsLambda(9);
                composerImpl3.g0(semanticsBlock);
            }
            r_2 rowModifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.l(l_2.b(toggleable, false, (Function1) semanticsBlock), TmComponentsKt.getTOUCH_MIN(), TmComponentsKt.getTOUCH_MIN(), 0.0f, 12), 3), 4, 0.0f, 2);
            l1_2 rowPolicy = j1_2.a(k_2.g(5), k1.c_2.r, composerImpl3, 54);
            // The row and the inner track run the same sequence. A hash and a local map are taken
            // and the modifier is materialized, then Z is called. Next comes k(createNode) when S
            // is set or j0 otherwise, and after that the policy, local map, hash and modifier
            // setters in that order.
            int hashOfEntry = Long.hashCode(composerImpl3.T);
            o1_2 localMap = composerImpl3.l();
            r_2 materialized = k1.a_2.c(rowModifier, composerImpl3);
            i_2 createNode = j2.j_2.b;
            composerImpl3.Z();
            if (composerImpl3.S) {
                composerImpl3.k(createNode);
            } else {
                composerImpl3.j0();
            }
            h setPolicy = j2.j_2.f;
            y0.b_2.z(rowPolicy, setPolicy, composerImpl3);
            h setLocalMap = j2.j_2.e;
            y0.b_2.z(localMap, setLocalMap, composerImpl3);
            h setHash = j2.j_2.g;
            // The hash setter runs only when S is set or K's value differs from the hash.
            if (composerImpl3.S || !Intrinsics.areEqual(composerImpl3.K(), hashOfEntry)) {
                a5.r_2.v(hashOfEntry, composerImpl3, hashOfEntry, setHash);
            }
            h setModifier = j2.j_2.d;
            y0.b_2.z(materialized, setModifier, composerImpl3);
            long fontSize = b2.c_2.w(14);
            h5_2.b("中", null, checked ? colors.q_3 : colors.s, fontSize, null, y2.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl3, 199686, 0, 131026);
            // The track has a fixed TRACK_W by TRACK_H size, and its colour comes from the State
            // built by s0.a rather than straight from colors.
            r_2 track = d_2.q(androidx.compose.foundation.layout.d_2.j(modifier2, TRACK_W, TRACK_H), d0.e_2.a());
            long trackColorValue = CnSubtitleToggle$lambda$1(trackColor);
            i0_2 shape = j0_2.a;
            r_2 trackBackground = androidx.compose.foundation.a_2.b(track, trackColorValue, shape);
            m0_2 boxPolicy = w.n_2.d(k1.c_2.a, false);
            int hashOfEntry2 = Long.hashCode(composerImpl3.T);
            o1_2 localMap2 = composerImpl3.l();
            r_2 materialized2 = k1.a_2.c(trackBackground, composerImpl3);
            composerImpl3.Z();
            if (composerImpl3.S) {
                composerImpl3.k(createNode);
            } else {
                composerImpl3.j0();
            }
            y0.b_2.z(boxPolicy, setPolicy, composerImpl3);
            y0.b_2.z(localMap2, setLocalMap, composerImpl3);
            if (composerImpl3.S || !Intrinsics.areEqual(composerImpl3.K(), hashOfEntry2)) {
                a5.r_2.v(hashOfEntry2, composerImpl3, hashOfEntry2, setHash);
            }
            y0.b_2.z(materialized2, setModifier, composerImpl3);
            // The thumb's x offset is the current thumbOffset value, 2 or 18 at rest. It is then
            // aligned with k1.c_2.d, sized THUMB and given the track's shape.
            r_2 thumbPosition = androidx.compose.foundation.layout.c_2.e(modifier2, CnSubtitleToggle$lambda$0(thumbOffset), 0.0f, 2);
            k1.j_2 alignment = k1.c_2.d;
            w.n_2.a(androidx.compose.foundation.a_2.b(d_2.q(androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.a_2.a.a(thumbPosition, alignment), THUMB), d0.e_2.a), r1.r_2.c, shape), composerImpl3, 0);
            // There is one p(true) per Z call above: the first pairs with the track box, the
            // second with the row.
            composerImpl3.p(true);
            composerImpl3.p(true);
        } else {
            composerImpl.Q();
        }
        // This runs after either branch. When r() is non-null, its d gets a RecomposeLambda
        // holding every input except composer.
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new RecomposeLambda(checked, onToggle, modifier, changed, defaultMask);
        }
    }

    private static final float CnSubtitleToggle$lambda$0(State state) {
        // The State from e_2.a is read as f_2, and its float a is the offset.
        return ((f_2) state.getValue()).a;
    }

    private static final long CnSubtitleToggle$lambda$1(State state) {
        // The State from s0.a is read as r1.r_2, and its long a is the colour passed to the track
        // background.
        return ((r1.r_2) state.getValue()).a;
    }

    /**
     * The boolean from the toggle is ignored, and onToggle is called with no argument.
     */
    private static final Unit CnSubtitleToggle$lambda$2$0(Function0 onToggle, boolean value) {
        onToggle.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit CnSubtitleToggle$lambda$3$0(x_2 $this$semantics) {
        // The receiver is null-checked before the fixed label 中文字幕 is handed to v_2.c.
        Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
        v_2.c("中文字幕", $this$semantics);
        return Unit.INSTANCE;
    }

    private static final Unit CnSubtitleToggle$lambda$5(boolean checked, Function0 onToggle, r_2 modifier, int changed, int defaultMask, Composer composer, int force) {
        // This re-calls the composable with the captured arguments, passing changed with bit 1
        // ORed in through C.
        CnSubtitleToggle(checked, onToggle, modifier, composer, y0.b_2.C(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    // 以下入口供 lambda 类调用
    public static Unit applySubtitleSemantics(x_2 receiver) {
        // This forwards to the private semantics body unchanged.
        return CnSubtitleToggle$lambda$3$0(receiver);
    }

    public static Unit invokeToggle(Function0 onToggle, boolean value) {
        // The boolean argument reaches the private body, which drops it.
        return CnSubtitleToggle$lambda$2$0(onToggle, value);
    }

    public static Unit recomposeCnSubtitleToggle(boolean checked, Function0 onToggle, r_2 modifier, int changed, int defaultMask, Composer composer, int force) {
        // All seven arguments go to lambda$5, which calls CnSubtitleToggle again.
        return CnSubtitleToggle$lambda$5(checked, onToggle, modifier, changed, defaultMask, composer, force);
    }
}
