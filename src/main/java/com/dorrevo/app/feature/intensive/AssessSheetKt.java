/*
 * Draws an assessment card as a sheet and picks its body from the card's state. AssessSheet builds
 * the sheet state and a dismiss callback from the card, then draws a column with a title and one
 * body: a consent prompt, a waiting line while the card runs, or a view chosen by the card's
 * Result subtype. ScoreBody shows the overall score, four Dim figures, word chips that list only
 * weak words until expanded, and a QuotaLine footer. Each composable stores in its scope's d field
 * a lambda that calls it again with changed | 1. Score and word colours share the thresholds 80
 * and 75, with 60 used only for the overall score.
 */
package com.dorrevo.app.feature.intensive;

import app.ui.callbacks.i_2;
import app.ui.callbacks.y0_2;

import c9.f0_2;

import com.dorrevo.app.feature.assess.AssessRepository;
import com.dorrevo.app.feature.assess.AssessResponse;
import com.dorrevo.app.ui.TmComponentsKt;
import com.dorrevo.app.ui.theme.TmTheme;

import d9.m_2;
import d9.x_2;
import d9.y_2;
import d9.z_2;

import app.ui.glue.o2_2;

import e8.g_2;

import g1.k_2;

import app.feature.lambda.f_2;

import j2.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.coroutines.p_2;

import q9.c_2;
import q9.e_2;

import r1.j0_2;

import r9.r_2;

import u0.h5_2;
import u0.k4_2;
import u0.l4_2;
import u0.n2_2;
import u0.q0;
import u0.q6;
import u0.r6_2;
import u0.u3_2;

import u2.o0_2;

import w.j1_2;
import w.l1_2;
import w.n0_2;
import w.n1_2;
import w.t_2;
import w.u_2;

import y0.b1_2;
import y0.n_2;
import y0.o1_2;
import y0.o_2;
import y0.s2_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

import za.l_2;

public abstract class AssessSheetKt {
    /**
     * Entry composable. The caller's changed mask gives each parameter its own group of bits; a
     * group is filled in here only when the caller left it zero. It is set to the high value (4,
     * 32, 2048, 131072, 1048576) when h reports true for that argument, else to the low one (2,
     * 16, 1024, 65536, 524288). The defaults mask only matters at bit 64, which governs onUpgrade.
     */
    public static final void AssessSheet(AssessCard card, q9.a_2 onConsent, q9.a_2 onRetry, e_2 onWord, q9.a_2 onNext, q9.a_2 onClose, q9.a_2 onUpgrade, o_2 composer, int changed, int defaults) {
        int dirty = changed;
        q9.a_2 upgrade;
        r_2.e(card, "card");
        r_2.e(onConsent, "onConsent");
        r_2.e(onRetry, "onRetry");
        r_2.e(onWord, "onWord");
        r_2.e(onClose, "onClose");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(296776260);
        // Example: h(card) true and changed 0 gives dirty 4; the onConsent group then adds 32 or
        // 16 on top of it.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(card) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onConsent) ? 32 : 16;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.h(onWord) ? 2048 : 1024;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.h(onClose) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
            upgrade = onUpgrade;
        } else if ((changed & 1572864) == 0) {
            upgrade = onUpgrade;
            dirty |= composerImpl.h(onUpgrade) ? 1048576 : 524288;
        } else {
            upgrade = onUpgrade;
        }
        // 590867 is bit 0 plus the low bit of each tracked group (2+16+1024+65536+524288 = 590866,
        // plus 1). The second argument is false only when every tracked group holds its low value
        // and bit 0 is clear; when N returns false, Q is called and nothing is drawn.
        if (!composerImpl.N(dirty & 1, (590867 & dirty) != 590866)) {
            composerImpl.Q();
        } else {
            if ((defaults & 64) != 0) {
                upgrade = null;
            }
            // The callback built from the card is kept in the composer's slot (read with K, stored
            // with g0). It is rebuilt only when h(card) is true or the slot still holds the empty
            // marker n_2.a, so sheetState keeps the same callback object between passes.
            boolean cardChanged = composerImpl.h(card);
            Object confirmChange = composerImpl.K();
            u0_2 empty = n_2.a;
            if (cardChanged || confirmChange == empty) {
                confirmChange = new y0_2(7, card);
                composerImpl.g0(confirmChange);
            }
            k4_2 sheetState = n2_2.f((c_2) confirmChange, 0, composerImpl, 1);
            // (dirty & 458752) == 131072 checks that the onClose group (mask 0x70000) holds its
            // high value. So the dismiss callback is rebuilt when either the card or onClose is
            // flagged.
            boolean dismissChanged = composerImpl.h(card) | ((dirty & 458752) == 131072);
            Object dismiss = composerImpl.K();
            if (dismissChanged || dismiss == empty) {
                dismiss = new i_2(7, card, onClose);
                composerImpl.g0(dismiss);
            }
            // The content lambda captures upgrade after the defaults step, so a defaulted
            // onUpgrade arrives in the content as null.
            n2_2.a((q9.a_2) dismiss, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null, k_2.d(-1673660665, new f_2(card, onConsent, onWord, upgrade, 1), composerImpl), composerImpl, 0, 4090);
        }
        // The re-entry lambda passes the caller's original changed and defaults, not dirty, so the
        // default handling runs again on the next pass.
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            final q9.a_2 finalUpgrade = upgrade;
            scope.d = (nextComposer, ignored) -> invokeAssessSheetRecompose(card, onConsent, onRetry, onWord, onNext, onClose, finalUpgrade, changed, defaults, (o_2) nextComposer, (Integer) ignored);
        }
    }

    /**
     * Returns false only when the card is running and the requested value is Hidden. While scoring
     * is in progress the sheet refuses to hide, and every other change is accepted.
     */
    private static final boolean AssessSheet$lambda$0$0(AssessCard card, l4_2 value) {
        r_2.e(value, "it");
        return !card.getRunning() || value != l4_2.Hidden;
    }

    /**
     * Calls onClose only when the card is not running, so a dismiss request during scoring does
     * nothing. This mirrors the Hidden check above.
     */
    private static final f0_2 AssessSheet$lambda$1$0(AssessCard card, q9.a_2 onClose) {
        if (!card.getRunning()) {
            onClose.invoke();
        }
        return f0_2.a;
    }

    /**
     * Sheet content. It lays out a column that fills the width, is scrollable, has 20 horizontal
     * padding plus a 28 value passed to c_2.k, and puts 10 of spacing between children. The title
     * is always first, followed by exactly one body.
     */
    private static final f0_2 AssessSheet$lambda$2(AssessCard card, q9.a_2 onConsent, e_2 onWord, q9.a_2 onUpgrade, u_2 ModalBottomSheet, o_2 composer, int changed) {
        r_2.e(ModalBottomSheet, "$this$ModalBottomSheet");
        // notSkipping is false only when bit 4 is set and bit 0 is clear in changed; in that case
        // N may return false, and Q is called instead of drawing.
        boolean notSkipping = (changed & 17) != 16;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, notSkipping)) {
            k1.o_2 modifier = k1.o_2.a;
            k1.r_2 scrollable = l_2.S(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), l_2.L(composerImpl));
            float horizontal = 20;
            k1.r_2 padded = androidx.compose.foundation.layout.c_2.k(scrollable, horizontal, 0.0f, horizontal, 28, 2);
            float spacing = 10;
            t_2 column = w.s_2.a(w.k_2.g(spacing), k1.c_2.t, composerImpl, 6);
            // The layout node is set up in a fixed order: Z, then k(constructor) when S is true or
            // j0 otherwise, then the measure policy, locals, hash and modifier. The hash is
            // written only when S is true or the stored value differs. The p(true) call near the
            // end closes this node, so children must be emitted between the two.
            int hashCode = Long.hashCode(composerImpl.T);
            o1_2 locals = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(padded, composerImpl);
            j2.k_2.l.getClass();
            j2.i_2 constructor = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(column, j_2.f, composerImpl);
            y0.b_2.z(locals, j_2.e, composerImpl);
            j2.h setHash = j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), hashCode)) {
                a5.r_2.v(hashCode, composerImpl, hashCode, setHash);
            }
            y0.b_2.z(materialized, j_2.d, composerImpl);
            TmComponentsKt.TmTitle(card.getTitle(), null, 0, composerImpl, 0, 6);
            // Branch order sets priority: a card needing consent shows the consent body even if it
            // is also running, and the running state hides any result.
            if (card.getNeedsConsent()) {
                // Each W call opens a keyed group that must be closed by exactly one p(false) on
                // every path out of the branch. This includes the path that throws, so the groups
                // stay balanced.
                composerImpl.W(-842765421);
                ConsentBody(onConsent, composerImpl, 0);
                composerImpl.p(false);
            } else if (card.getRunning()) {
                composerImpl.W(-355867109);
                TmComponentsKt.TmLoading(composerImpl, 0);
                TmComponentsKt.TmSubtle("\u6b63\u5728\u6253\u5206\u2026\u6574\u6bb5\u53ef\u80fd\u8981\u7b49\u5341\u51e0\u79d2\uff0c\u522b\u9000\u51fa\u8fd9\u4e00\u9875\u3002", null, 0, composerImpl, 6, 6);
                composerImpl.p(false);
            } else {
                composerImpl.W(-355678908);
                // The card's result is handled by subtype; a null result falls through to the last
                // branch.
                AssessRepository.Result result = card.getResult();
                if (result instanceof AssessRepository.Result.Scored) {
                    composerImpl.W(-842756710);
                    ScoreBody(((AssessRepository.Result.Scored) result).getResponse(), onWord, composerImpl, 0);
                    composerImpl.p(false);
                } else if (result instanceof AssessRepository.Result.TooLong) {
                    composerImpl.W(-842748552);
                    TmComponentsKt.TmSubtle("这段有 " + ((AssessRepository.Result.TooLong) result).getDurationMs() / 1000 + " 秒，超过了单次测评的上限，分成几段再试。", null, 0, composerImpl, 0, 6);
                    composerImpl.p(false);
                } else if (result instanceof AssessRepository.Result.TooLarge) {
                    composerImpl.W(-842739165);
                    AssessRepository.Result.TooLarge tooLarge = (AssessRepository.Result.TooLarge) result;
                    // Shows the size in MB as bytes / 1024 / 1024 with one decimal. For example,
                    // 5767168 bytes becomes 5.5. String.format without a Locale uses the default
                    // locale, so the decimal mark can differ between devices.
                    TmComponentsKt.TmSubtle(String.format("\u8fd9\u6bb5\u5f55\u97f3\u592a\u5927\u4e86\uff08%.1f MB\uff09\uff0c\u5f55\u77ed\u4e00\u70b9\u518d\u6d4b\u3002", Arrays.copyOf(new Object[]{Double.valueOf(tooLarge.getBytes() / 1024.0 / 1024.0)}, 1)), null, 0, composerImpl, 0, 6);
                    composerImpl.p(false);
                } else if (result instanceof AssessRepository.Result.DecodeFailed) {
                    composerImpl.W(-842727898);
                    AssessRepository.Result.DecodeFailed decodeFailed = (AssessRepository.Result.DecodeFailed) result;
                    // A fixed message is built around the failure stage reported by DecodeFailed.
                    TmComponentsKt.TmSubtle(p_2.d("\u8fd9\u6bb5\u5f55\u97f3\u5904\u7406\u5931\u8d25\u4e86\uff08", decodeFailed.getStage(), "\uff09\uff0c\u91cd\u5f55\u4e00\u6b21\u518d\u8bd5\u3002"), null, 0, composerImpl, 0, 6);
                    composerImpl.p(false);
                } else if (result instanceof AssessRepository.Result.Failed) {
                    composerImpl.W(-354638176);
                    AssessRepository.Result.Failed failed = (AssessRepository.Result.Failed) result;
                    TmComponentsKt.TmSubtle(failed.getMessage(), null, 0, composerImpl, 0, 6);
                    // The upgrade button appears only when the quota is exhausted and onUpgrade is
                    // non-null. onUpgrade is null whenever the caller set defaults bit 64. A
                    // spacer of height 10 (spacing) separates the button from the message.
                    if (failed.getQuotaExhausted() && onUpgrade != null) {
                        composerImpl.W(-354025740);
                        w.e_2.d(androidx.compose.foundation.layout.d_2.d(modifier, spacing), composerImpl);
                        Rb[] buttons = new Rb[1];
                        buttons[0] = new Rb("开通会员，每天可测 50 次", RbStyle.Next, false, null, onUpgrade, 12, null);
                        IntensiveControlsKt.RbRow(buttons, composerImpl, 0);
                    } else {
                        composerImpl.W(-359854267);
                    }
                    composerImpl.p(false);
                    composerImpl.p(false);
                } else {
                    // Any other non-null Result subtype closes its group and then throws c9.f_2.
                    // Only a null result reaches the fixed fallback line.
                    if (result != null) {
                        composerImpl.W(-842757506);
                        composerImpl.p(false);
                        throw new c9.f_2();
                    }
                    composerImpl.W(-842697043);
                    TmComponentsKt.TmSubtle("没有结果", null, 0, composerImpl, 6, 6);
                    composerImpl.p(false);
                }
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    /**
     * Re-entry for AssessSheet: it calls the function again with changed | 1 passed through
     * y0.b_2.C and the same defaults.
     */
    private static final f0_2 AssessSheet$lambda$3(AssessCard card, q9.a_2 onConsent, q9.a_2 onRetry, e_2 onWord, q9.a_2 onNext, q9.a_2 onClose, q9.a_2 onUpgrade, int changed, int defaults, o_2 composer, int ignored) {
        AssessSheet(card, onConsent, onRetry, onWord, onNext, onClose, onUpgrade, composer, y0.b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * Shows a fixed notice and one Rb row whose action is onConsent. Nothing is uploaded or scored
     * here; consent only flows out through the callback.
     */
    private static final void ConsentBody(q9.a_2 onConsent, o_2 composer, int changed) {
        int dirty;
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(321177641);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(onConsent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 3) != 2 is false only when the onConsent group holds its low value 2 and bit 0
        // is clear.
        if (!composerImpl.N(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.Q();
        } else {
            TmComponentsKt.TmSubtle("\u53d1\u97f3\u6d4b\u8bc4\u9700\u8981\u628a\u4f60\u521a\u624d\u7684\u5f55\u97f3\u4e0a\u4f20\u5230\u670d\u52a1\u5668\u6253\u5206\u3002\u5f55\u97f3\u5c5e\u4e8e\u654f\u611f\u4e2a\u4eba\u4fe1\u606f\uff0c\u9700\u8981\u4f60\u5355\u72ec\u6388\u6743\u540e\u624d\u4f1a\u4e0a\u4f20\uff1b\u4e0d\u540c\u610f\u4e5f\u53ef\u4ee5\u7ee7\u7eed\u4f7f\u7528\u5176\u5b83\u529f\u80fd\u3002", null, 0, composerImpl, 0, 6);
            Rb[] buttons = new Rb[1];
            buttons[0] = new Rb("同意并测评", RbStyle.Next, false, null, onConsent, 12, null);
            IntensiveControlsKt.RbRow(buttons, composerImpl, 0);
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // Stores re-entry data (onConsent and the original changed) as a g_2 object in the
            // scope's d field.
            scope.d = new g_2(onConsent, changed, 2);
        }
    }

    private static final f0_2 consentBodyRecompose(q9.a_2 onConsent, int changed, o_2 composer, int ignored) {
        ConsentBody(onConsent, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * Shows a label followed by the value formatted by trim1, in a row with 3 of spacing. A null
     * value draws nothing at all.
     */
    private static final void Dim(String label, Double value, o_2 composer, int changed) {
        int dirty;
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(827340905);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(value) ? 32 : 16;
        }
        if (!composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            composerImpl.Q();
        } else {
            // With a null value the re-entry is registered and the method returns before the row
            // node is opened. No group is left open, and the trim1 call below never sees a null to
            // unbox.
            if (value == null) {
                u1_2 scope = composerImpl.r();
                if (scope != null) {
                    scope.d = new h8.d_2(label, value, changed, 0);
                    return;
                }
                return;
            }
            k1.i_2 vertical = k1.c_2.s;
            l1_2 row = j1_2.a(w.k_2.g(3), vertical, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.T);
            o1_2 locals = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(k1.o_2.a, composerImpl);
            j2.k_2.l.getClass();
            j2.i_2 constructor = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(row, j_2.f, composerImpl);
            y0.b_2.z(locals, j_2.e, composerImpl);
            j2.h setHash = j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), hashCode)) {
                a5.r_2.v(hashCode, composerImpl, hashCode, setHash);
            }
            y0.b_2.z(materialized, j_2.d, composerImpl);
            s2_2 typography = r6_2.a;
            o0_2 labelStyle = ((q6) composerImpl.j(typography)).o;
            // dirty & 14 passes the label's own change bits on to the text call; the label uses
            // colour s and style o from the theme.
            h5_2.b(label, null, ((u0.o0_2) composerImpl.j(q0.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, labelStyle, composerImpl, dirty & 14, 3456, 53242);
            String formatted = trim1(value);
            o0_2 valueStyle = ((q6) composerImpl.j(typography)).m;
            // The value text uses style m and weight y2.k_2.e, with a fixed flag mask of 196608
            // instead of bits taken from dirty.
            h5_2.b(formatted, null, 0L, 0L, null, y2.k_2.e, null, 0L, null, null, 0L, 0, false, 1, 0, valueStyle, composerImpl, 196608, 3456, 53214);
            composerImpl.p(true);
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new h8.d_2(label, value, changed, 1);
        }
    }

    /**
     * dimRecompose1 and dimRecompose2 have the same body; both re-run Dim with changed | 1.
     */
    private static final f0_2 dimRecompose1(String label, Double value, int changed, o_2 composer, int ignored) {
        Dim(label, value, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    private static final f0_2 dimRecompose2(String label, Double value, int changed, o_2 composer, int ignored) {
        Dim(label, value, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * Picks one quota line. When pack days are present it shows an unlimited line with the days
     * left. Otherwise, with remainingToday null it draws nothing. Otherwise it shows the remaining
     * count plus an optional suffix.
     */
    private static final void QuotaLine(AssessResponse assessResponse, o_2 composer, int changed) {
        int dirty;
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(892561114);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(assessResponse) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (!composerImpl.N(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.Q();
        } else {
            String str;
            if (assessResponse.getAssessPackDaysLeft() != null) {
                str = "无限次数 · 剩 " + assessResponse.getAssessPackDaysLeft() + " 天";
            } else {
                // Like the null case in Dim, this path registers re-entry and returns before any
                // text is drawn.
                if (assessResponse.getRemainingToday() == null) {
                    u1_2 scope = composerImpl.r();
                    if (scope != null) {
                        scope.d = new h8.c_2(assessResponse, changed, 0);
                        return;
                    }
                    return;
                }
                Integer remainingToday = assessResponse.getRemainingToday();
                Number dailyQuota = assessResponse.getDailyQuota();
                String quotaSuffix;
                // The suffix comes from p_2.b with dailyQuota and "/". It falls back to "" when
                // dailyQuota is null or p_2.b returns null, so the count is still shown without a
                // total.
                if (dailyQuota == null || (quotaSuffix = p_2.b(dailyQuota.intValue(), "/")) == null) {
                    quotaSuffix = "";
                }
                str = "剩余 " + remainingToday + quotaSuffix + " 次";
            }
            o0_2 style = ((q6) composerImpl.j(r6_2.a)).l;
            h5_2.b(str, null, ((u0.o0_2) composerImpl.j(q0.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, style, composerImpl, 0, 3456, 53242);
        }
        // This re-entry is registered after the text path; the early-return path above uses a
        // separate h8.c_2 instance with tag 0.
        u1_2 scope = composerImpl.r();
        if (scope == null) {
            return;
        }
        scope.d = new h8.c_2(assessResponse, changed, 1);
    }

    private static final f0_2 quotaLineRecompose1(AssessResponse assessResponse, int changed, o_2 composer, int ignored) {
        QuotaLine(assessResponse, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    private static final f0_2 quotaLineRecompose2(AssessResponse assessResponse, int changed, o_2 composer, int ignored) {
        QuotaLine(assessResponse, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * Score view. It has a large overall score, a flow row of four Dim figures, a header with a
     * weak-word count and expand toggle, the word chips, and a footer with a hint and QuotaLine.
     * The chips list only weak words until the toggle is used.
     */
    private static final void ScoreBody(AssessResponse assessResponse, e_2 onWord, o_2 composer, int changed) {
        int dirty;
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(1422591200);
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.h(assessResponse) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onWord) ? 32 : 16;
        }
        if (!composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            composerImpl.Q();
        } else {
            // A null overall score shows "—". scoreColor still receives the null and returns
            // colour s, so the dash is drawn in that colour.
            Number overall = assessResponse.getOverall();
            String trim1 = overall != null ? trim1(overall.doubleValue()) : null;
            if (trim1 == null) {
                trim1 = "—";
            }
            long scoreSize = b2.c_2.w(56);
            y2.k_2 bold = y2.k_2.e;
            h5_2.b(trim1, null, scoreColor(assessResponse.getOverall(), composerImpl, 0), scoreSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131026);
            w.i_2 dimSpacing = w.k_2.g(14);
            float chipSpacing = 6;
            w.e_2.b(null, dimSpacing, w.k_2.g(chipSpacing), null, 0, 0, k_2.d(1617608475, new o2_2(2, assessResponse), composerImpl), composerImpl, 1573296, 57);
            // A null words list is replaced by d9.u_2.a. z_2 pairs each word with its position in
            // the full list: x_2.a holds the index and x_2.b the word. Weak entries keep that
            // index, so tapping a filtered chip still reports the word's position in the full
            // list.
            List<AssessResponse.Word> words = assessResponse.getWords();
            List allWords = words == null ? d9.u_2.a : words;
            ArrayList weakWords = new ArrayList<>();
            z_2 indexed = new z_2(allWords.iterator());
            while (indexed.b.hasNext()) {
                // Example: dp "0" with score 80 is not weak; dp null with score 74.9 is weak; any
                // other non-null dp such as "16" counts as weak whatever the score.
                Object next = indexed.next();
                AssessResponse.Word word = (AssessResponse.Word) ((x_2) next).b;
                // Words flagged with a nonzero dp or scored below 75 need work.
                if (word.getDp() != null && !r_2.a(word.getDp(), "0") || word.getScore() != null && word.getScore() < 75.0) {
                    weakWords.add(next);
                }
            }
            // The expanded flag is recreated as false whenever f(assessResponse) reports true or
            // the slot is empty, so each new response starts collapsed.
            boolean responseChanged = composerImpl.f(assessResponse);
            Object expandedState = composerImpl.K();
            u0_2 empty = n_2.a;
            if (responseChanged || expandedState == empty) {
                expandedState = y0.b_2.u(Boolean.FALSE);
                composerImpl.g0(expandedState);
            }
            b1_2 expanded = (b1_2) expandedState;
            s2_2 colors = q0.a;
            u3_2.e(null, 0.0f, r1.r_2.b(0.08f, ((u0.o0_2) composerImpl.j(colors)).q_3), composerImpl, 0, 3);
            k1.o_2 modifier = k1.o_2.a;
            k1.r_2 fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f);
            k1.i_2 centerVertically = k1.c_2.r;
            l1_2 headerRow = j1_2.a(w.k_2.a, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.T);
            o1_2 locals = composerImpl.l();
            k1.r_2 materialized = k1.a_2.c(fillWidth, composerImpl);
            j2.k_2.l.getClass();
            j2.i_2 constructor = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            j2.h setMeasurePolicy = j_2.f;
            y0.b_2.z(headerRow, setMeasurePolicy, composerImpl);
            j2.h setLocals = j_2.e;
            y0.b_2.z(locals, setLocals, composerImpl);
            j2.h setHash = j_2.g;
            if (composerImpl.S || !r_2.a(composerImpl.K(), hashCode)) {
                a5.r_2.v(hashCode, composerImpl, hashCode, setHash);
            }
            j2.h setModifier = j_2.d;
            y0.b_2.z(materialized, setModifier, composerImpl);
            TmComponentsKt.TmSubtle("整句逐词", null, 0, composerImpl, 6, 6);
            // The weak-word count appears only when at least one word is weak; the else branch
            // opens an empty group so W and p(false) stay paired.
            if (!weakWords.isEmpty()) {
                composerImpl.W(-768476279);
                w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifier, 8), composerImpl);
                TmComponentsKt.TmSubtle(p_2.b(weakWords.size(), "待提升 "), null, 0, composerImpl, 0, 6);
            } else {
                composerImpl.W(-777462714);
            }
            composerImpl.p(false);
            n1_2 rowScope = n1_2.a;
            w.e_2.d(rowScope.a(modifier, true), composerImpl);
            List shown;
            // The toggle appears only when the response has words. Its text and arrow depend on
            // the current expanded value, and its click handler is cached against the expanded
            // state object.
            if (!allWords.isEmpty()) {
                composerImpl.W(-768233177);
                String toggleText = a5.r_2.j(isExpanded(expanded) ? "\u53ea\u770b\u5f85\u63d0\u5347" : p_2.c(allWords.size(), "\u663e\u793a\u5168\u90e8 ", " \u4e2a"), isExpanded(expanded) ? " \u2303" : " \u2304");
                long toggleSize = b2.c_2.v(12.5);
                y2.k_2 medium = y2.k_2.f;
                long primary = ((u0.o0_2) composerImpl.j(colors)).j;
                k1.r_2 clipped = za.d_2.q(modifier, d0.e_2.b(999));
                boolean stateChanged = composerImpl.f(expanded);
                Object toggle = composerImpl.K();
                if (stateChanged || toggle == empty) {
                    toggle = new d8.d_2(expanded, 6);
                    composerImpl.g0(toggle);
                }
                k1.r_2 toggleModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.d(clipped, false, null, null, (q9.a_2) toggle, 15), 10, 12);
                // shown is set to weakWords in both branches. It is replaced below only when the
                // list is expanded.
                shown = weakWords;
                h5_2.b(toggleText, toggleModifier, primary, toggleSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131024);
            } else {
                shown = weakWords;
                composerImpl.W(-777462714);
            }
            composerImpl.p(false);
            composerImpl.p(true);
            // When expanded, shown becomes a list built from all words. Its elements must also be
            // x_2 pairs, because wordChips casts each one to x_2 to read the index and word.
            if (isExpanded(expanded)) {
                shown = m_2.V0(new y_2(0, new a0.d_2(1, allWords)));
            }
            // An empty shown list gives one of two fixed lines, chosen by whether the response had
            // any words at all. Otherwise the chips are drawn in a flow row with spacing 6.
            if (shown.isEmpty()) {
                composerImpl.W(1975416252);
                TmComponentsKt.TmSubtle(allWords.isEmpty() ? "\u8fd9\u53e5\u6ca1\u6709\u9010\u8bcd\u660e\u7ec6" : "\u8fd9\u53e5\u6bcf\u4e2a\u8bcd\u90fd\u5ff5\u5f97\u4e0d\u9519 \ud83d\udc4d", null, 0, composerImpl, 0, 6);
                composerImpl.p(false);
            } else {
                composerImpl.W(1975589914);
                w.e_2.b(null, w.k_2.g(chipSpacing), w.k_2.g(chipSpacing), null, 0, 0, k_2.d(-427021321, new a0.s_2(2, shown, onWord), composerImpl), composerImpl, 1573296, 57);
                composerImpl.p(false);
            }
            u3_2.e(null, 0.0f, r1.r_2.b(0.08f, ((u0.o0_2) composerImpl.j(colors)).q_3), composerImpl, 0, 3);
            k1.r_2 footerWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f);
            // The footer row reuses the constructor, measure-policy, locals, hash and modifier
            // setters captured for the header row, in the same order. Its hash is compared and
            // written separately.
            l1_2 footerRow = j1_2.a(w.k_2.g(8), centerVertically, composerImpl, 54);
            int footerHash = Long.hashCode(composerImpl.T);
            o1_2 footerLocals = composerImpl.l();
            k1.r_2 footerModifier = k1.a_2.c(footerWidth, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(footerRow, setMeasurePolicy, composerImpl);
            y0.b_2.z(footerLocals, setLocals, composerImpl);
            if (composerImpl.S || !r_2.a(composerImpl.K(), footerHash)) {
                a5.r_2.v(footerHash, composerImpl, footerHash, setHash);
            }
            y0.b_2.z(footerModifier, setModifier, composerImpl);
            k1.r_2 hintModifier = rowScope.a(modifier, false);
            o0_2 hintStyle = ((q6) composerImpl.j(r6_2.a)).l;
            // The hint takes the row weight from rowScope.a with false. A spacer weighted with
            // true then sits between it and QuotaLine.
            h5_2.b("点单词，先听你自己的，再听标准发音", hintModifier, ((u0.o0_2) composerImpl.j(colors)).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, hintStyle, composerImpl, 6, 3120, 55288);
            w.e_2.d(rowScope.a(modifier, true), composerImpl);
            // dirty & 14 forwards the assessResponse change bits, so QuotaLine can skip when the
            // response is unchanged.
            QuotaLine(assessResponse, composerImpl, dirty & 14);
            composerImpl.p(true);
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new a0.z_2(assessResponse, onWord, changed, 7);
        }
    }

    /**
     * Flow-row content: four Dim figures for accuracy, fluency, integrity and standard, each with
     * a fixed label. Each call passes 6 in changed for its label group, so Dim does not test the
     * literal label with f.
     */
    private static final f0_2 scoreBodyFlowRow(AssessResponse assessResponse, n0_2 FlowRow, o_2 composer, int changed) {
        r_2.e(FlowRow, "$this$FlowRow");
        boolean notSkipping = (changed & 17) != 16;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, notSkipping)) {
            Dim("\u51C6\u786E", assessResponse.getAccuracy(), composerImpl, 6);
            Dim("\u6D41\u5229", assessResponse.getFluency(), composerImpl, 6);
            Dim("\u5B8C\u6574", assessResponse.getIntegrity(), composerImpl, 6);
            Dim("\u6807\u51C6", assessResponse.getStandard(), composerImpl, 6);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    /**
     * The expanded flag is a state object read through getValue. Reads during composition tie the
     * toggle text and chip list to this flag.
     */
    private static final boolean isExpanded(b1_2 expanded) {
        return ((Boolean) expanded.getValue()).booleanValue();
    }

    private static final void setExpanded(b1_2 expanded, boolean value) {
        expanded.setValue(Boolean.valueOf(value));
    }

    /**
     * Flips the flag, e.g. false becomes true, which switches ScoreBody from weak words to the
     * full list on its next pass.
     */
    private static final f0_2 toggleExpanded(b1_2 expanded) {
        setExpanded(expanded, !isExpanded(expanded));
        return f0_2.a;
    }

    /**
     * Draws one WordChip per x_2 entry. Each chip's tap handler is cached and rebuilt only when
     * f(word), f(onWord) or d(index) reports true, or the slot is empty.
     */
    private static final f0_2 wordChips(List list, e_2 onWord, n0_2 FlowRow, o_2 composer, int changed) {
        r_2.e(FlowRow, "$this$FlowRow");
        boolean notSkipping = (changed & 17) != 16;
        s_2 composerImpl = (s_2) composer;
        if (!composerImpl.N(changed & 1, notSkipping)) {
            composerImpl.Q();
        } else {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                x_2 entry = (x_2) it.next();
                int index = entry.a;
                AssessResponse.Word word = (AssessResponse.Word) entry.b;
                boolean invalid = composerImpl.f(word) | composerImpl.f(onWord) | composerImpl.d(index);
                Object onTap = composerImpl.K();
                if (invalid || onTap == n_2.a) {
                    onTap = new h8.b_2(word, onWord, index, 0);
                    composerImpl.g0(onTap);
                }
                WordChip(word, (q9.a_2) onTap, composerImpl, 0);
            }
        }
        return f0_2.a;
    }

    /**
     * Reports the tapped word's index in the full list together with its text. A word with null
     * text produces no callback.
     */
    private static final f0_2 onWordTap(AssessResponse.Word word, e_2 onWord, int index) {
        String word2 = word.getWord();
        if (word2 != null) {
            onWord.invoke(Integer.valueOf(index), word2);
        }
        return f0_2.a;
    }

    private static final f0_2 scoreBodyRecompose(AssessResponse assessResponse, e_2 onWord, int changed, o_2 composer, int ignored) {
        ScoreBody(assessResponse, onWord, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * One word chip. The label is the word text ("" when null), plus a space and trim1(score) when
     * dp is not "16" and the score is present. For example, a word whose score trims to "82.5"
     * reads "hello 82.5".
     */
    private static final void WordChip(AssessResponse.Word word, q9.a_2 onClick, o_2 composer, int changed) {
        int dirty;
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-1161742875);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(word) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onClick) ? 32 : 16;
        }
        if (composerImpl.N(dirty & 1, (dirty & 19) != 18)) {
            StringBuilder builder = new StringBuilder();
            String text = word.getWord();
            builder.append(text == null ? "" : text);
            if (!r_2.a(word.getDp(), "16")) {
                Number score = word.getScore();
                if (score != null) {
                    double scoreValue = score.doubleValue();
                    builder.append(' ');
                    builder.append(trim1(scoreValue));
                }
            }
            String label = builder.toString();
            // The text colour comes from wordColor with dirty & 14, i.e. the word's change bits.
            long color = wordColor(word, composerImpl, dirty & 14);
            // Background alpha: dp "16" uses 0.16; otherwise score ≥ 80 uses 0.14, score < 75 uses
            // 0.18, and 75 up to 80 or a null score use 0.06. For example, score 77 gives 0.06.
            float alpha;
            if (r_2.a(word.getDp(), "16")) {
                alpha = 0.16f;
            } else if (word.getScore() != null) {
                if (word.getScore() >= 80.0) {
                    alpha = 0.14f;
                } else if (word.getScore() < 75.0) {
                    alpha = 0.18f;
                } else {
                    alpha = 0.06f;
                }
            } else {
                alpha = 0.06f;
            }
            o0_2 style = ((q6) composerImpl.j(r6_2.a)).n;
            // Weight y2.k_2.e applies only to scored words below 75 that are not dp "16"; the rest
            // use y2.k_2.d. The decoration f3.l_2.d is set only for dp "16".
            y2.k_2 weight = word.getScore() != null && word.getScore().doubleValue() < 75.0 && !r_2.a(word.getDp(), "16") ? y2.k_2.e : y2.k_2.d;
            f3.l_2 decoration = r_2.a(word.getDp(), "16") ? f3.l_2.d : null;
            d0.d_2 shape = d0.e_2.a();
            k1.r_2 modifier = k1.o_2.a;
            // Chips for dp "16" words are not clickable.
            h5_2.b(label, androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.b(za.d_2.q(modifier, shape), r1.r_2.b(alpha, color), j0_2.a).g(!r_2.a(word.getDp(), "16") ? androidx.compose.foundation.a_2.d(modifier, false, "\u542c\u53d1\u97f3", null, onClick, 13) : modifier), 10, 5), color, 0L, null, weight, null, 0L, decoration, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 65240);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // Re-entry data for the chip is the word, onClick and the original changed, stored as
            // an a0.z_2 with tag 6.
            scope.d = new a0.z_2(word, onClick, changed, 6);
        }
    }

    private static final f0_2 wordChipRecompose(AssessResponse.Word word, q9.a_2 onClick, int changed, o_2 composer, int ignored) {
        WordChip(word, onClick, composer, y0.b_2.C(changed | 1));
        return f0_2.a;
    }

    /**
     * This method and the public invoke* methods after it forward their arguments unchanged to the
     * matching private method above and return its result.
     */
    public static f0_2 invokeWordChipRecompose(AssessResponse.Word word, q9.a_2 onClick, int changed, o_2 composer, int ignored) {
        return wordChipRecompose(word, onClick, changed, composer, ignored);
    }

    public static f0_2 invokeToggleExpanded(b1_2 expanded) {
        return toggleExpanded(expanded);
    }

    public static f0_2 invokeWordChips(List list, e_2 onWord, n0_2 flowRow, o_2 composer, int changed) {
        return wordChips(list, onWord, flowRow, composer, changed);
    }

    public static f0_2 invokeQuotaLineRecompose1(AssessResponse assessResponse, int changed, o_2 composer, int ignored) {
        return quotaLineRecompose1(assessResponse, changed, composer, ignored);
    }

    public static f0_2 invokeAssessSheetRecompose(AssessCard card, q9.a_2 onConsent, q9.a_2 onRetry, e_2 onWord, q9.a_2 onNext, q9.a_2 onClose, q9.a_2 onUpgrade, int changed, int defaults, o_2 composer, int ignored) {
        return AssessSheet$lambda$3(card, onConsent, onRetry, onWord, onNext, onClose, onUpgrade, changed, defaults, composer, ignored);
    }

    /**
     * Forwards to the sheet value check, which returns false only for Hidden while the card is
     * running.
     */
    public static boolean invokeSheetValueCheck(AssessCard card, l4_2 value) {
        return AssessSheet$lambda$0$0(card, value);
    }

    public static f0_2 invokeConsentBodyRecompose(q9.a_2 onConsent, int changed, o_2 composer, int ignored) {
        return consentBodyRecompose(onConsent, changed, composer, ignored);
    }

    public static f0_2 invokeSheetContent(AssessCard card, q9.a_2 onConsent, e_2 onWord, q9.a_2 onUpgrade, u_2 sheetScope, o_2 composer, int changed) {
        return AssessSheet$lambda$2(card, onConsent, onWord, onUpgrade, sheetScope, composer, changed);
    }

    public static f0_2 invokeQuotaLineRecompose2(AssessResponse assessResponse, int changed, o_2 composer, int ignored) {
        return quotaLineRecompose2(assessResponse, changed, composer, ignored);
    }

    /**
     * Forwards to the dismiss handler, which calls onClose only when the card is not running.
     */
    public static f0_2 invokeDismiss(AssessCard card, q9.a_2 onClose) {
        return AssessSheet$lambda$1$0(card, onClose);
    }

    /**
     * Forwards a chip tap; onWord is called only when the word has text.
     */
    public static f0_2 invokeWordTap(AssessResponse.Word word, e_2 onWord, int index) {
        return onWordTap(word, onWord, index);
    }

    public static f0_2 invokeDimRecompose2(String label, Double value, int changed, o_2 composer, int ignored) {
        return dimRecompose2(label, value, changed, composer, ignored);
    }

    public static f0_2 invokeScoreBodyRecompose(AssessResponse assessResponse, e_2 onWord, int changed, o_2 composer, int ignored) {
        return scoreBodyRecompose(assessResponse, onWord, changed, composer, ignored);
    }

    public static f0_2 invokeDimRecompose1(String label, Double value, int changed, o_2 composer, int ignored) {
        return dimRecompose1(label, value, changed, composer, ignored);
    }

    public static f0_2 invokeScoreBodyFlowRow(AssessResponse assessResponse, n0_2 flowRow, o_2 composer, int changed) {
        return scoreBodyFlowRow(assessResponse, flowRow, composer, changed);
    }

    /**
     * Multiplies by 10, applies t9.a_2.R and divides by 10.0, so the result is on a tenths scale.
     * trim1 then decides whether a decimal is printed.
     */
    private static final double round1(double value) {
        return t9.a_2.R(value * 10) / 10.0d;
    }

    /**
     * Overall-score colour: null gives colour s, 80 or more gives the theme's success colour, 60
     * up to 80 gives colour j, and below 60 gives colour w. For example, 72 gives j. Each branch
     * opens and closes its own keyed group.
     */
    private static final long scoreColor(Double score, o_2 composer, int changed) {
        if (score == null) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(-242311436);
            long color = ((u0.o0_2) composerImpl.j(q0.a)).s;
            composerImpl.p(false);
            return color;
        }
        if (score >= 80.0d) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(-242309781);
            long success = TmTheme.INSTANCE.getExtra(composerImpl, 6).getSuccess_0d7_KjU();
            composerImpl.p(false);
            return success;
        }
        if (score >= 60.0d) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(-242308020);
            long color = ((u0.o0_2) composerImpl.j(q0.a)).j;
            composerImpl.p(false);
            return color;
        }
        s_2 composerImpl = (s_2) composer;
        composerImpl.W(-242306519);
        long color = ((u0.o0_2) composerImpl.j(q0.a)).w;
        composerImpl.p(false);
        return color;
    }

    /**
     * A value whose round1 result has no fraction prints as an integer, e.g. 80.0 becomes "80",
     * while 82.5 stays "82.5". The int cast limits the integer form to int range.
     */
    private static final String trim1(double value) {
        double round1 = round1(value);
        if (round1 % 1.0d == 0.0d) {
            return String.valueOf((int) round1);
        }
        return String.valueOf(round1);
    }

    /**
     * Word colour: dp "16" gives w; a null score gives s; 80 or more gives success; below 75 gives
     * w; and 75 up to 80 gives s. For example, 77 shares colour s with an unscored word. These
     * thresholds match the alpha and weight rules in WordChip.
     */
    private static final long wordColor(AssessResponse.Word word, o_2 composer, int changed) {
        if (r_2.a(word.getDp(), "16")) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(958677500);
            long color = ((u0.o0_2) composerImpl.j(q0.a)).w;
            composerImpl.p(false);
            return color;
        }
        if (word.getScore() == null) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(958679271);
            long color = ((u0.o0_2) composerImpl.j(q0.a)).s;
            composerImpl.p(false);
            return color;
        }
        if (word.getScore() >= 80.0d) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(958680926);
            long success = TmTheme.INSTANCE.getExtra(composerImpl, 6).getSuccess_0d7_KjU();
            composerImpl.p(false);
            return success;
        }
        if (word.getScore() < 75.0d) {
            s_2 composerImpl = (s_2) composer;
            composerImpl.W(958682652);
            long color = ((u0.o0_2) composerImpl.j(q0.a)).w;
            composerImpl.p(false);
            return color;
        }
        s_2 composerImpl = (s_2) composer;
        composerImpl.W(958685671);
        long color = ((u0.o0_2) composerImpl.j(q0.a)).s;
        composerImpl.p(false);
        return color;
    }
}
