/*
 * Builds a Jetpack Compose contact page: ContactScreen sets up back handling, a sub-page header, a
 * card of contact rows and a note asking users to quote their ID. Each row comes from ContactRow,
 * which lays out icon, title, a weighted gap and the detail text, then either a copy chip or, for
 * clickable rows, an arrow, with a divider below every row but the last. Taps go to the caller's
 * WeChat and official-account callbacks, open a URI through ContactScreen$open, or copy the user
 * code through ContactScreen$copy. Each composable reads its changed and default bitmasks to
 * decide whether to compose or skip, and registers a restart lambda that calls it again with the
 * force bit set.
 */
package com.dorrevo.app.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c9.f0_2;

import com.dorrevo.app.feature.auth.UserCache;
import com.dorrevo.app.feature.entitlement.UserCodeKt;
import com.dorrevo.app.ui.PredictiveBackKt;
import com.dorrevo.app.ui.TmComponentsKt;

import h2.m0_2;

import j2.h;
import j2.j_2;

import k1.i_2;
import k1.r_2;

import k2.m1_2;
import k2.q1_2;

import q9.a_2;

import r1.j0_2;

import r2.l_2;
import r2.x_2;

import u0.h5_2;
import u0.o0_2;
import u0.q0;
import u0.u3_2;

import u2.g_2;

import w.j1_2;
import w.k_2;
import w.l1_2;
import w.t_2;
import w.u_2;

import y0.b_2;
import y0.n_2;
import y0.o1_2;
import y0.o_2;
import y0.s2_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

public abstract class ContactScreenKt {

    // One line of the contact card; a divider is drawn below every row except the last one.
    private static final void ContactRow(String icon, String title, String detail, boolean isLast, boolean copyable,
            a_2 onClick, o_2 composer, int changed, int defaults) {
        s_2 composerImpl = (s_2) composer;
        // Opens the restart group for this call under a key unique to ContactRow; r() near the end
        // closes it, and the scope it returns gets the restart lambda.
        composerImpl.X(439020795);
        int dirty;
        // Each parameter owns a three-bit slot in changed; when the caller left a slot at zero,
        // the value is compared here and the slot becomes 4 (different) or 2 (same). Example: a
        // changed icon gives changed | 4, and title, one slot higher, yields 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(detail) ? 256 : 128;
        }
        // Bit 3 of defaults means isLast was omitted, so its slot is marked 0xc00 (static); the
        // actual default false is applied only inside the compose branch below.
        int isLastDefault = defaults & 8;
        if (isLastDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(isLast) ? 2048 : 1024;
        }
        int copyableDefault = defaults & 0x10;
        if (copyableDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(copyable) ? 16384 : 8192;
        }
        int onClickDefault = defaults & 0x20;
        a_2 click;
        if (onClickDefault != 0) {
            dirty |= 0x30000;
            click = onClick;
        } else if ((0x30000 & changed) == 0) {
            click = onClick;
            dirty |= composerImpl.h(onClick) ? 131072 : 65536;
        } else {
            click = onClick;
        }
        // 0x12493 masks the force bit and bit 1 of all six slots; 74898 is the pattern in which
        // every slot reads same or static and force is clear. Example: the service-hours row
        // (changed 438, defaults 56) yields exactly that pattern, so a recomposition can skip it
        // and Q() jumps past its stored group.
        if (composerImpl.N(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Defaults are resolved here, after the skip test: the last, non-copyable,
            // non-clickable form.
            if (isLastDefault != 0) {
                isLast = false;
            }
            if (copyableDefault != 0) {
                copyable = false;
            }
            if (onClickDefault != 0) {
                click = null;
            }
            k1.o_2 modifierCompanion = k1.o_2.a;
            // Full width; the click modifier is attached only when click is non-null, so rows
            // without a handler take no taps.
            r_2 rowModifier = SizeKt.c(modifierCompanion, 1.0F)
                    .g(click != null
                            ? androidx.compose.foundation.a_2.d(modifierCompanion, false, null, null, click, 15)
                            : modifierCompanion);
            // The same 14 units pad the row horizontally and vertically and indent the divider
            // below, so the divider starts in line with the icon.
            float rowPadding = 14;
            r_2 paddedModifier = PaddingKt.h(rowModifier, rowPadding, rowPadding);
            i_2 verticalAlignment = k1.c_2.r;
            l1_2 rowPolicy = j1_2.a(k_2.g(8), verticalAlignment, composerImpl, 54);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materializedModifier = k1.a_2.c(paddedModifier, composerImpl);
            j2.k_2.l.getClass();
            j2.i_2 nodeFactory = j_2.b;
            // S is true while inserting, so a new layout node is created from the factory only on
            // first composition; later passes reuse it and only rewrite the policy, locals, key
            // hash and modifier.
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            h setPolicy = j_2.f;
            b_2.z(rowPolicy, setPolicy, composerImpl);
            h setLocalMap = j_2.e;
            b_2.z(localMap, setLocalMap, composerImpl);
            h setKeyHash = j_2.g;
            // The key hash is written only when inserting or when the stored hash differs, which
            // avoids an update on every pass.
            if (composerImpl.S || !r9.r_2.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            h setModifier = j_2.d;
            b_2.z(materializedModifier, setModifier, composerImpl);
            // dirty & 0xe hands icon's slot on as the text call's first-parameter slot; 0xc00
            // marks the fixed size as static.
            h5_2.b(icon, null, 0L, b2.c_2.w(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, dirty & 0xe | 0xc00, 0, 131062);
            long titleSize = b2.c_2.w(14);
            y2.k_2 weight = y2.k_2.e;
            // Shifting dirty right by 3 moves title's slot down to bits 1-3, where the text call
            // expects its first argument.
            h5_2.b(title, null, 0L, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, dirty >> 3 & 0xe | 0x30c00, 0, 131030);
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // An empty element weighted 1.0 takes the leftover width, pushing detail and the
            // trailing chip or arrow to the far edge.
            w.e_2.d(new LayoutWeightElement(1.0F, true), composerImpl);
            long detailSize = b2.c_2.w(12);
            s2_2 colorSchemeLocal = q0.a;
            // Detail uses the muted color s from the theme's color scheme; dirty >> 6 brings its
            // slot down to the first position.
            h5_2.b(detail, null, ((o0_2) composerImpl.j(colorSchemeLocal)).s, detailSize, null, null, null, 0L, null,
                    null, 0L, 5, false, 1, 0, null, composerImpl, dirty >> 6 & 0xe | 0xc00, 3120, 120818);
            // A copyable row shows the chip and never the arrow, even when it also has a click
            // handler; the whole row stays tappable through the row modifier.
            if (copyable) {
                composerImpl.W(1878546597);
                long chipSize = b2.c_2.w(10);
                long chipColor = ((o0_2) composerImpl.j(colorSchemeLocal)).q_3;
                // The chip is clipped to 6-unit rounded corners, filled with scheme color r and
                // padded 7 by 2.
                h5_2.b("复制",
                        PaddingKt.h(androidx.compose.foundation.a_2.b(za.d_2.q(modifierCompanion, d0.e_2.b(6)),
                                ((o0_2) composerImpl.j(colorSchemeLocal)).r, j0_2.a), 7, 2),
                        chipColor, chipSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 199686, 0, 131024);
                composerImpl.p(false);
            } else {
                if (click != null) {
                    composerImpl.W(-216481420);
                    // K() reads the next remembered slot, and n_2.a marks it as empty, so the
                    // semantics lambda is built and stored with g0 only once; it captures nothing,
                    // so it never needs replacing.
                    Object cached = composerImpl.K();
                    if (cached == n_2.a) {
                        cached = (q9.c_2) semantics -> ContactRow$lambda$0$0$0((x_2) semantics);
                        composerImpl.g0(cached);
                    }
                    // The arrow is decoration: clearing its semantics hides it from accessibility
                    // services, and the row's own click carries the action.
                    r_2 arrowModifier = l_2.a(modifierCompanion, (q9.c_2) cached);
                    m0_2 boxPolicy = w.n_2.d(k1.c_2.a, false);
                    int boxKeyHash = Long.hashCode(composerImpl.T);
                    o1_2 boxLocalMap = composerImpl.l();
                    r_2 boxModifier = k1.a_2.c(arrowModifier, composerImpl);
                    composerImpl.Z();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.j0();
                    }
                    b_2.z(boxPolicy, setPolicy, composerImpl);
                    b_2.z(boxLocalMap, setLocalMap, composerImpl);
                    if (composerImpl.S || !r9.r_2.a(composerImpl.K(), boxKeyHash)) {
                        a5.r_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
                    }
                    b_2.z(boxModifier, setModifier, composerImpl);
                    long arrowSize = b2.c_2.w(14);
                    h5_2.b("›", null, ((o0_2) composerImpl.j(colorSchemeLocal)).s, arrowSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composerImpl, 3078, 0, 131058);
                    // p(true) closes the arrow's box node, and the following p(false) closes
                    // whichever branch group was opened.
                    composerImpl.p(true);
                } else {
                    composerImpl.W(1871985571);
                }
                composerImpl.p(false);
            }
            composerImpl.p(true);
            // Only the row passed isLast true, the ID row, ends the card without a divider.
            if (!isLast) {
                composerImpl.W(992245933);
                u3_2.e(PaddingKt.k(modifierCompanion, rowPadding, 0.0F, 0.0F, 0.0F, 14), 0.0F, 0L, composerImpl, 6,
                        6);
            } else {
                composerImpl.W(687651367);
            }
            composerImpl.p(false);
        } else {
            composerImpl.Q();
        }
        // When r() yields a scope, it stores a lambda that reruns ContactRow with the original
        // changed and defaults, so omitted arguments resolve the same way again.
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // The resolved values are copied into final locals so the restart lambda can capture
            // them.
            boolean lastRow = isLast;
            boolean copyableRow = copyable;
            a_2 rowClick = click;
            scope.d = (restartComposer, restartChanged) -> ContactRow$lambda$1(icon, title, detail, lastRow,
                    copyableRow, rowClick, changed, defaults, (o_2) restartComposer, (Integer) restartChanged);
        }
    }

    private static final f0_2 ContactRow$lambda$0$0$0(x_2 semantics) {
        r9.r_2.e(semantics, "$this$clearAndSetSemantics");
        return f0_2.a;
    }

    private static final f0_2 ContactRow$lambda$1(String icon, String title, String detail, boolean isLast,
            boolean copyable, a_2 onClick, int changed, int defaults, o_2 composer, int restartChanged) {
        // changed | 1 sets the force bit before b_2.C adjusts the flags, so the restarted call
        // composes even when every slot reads same.
        ContactRow(icon, title, detail, isLast, copyable, onClick, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    public static final void ContactScreen(a_2 onBack, a_2 onWechatClick, a_2 onOfficialAccountClick, o_2 composer,
            int changed, int defaults) {
        // onBack is the only required callback; the other two may be omitted through defaults.
        r9.r_2.e(onBack, "onBack");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-999148244);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 1 of defaults means onWechatClick was omitted; its slot is marked 0x30 and a no-op
        // replaces it inside the compose branch.
        int wechatDefault = defaults & 2;
        a_2 wechatClick;
        if (wechatDefault != 0) {
            dirty |= 0x30;
            wechatClick = onWechatClick;
        } else if ((changed & 0x30) == 0) {
            wechatClick = onWechatClick;
            dirty |= composerImpl.h(onWechatClick) ? 32 : 16;
        } else {
            wechatClick = onWechatClick;
        }
        int officialDefault = defaults & 4;
        a_2 officialClick;
        if (officialDefault != 0) {
            dirty |= 0x180;
            officialClick = onOfficialAccountClick;
        } else if ((changed & 0x180) == 0) {
            officialClick = onOfficialAccountClick;
            dirty |= composerImpl.h(onOfficialAccountClick) ? 256 : 128;
        } else {
            officialClick = onOfficialAccountClick;
        }
        // 0x93 masks the force bit and bit 1 of the three slots; 146 is the all-same pattern in
        // which the screen may be skipped.
        if (composerImpl.N(dirty & 1, (dirty & 0x93) != 146)) {
            u0_2 empty = n_2.a;
            // Omitted callbacks become remembered no-op lambdas, so those rows still get a handler
            // and show the arrow, but a tap does nothing.
            if (wechatDefault != 0) {
                Object cached = composerImpl.K();
                if (cached == empty) {
                    cached = (a_2) () -> ContactScreen$lambda$0$0();
                    composerImpl.g0(cached);
                }
                wechatClick = (a_2) cached;
            }
            if (officialDefault != 0) {
                Object cached = composerImpl.K();
                if (cached == empty) {
                    cached = (a_2) () -> ContactScreen$lambda$1$0();
                    composerImpl.g0(cached);
                }
                officialClick = (a_2) cached;
            }
            // onBack is the second argument of TmPredictiveBack, so its slot moves from bits 1-3
            // to bits 4-6. Example: dirty & 0xe = 4 gives 4 << 3 = 32, which is 0x20.
            int backFlags = dirty << 3 & 0x70;
            PredictiveBackKt.TmPredictiveBack(false, onBack, composerImpl, backFlags, 1);
            // Context and clipboard come from composition locals; both are captured by the card's
            // click lambdas.
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
            m1_2 clipboard = (m1_2) composerImpl.j(q1_2.e);
            boolean contextChanged = composerImpl.f(context);
            Object cachedUser = composerImpl.K();
            // The cached user is read once and remembered, keyed only on context, so later passes
            // reuse the first read rather than reading the cache again.
            if (contextChanged || cachedUser == empty) {
                cachedUser = UserCache.INSTANCE.read(context);
                composerImpl.g0(cachedUser);
            }
            UserCache.CachedUser user = (UserCache.CachedUser) cachedUser;
            // userCode can be null; the card then shows the not-logged-in text and hides the copy
            // chip.
            String userCode = UserCodeKt.displayUserCode(user != null ? user.getShortId() : null,
                    user != null ? user.getId() : null);
            r_2 columnModifier = za.l_2.S(w.e_2.m(SizeKt.c), za.l_2.L(composerImpl));
            t_2 columnPolicy = w.s_2.a(k_2.c, k1.c_2.t, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materializedModifier = k1.a_2.c(columnModifier, composerImpl);
            j2.k_2.l.getClass();
            j2.i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(columnPolicy, j_2.f, composerImpl);
            b_2.z(localMap, j_2.e, composerImpl);
            h setKeyHash = j_2.g;
            if (composerImpl.S || !r9.r_2.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            b_2.z(materializedModifier, j_2.d, composerImpl);
            // backFlags | 6 marks the literal title as static while passing on onBack's slot.
            TmComponentsKt.TmSubPageHeader("联系我们", onBack, composerImpl, backFlags | 6);
            k1.o_2 modifierCompanion = k1.o_2.a;
            // A 6-unit top spacer separates the header from the card.
            w.e_2.d(PaddingKt.k(modifierCompanion, 0.0F, 6, 0.0F, 0.0F, 13), composerImpl);
            // The card spans the full width inset 16 units on each side, with 14-unit rounded
            // corners.
            r_2 cardModifier = PaddingKt.i(SizeKt.c(modifierCompanion, 1.0F), 16, 0.0F, 2);
            float corner = 14;
            d0.d_2 cardShape = d0.e_2.b(corner);
            a_2 wechatRowClick = wechatClick;
            a_2 officialRowClick = officialClick;
            // g1.k_2.d wraps the card content in a composable lambda under its own key; the row
            // callbacks, user code and clipboard reach it only through the values captured here.
            u3_2.c(cardModifier, cardShape, null, null,
                    g1.k_2.d(-790675692,
                            (q9.f_2) (cardScope, cardComposer, cardChanged) -> ContactScreen$lambda$5$0(context,
                                    wechatRowClick, officialRowClick, userCode, clipboard, (u_2) cardScope,
                                    (o_2) cardComposer, (Integer) cardChanged),
                            composerImpl),
                    composerImpl, 196614, 28);
            // The note reuses 14 as its vertical padding, with 20 horizontally; its 11-unit text
            // is set on a 17-unit line height.
            r_2 noteModifier = PaddingKt.h(modifierCompanion, 20, corner);
            long noteSize = b2.c_2.w(11);
            long noteLineHeight = b2.c_2.w(17);
            h5_2.b("反馈扣款、账号找回等问题时，请附上你的 ID —— 微信 / Apple 登录没有手机号，这是我们定位账号唯一的凭据。",
                    noteModifier, ((o0_2) composerImpl.j(q0.a)).s, noteSize, null, null, null, 0L, null, null,
                    noteLineHeight, 0, false, 0, 0, null, composerImpl, 3120, 6, 130032);
            // p(true) closes the column node opened above.
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            a_2 restartWechat = wechatClick;
            a_2 restartOfficial = officialClick;
            // The resolved callbacks, not the omitted ones, are captured for the restart, while
            // defaults is passed again unchanged.
            scope.d = (restartComposer, restartChanged) -> ContactScreen$lambda$6(onBack, restartWechat,
                    restartOfficial, changed, defaults, (o_2) restartComposer, (Integer) restartChanged);
        }
    }

    private static final void ContactScreen$copy(m1_2 clipboard, Context context, String label, String value) {
        // The value goes to the clipboard as text; the toast repeats the label and value, and its
        // duration 0 is Android's short length.
        g_2 clip = new g_2(value);
        ((k2.i_2) clipboard).a(clip);
        Toast.makeText(context, "已复制" + label + " " + value, 0).show();
    }

    /**
     * No-op used when the caller omits onWechatClick.
     */
    private static final f0_2 ContactScreen$lambda$0$0() {
        return f0_2.a;
    }

    /**
     * No-op used when the caller omits onOfficialAccountClick.
     */
    private static final f0_2 ContactScreen$lambda$1$0() {
        return f0_2.a;
    }

    private static final f0_2 ContactScreen$lambda$5$0(Context context, a_2 onWechatClick, a_2 onOfficialAccountClick,
            String userCode, m1_2 clipboard, u_2 cardScope, o_2 composer, int changed) {
        String code = userCode;
        r9.r_2.e(cardScope, "$this$Card");
        // The content may be skipped only when changed masked with 0x11 equals 16, that is, bit 4
        // set and the force bit clear.
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(forceFlag, shouldCompose)) {
            t_2 columnPolicy = w.s_2.a(k_2.c, k1.c_2.t, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materializedModifier = k1.a_2.c(k1.o_2.a, composerImpl);
            j2.k_2.l.getClass();
            j2.i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(columnPolicy, j_2.f, composerImpl);
            b_2.z(localMap, j_2.e, composerImpl);
            h setKeyHash = j_2.g;
            if (composerImpl.S || !r9.r_2.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            b_2.z(materializedModifier, j_2.d, composerImpl);
            // Flags 438 mark the three strings as static, and defaults 56 omits isLast, copyable
            // and onClick, so this row is plain information with no arrow and no tap.
            ContactRow("⏰", "客服服务时间", "工作日 9:00—18:00", false, false, null, composerImpl, 438, 56);
            // The website handler is rebuilt only when context changes; otherwise the remembered
            // lambda is reused.
            boolean websiteChanged = composerImpl.h(context);
            Object websiteClick = composerImpl.K();
            u0_2 empty = n_2.a;
            if (websiteChanged || websiteClick == empty) {
                websiteClick = (a_2) () -> ContactScreen$lambda$5$0$0$0$0(context);
                composerImpl.g0(websiteClick);
            }
            // Defaults 24 omits only isLast and copyable, so every row with a handler shows the
            // arrow and draws a divider below.
            ContactRow("🌐", "官方网址", "shoreline.example", false, false, (a_2) websiteClick, composerImpl, 438, 24);
            // The WeChat and official-account rows forward the caller's callbacks, or the no-ops,
            // unchanged.
            ContactRow("💬", "客服微信", "shoreline_service", false, false, onWechatClick, composerImpl, 438, 24);
            ContactRow("📣", "公众号", "Shoreline 听力频道", false, false, onOfficialAccountClick, composerImpl, 438, 24);
            boolean mailChanged = composerImpl.h(context);
            Object mailClick = composerImpl.K();
            if (mailChanged || mailClick == empty) {
                mailClick = (a_2) () -> ContactScreen$lambda$5$0$0$1$0(context);
                composerImpl.g0(mailClick);
            }
            ContactRow("✉️", "客服邮箱", "support@shoreline.example", false, false, (a_2) mailClick, composerImpl, 438,
                    24);
            boolean douyinChanged = composerImpl.h(context);
            Object douyinClick = composerImpl.K();
            if (douyinChanged || douyinClick == empty) {
                douyinClick = (a_2) () -> ContactScreen$lambda$5$0$0$2$0(context);
                composerImpl.g0(douyinClick);
            }
            ContactRow("🎵", "创始人抖音", "示例用户", false, false, (a_2) douyinClick, composerImpl, 438, 24);
            // Without a user code the row shows the not-logged-in text and copyable is false.
            String idText = userCode == null ? "未登录" : code;
            boolean hasId = userCode != null;
            // The non-short-circuit | runs all three comparisons every time, so each records its
            // value in its own slot.
            boolean idInputsChanged = composerImpl.f(userCode) | composerImpl.h(clipboard) | composerImpl.h(context);
            Object copyIdClick = composerImpl.K();
            if (idInputsChanged || copyIdClick == empty) {
                copyIdClick = (a_2) () -> ContactScreen$lambda$5$0$0$3$0(userCode, clipboard, context);
                composerImpl.g0(copyIdClick);
            }
            // Flags 3126 are 54 plus 0xc00: icon, title and isLast are static while detail is
            // compared; defaults 0 means copyable and the click are compared as passed.
            ContactRow("🆔", "我的 ID", idText, true, hasId, (a_2) copyIdClick, composerImpl, 3126, 0);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    private static final f0_2 ContactScreen$lambda$5$0$0$0$0(Context context) {
        ContactScreen$open(context, "https://shoreline.example");
        return f0_2.a;
    }

    private static final f0_2 ContactScreen$lambda$5$0$0$1$0(Context context) {
        ContactScreen$open(context, "mailto:support@shoreline.example");
        return f0_2.a;
    }

    private static final f0_2 ContactScreen$lambda$5$0$0$2$0(Context context) {
        ContactScreen$open(context, "https://v.douyin.com/example/");
        return f0_2.a;
    }

    private static final f0_2 ContactScreen$lambda$5$0$0$3$0(String userCode, m1_2 clipboard, Context context) {
        // Copying happens only with a user code; when it is null the row still shows the arrow,
        // because the handler exists, but a tap does nothing.
        if (userCode != null) {
            ContactScreen$copy(clipboard, context, "ID", userCode);
        }
        return f0_2.a;
    }

    private static final f0_2 ContactScreen$lambda$6(a_2 onBack, a_2 onWechatClick, a_2 onOfficialAccountClick,
            int changed, int defaults, o_2 composer, int restartChanged) {
        // changed | 1 forces the restarted screen to compose, and defaults makes it redo the no-op
        // substitution.
        ContactScreen(onBack, onWechatClick, onOfficialAccountClick, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    // Opens the URI in an external app; shows a hint to copy it by hand when that fails.
    private static final void ContactScreen$open(Context context, String uri) {
        Object result;
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // scheme, and catching Throwable turns that into a failure result instead of a crash.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            result = f0_2.a;
        } catch (Throwable error) {
            result = k7.a_2.o(error);
        }
        // Success stores f0_2.a, so c9.n_2.a returns a non-null error only on the failure path,
        // and only then does the toast appear.
        if (c9.n_2.a(result) != null) {
            Toast.makeText(context, "打不开，请手动复制", 0).show();
        }
    }
}
