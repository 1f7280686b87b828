/*
 * Two Compose screens share one layout: a header, a card holding a bundled QR drawable and a
 * caption, a row of buttons, and a hint paragraph. Each screen checks whether package
 * com.tencent.mm is installed, caches that answer per context, and shows the open-app button only
 * when it is. Saving goes through saveQrToGallery, which writes the drawable as a PNG through
 * MediaStore and reports the outcome in a toast. The service screen also has a row that copies
 * WECHAT_ID to the clipboard. Public static methods forward to the private handlers and to the
 * methods that call a screen again, so code outside this class can reach them.
 */
package com.dorrevo.app.feature.profile;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c9.Failure;
import c9.Result;
import c9.Unit;

import com.dorrevo.app.R$drawable;
import com.dorrevo.app.ui.PredictiveBackKt;
import com.dorrevo.app.ui.TmComponentsKt;

import e8.g_2;

import j2.i_2;
import j2.j_2;

import java.io.OutputStream;

import k1.Modifier;
import k1.c_2;
import k1.h;

import k2.q1_2;

import q9.Function0;

import r1.i0_2;
import r1.j0_2;

import r9.Intrinsics;

import u0.h5_2;
import u0.o0_2;
import u0.q0;
import u0.u3_2;
import u0.x_2;

import w.e1_2;
import w.f_2;
import w.j1_2;
import w.k_2;
import w.l1_2;
import w.m1_2;
import w.n1_2;
import w.t_2;

import y0.ComposerImpl;
import y0.Composer;
import y0.b_2;
import y0.n_2;
import y0.o1_2;
import y0.u0_2;
import y0.u1_2;

import za.l_2;

/**
 * Holds only static members: the two screen functions, their button handlers, the methods that
 * call a screen again, their public forwarders, and the shared gallery writer.
 */
public abstract class WechatServiceScreenKt {
    /**
     * The service screen shows this id in its label, copyWechatId puts it on the clipboard, and
     * the confirmation toast repeats it, so changing the value updates all three places.
     */
    private static final String WECHAT_ID = "demo_support_01";

    /**
     * Renders the official-account page: header, QR card with caption, save button, the open
     * button when the app is installed, and a hint. onBack reaches both TmPredictiveBack and
     * TmSubPageHeader, so the back gesture and the header lead to the same callback.
     */
    public static final void OfficialAccountScreen(Function0 onBack, Composer composer, int changed) {
        Intrinsics.e(onBack, "onBack");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.X(-1563264825);
        int dirty;
        // When changed carries neither bit 2 nor bit 4, dirty gets 4 or 2 from
        // composerImpl.h(onBack); otherwise the caller's bits are kept unchanged. Example: changed
        // = 0 with h returning true gives dirty = 4, and with h returning false gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.h(onBack) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // With dirty = 4, dirty & 3 is 0, so the second argument is true; with dirty = 2 it is
        // false. When N returns false, the whole layout below is skipped and the else branch calls
        // Q instead.
        if (composerImpl.N(dirty & 1, (dirty & 3) != 2)) {
            // Shifts the two-bit field for onBack three places left, since onBack is the second
            // parameter in both calls that take onBackFlags. dirty = 4 gives (4 << 3) & 0x70 = 32,
            // and dirty = 2 gives 16.
            int onBackFlags = dirty << 3 & 0x70;
            PredictiveBackKt.TmPredictiveBack(false, onBack, composerImpl, onBackFlags, 1);
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
            boolean contextChanged = composerImpl.f(context);
            Object hasWechatValue = composerImpl.K();
            u0_2 empty = n_2.a;
            // The package lookup runs only when contextChanged is true or the value from
            // composerImpl.K() equals empty; otherwise the Boolean from an earlier pass is reused.
            // So installing or removing the app while the screen stays open does not change the
            // buttons until the context changes.
            if (contextChanged || hasWechatValue == empty) {
                // WeChat counts as installed when its package info can be read
                Object lookup;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent. The
                    // catch passes any Throwable to k7.a_2.o, and the next step turns a Failure
                    // into false, so every error counts as not installed.
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    lookup = Boolean.TRUE;
                } catch (Throwable e) {
                    lookup = k7.a_2.o(e);
                }
                hasWechatValue = (Boolean) (lookup instanceof Failure ? Boolean.FALSE : lookup);
                composerImpl.g0(hasWechatValue);
            }
            // hasWechat alone decides further down whether the open button is composed.
            boolean hasWechat = (Boolean) hasWechatValue;
            Modifier columnModifier = l_2.S(w.e_2.m(SizeKt.c), l_2.L(composerImpl));
            h centerHorizontally = c_2.u;
            f_2 top = k_2.c;
            // Each layout group here, namely the outer column, the card and the button row,
            // follows the same order: build a measure policy, read the key hash and local map,
            // build the materialized modifier, call Z, then call k(constructor) when
            // composerImpl.S is true or j0() otherwise, and finally apply policy, local map, key
            // hash and modifier through the j_2 setters. Copy this whole sequence when adding a
            // group.
            t_2 columnPolicy = w.s_2.a(top, centerHorizontally, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            Modifier materialized = k1.a_2.c(columnModifier, composerImpl);
            i_2 constructor = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            j2.h setMeasurePolicy = j_2.f;
            b_2.z(columnPolicy, setMeasurePolicy, composerImpl);
            j2.h setLocalMap = j_2.e;
            b_2.z(localMap, setLocalMap, composerImpl);
            j2.h setKeyHash = j_2.g;
            // The key hash is written only when composerImpl.S is true or the value from
            // composerImpl.K() differs from keyHash, so an unchanged hash causes no write.
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            j2.h setModifier = j_2.d;
            b_2.z(materialized, setModifier, composerImpl);
            // Adding 6 sets both low bits in the first field, which holds the literal title, while
            // onBack keeps its shifted bits. With dirty = 4 the flags become 32 | 6 = 38.
            TmComponentsKt.TmSubPageHeader("\u516c\u4f17\u53f7", onBack, composerImpl, onBackFlags | 6);
            k1.o_2 companion = k1.o_2.a;
            w.e_2.d(SizeKt.d(companion, 10), composerImpl);
            // The same 28 is passed for the card, the button row and the hint, so changing it
            // moves all three together.
            float horizontalPadding = 28;
            Modifier card = androidx.compose.foundation.a_2.b(za.d_2.q(androidx.compose.foundation.layout.c_2.i(companion,
                    horizontalPadding, 0.0F, 2), d0.e_2.b(16)), r1.r_2.c, j0_2.a);
            // cardPadding (18) is also the height of the spacer right after the card, so the two
            // change together.
            float cardPadding = 18;
            Modifier cardContent = androidx.compose.foundation.layout.c_2.g(card, cardPadding);
            t_2 cardPolicy = w.s_2.a(top, centerHorizontally, composerImpl, 48);
            int cardKeyHash = Long.hashCode(composerImpl.T);
            o1_2 cardLocalMap = composerImpl.l();
            Modifier cardMaterialized = k1.a_2.c(cardContent, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            b_2.z(cardPolicy, setMeasurePolicy, composerImpl);
            b_2.z(cardLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), cardKeyHash)) {
                a5.r_2.v(cardKeyHash, composerImpl, cardKeyHash, setKeyHash);
            }
            b_2.z(cardMaterialized, setModifier, composerImpl);
            // saveOfficialAccountQr writes out this same resource id. Keep the two in step if the
            // image changes, or the saved picture will differ from the one shown.
            za.d_2.c(k7.a_2.E(R$drawable.tm_official_account_qr, composerImpl, 0),
                    "DorreVo \u516c\u4f17\u53f7\u4e8c\u7ef4\u7801", SizeKt.i(companion, 210), null, null, 0.0F, null,
                    composerImpl, 432, 120);
            // gap (12) is both the spacer height under the QR image and the spacing handed to the
            // button row below.
            float gap = 12;
            w.e_2.d(SizeKt.d(companion, gap), composerImpl);
            long titleSize = b2.c_2.w(13);
            y2.k_2 titleWeight = y2.k_2.e;
            h5_2.b("DorreVo \u88ab\u52a8\u7cbe\u542c\u82f1\u8bed", null, j0_2.e(4280689441L), titleSize, null,
                    titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 200070, 0, 131026);
            composerImpl.p(true);
            w.e_2.d(SizeKt.d(companion, cardPadding), composerImpl);
            // The row gets the full width (factor 1.0), so the button weights below divide that
            // width between them.
            Modifier buttonRowModifier = SizeKt.c(androidx.compose.foundation.layout.c_2.i(companion, horizontalPadding,
                    0.0F, 2), 1.0F);
            l1_2 buttonRowPolicy = j1_2.a(k_2.g(gap), c_2.q, composerImpl, 6);
            int buttonRowKeyHash = Long.hashCode(composerImpl.T);
            o1_2 buttonRowLocalMap = composerImpl.l();
            Modifier buttonRowMaterialized = k1.a_2.c(buttonRowModifier, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            b_2.z(buttonRowPolicy, setMeasurePolicy, composerImpl);
            b_2.z(buttonRowLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), buttonRowKeyHash)) {
                a5.r_2.v(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash);
            }
            b_2.z(buttonRowMaterialized, setModifier, composerImpl);
            // The save action is built from context and the number 5 and then stored. It is
            // rebuilt only when saveChanged is true or the stored value equals empty, so passes
            // with the same context reuse one action object.
            boolean saveChanged = composerImpl.h(context);
            Object saveAction = composerImpl.K();
            if (saveChanged || saveAction == empty) {
                saveAction = new l8.i_2(context, 5);
                composerImpl.g0(saveAction);
            }
            Function0 onSave = (Function0) saveAction;
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill set. When the open button is shown too, both weights are 1, so
            // each button gets half of the row width left after the 12-unit gap. Without it, the
            // save button takes the whole row.
            LayoutWeightElement saveWeight = new LayoutWeightElement(1.0F, true);
            float buttonCorner = 24;
            d0.d_2 saveShape = d0.e_2.b(buttonCorner);
            ComposableSingletons$WechatServiceScreenKt singletons = ComposableSingletons$WechatServiceScreenKt.INSTANCE;
            // The button's content comes from this screen's ComposableSingletons lambda; the open
            // button uses a different one.
            u3_2.h(onSave, saveWeight, false, saveShape, null, null, null,
                    singletons.getLambda$_1673333869$app_storeRelease(), composerImpl, 805306368, 500);
            // The two branches pass different numbers to W and then share the p(false) call after
            // them. Keep those numbers distinct from each other if another branch is added.
            if (hasWechat) {
                composerImpl.W(224113499);
                boolean openChanged = composerImpl.h(context);
                Object openAction = composerImpl.K();
                if (openChanged || openAction == empty) {
                    // Built from context and the number 6, and cached under the same rule as the
                    // save action.
                    openAction = new l8.i_2(context, 6);
                    composerImpl.g0(openAction);
                }
                Function0 onOpen = (Function0) openAction;
                if (!(1.0F > 0.0)) {
                    x.a_2.a("invalid weight; must be greater than zero");
                }
                LayoutWeightElement openWeight = new LayoutWeightElement(1.0F, true);
                d0.d_2 openShape = d0.e_2.b(buttonCorner);
                e1_2 contentPadding = x_2.a;
                u3_2.b(onOpen, openWeight, false, openShape, x_2.a(j0_2.e(4280402010L), 0L, composerImpl, 14), null,
                        null, null, singletons.getLambda$_795660628$app_storeRelease(), composerImpl, 805306368, 484);
            } else {
                composerImpl.W(212614049);
            }
            composerImpl.p(false);
            composerImpl.p(true);
            w.e_2.d(SizeKt.d(companion, 14), composerImpl);
            Modifier hintModifier = androidx.compose.foundation.layout.c_2.i(companion, horizontalPadding, 0.0F, 2);
            long hintSize = b2.c_2.w(11);
            long hintLineHeight = b2.c_2.w(18);
            // The hint color is read from the local at q0.a and is not fixed here. The service
            // screen shows a longer two-line version of this hint.
            h5_2.b("\u4fdd\u5b58\u540e\u5230\u5fae\u4fe1\u300c\u626b\u4e00\u626b \u2192 \u76f8\u518c\u300d\u9009\u4e2d\u5373\u53ef\u5173\u6ce8",
                    hintModifier, ((o0_2) composerImpl.j(q0.a)).s, hintSize, null, null, null, 0L, null,
                    new f3.k_2(3), hintLineHeight, 0, false, 0, 0, null, composerImpl, 3126, 6, 129520);
            // buttonCorner (24) is also the height of this bottom spacer, so changing the button
            // shape value changes the space at the end of the page too.
            w.e_2.d(SizeKt.d(companion, buttonCorner), composerImpl);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        // composerImpl.r() may return null, and then nothing is recorded. Otherwise its field d
        // gets a g_2 built from onBack, the caller's original changed value rather than dirty, and
        // the number 6.
        u1_2 recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            recomposeScope.d = new g_2(onBack, changed, 6);
        }
    }

    /**
     * Saves the official-account QR drawable as dorrevo-official-account.png. Every outcome,
     * including the toast, is handled inside saveQrToGallery, so this always returns Unit.
     */
    private static final Unit OfficialAccountScreen$lambda$1$1$0$0(Context context) {
        saveQrToGallery(context, R$drawable.tm_official_account_qr, "dorrevo-official-account.png");
        return Unit.a;
    }

    /**
     * Starts the launch intent for com.tencent.mm. Any Throwable from the lookup or from
     * startActivity is caught and passed to k7.a_2.o. A short toast (duration 0) then appears when
     * Result.a(launch) is non-null; on success launch holds Unit.
     */
    private static final Unit OfficialAccountScreen$lambda$1$1$1$0(m1_2 rowScope, Context context) {
        Unit unit = Unit.a;
        Object launch;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            launch = unit;
        } catch (Throwable e) {
            launch = k7.a_2.o(e);
        }
        if (Result.a(launch) != null) {
            Toast.makeText(context, "\u6253\u4e0d\u5f00\u5fae\u4fe1", 0).show();
        }
        return unit;
    }

    /**
     * Calls the screen again with bit 1 set in changed; for example, changed = 0 becomes b_2.C(1)
     * and changed = 4 becomes b_2.C(5).
     */
    private static final Unit OfficialAccountScreen$lambda$2(Function0 onBack, int changed, Composer composer,
            int force) {
        OfficialAccountScreen(onBack, composer, b_2.C(changed | 1));
        return Unit.a;
    }

    /**
     * Uses the same structure and flag handling as OfficialAccountScreen. It adds a row inside the
     * card that copies WECHAT_ID, plus a line of reply hours. Its actions use the numbers 7 and 8,
     * and its recorded g_2 uses 7.
     */
    public static final void WechatServiceScreen(Function0 onBack, Composer composer, int changed) {
        Intrinsics.e(onBack, "onBack");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.X(-1696517772);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.h(onBack) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composerImpl.N(dirty & 1, (dirty & 3) != 2)) {
            int onBackFlags = dirty << 3 & 0x70;
            PredictiveBackKt.TmPredictiveBack(false, onBack, composerImpl, onBackFlags, 1);
            Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
            // clipboard is read before the layout so that the copy action can be rebuilt when it
            // changes.
            k2.m1_2 clipboard = (k2.m1_2) composerImpl.j(q1_2.e);
            boolean contextChanged = composerImpl.f(context);
            Object hasWechatValue = composerImpl.K();
            u0_2 empty = n_2.a;
            // Uses the same caching rule as the official-account screen: one package lookup per
            // context.
            if (contextChanged || hasWechatValue == empty) {
                // WeChat counts as installed when its package info can be read
                Object lookup;
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    lookup = Boolean.TRUE;
                } catch (Throwable e) {
                    lookup = k7.a_2.o(e);
                }
                hasWechatValue = (Boolean) (lookup instanceof Failure ? Boolean.FALSE : lookup);
                composerImpl.g0(hasWechatValue);
            }
            boolean hasWechat = (Boolean) hasWechatValue;
            Modifier columnModifier = l_2.S(w.e_2.m(SizeKt.c), l_2.L(composerImpl));
            h centerHorizontally = c_2.u;
            f_2 top = k_2.c;
            t_2 columnPolicy = w.s_2.a(top, centerHorizontally, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            Modifier materialized = k1.a_2.c(columnModifier, composerImpl);
            i_2 constructor = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            j2.h setMeasurePolicy = j_2.f;
            b_2.z(columnPolicy, setMeasurePolicy, composerImpl);
            j2.h setLocalMap = j_2.e;
            b_2.z(localMap, setLocalMap, composerImpl);
            j2.h setKeyHash = j_2.g;
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            j2.h setModifier = j_2.d;
            b_2.z(materialized, setModifier, composerImpl);
            TmComponentsKt.TmSubPageHeader("\u5ba2\u670d\u5fae\u4fe1", onBack, composerImpl, onBackFlags | 6);
            k1.o_2 companion = k1.o_2.a;
            w.e_2.d(SizeKt.d(companion, 10), composerImpl);
            float horizontalPadding = 28;
            Modifier clipped = za.d_2.q(androidx.compose.foundation.layout.c_2.i(companion, horizontalPadding, 0.0F, 2),
                    d0.e_2.b(16));
            long cardColor = r1.r_2.c;
            i0_2 rectangle = j0_2.a;
            Modifier card = androidx.compose.foundation.a_2.b(clipped, cardColor, rectangle);
            float cardPadding = 18;
            Modifier cardContent = androidx.compose.foundation.layout.c_2.g(card, cardPadding);
            t_2 cardPolicy = w.s_2.a(top, centerHorizontally, composerImpl, 48);
            int cardKeyHash = Long.hashCode(composerImpl.T);
            o1_2 cardLocalMap = composerImpl.l();
            Modifier cardMaterialized = k1.a_2.c(cardContent, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            b_2.z(cardPolicy, setMeasurePolicy, composerImpl);
            b_2.z(cardLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), cardKeyHash)) {
                a5.r_2.v(cardKeyHash, composerImpl, cardKeyHash, setKeyHash);
            }
            b_2.z(cardMaterialized, setModifier, composerImpl);
            za.d_2.c(k7.a_2.E(R$drawable.tm_wechat_service_qr, composerImpl, 0),
                    "\u5ba2\u670d\u5fae\u4fe1\u4e8c\u7ef4\u7801", SizeKt.i(companion, 210), null, null, 0.0F, null,
                    composerImpl, 432, 120);
            float gap = 12;
            w.e_2.d(SizeKt.d(companion, gap), composerImpl);
            // The non-short-circuit | makes both h calls run on every pass, so the copy action is
            // rebuilt when either the clipboard or the context changes.
            boolean copyChanged = composerImpl.h(clipboard) | composerImpl.h(context);
            Object copyAction = composerImpl.K();
            if (copyChanged || copyAction == empty) {
                // l8.m_2 captures both clipboard and context. The stored object is handed to the
                // copy row's modifier as its Function0, so the id label and the tag beside it
                // share one action.
                copyAction = new l8.m_2(clipboard, context);
                composerImpl.g0(copyAction);
            }
            Modifier copyRowModifier = androidx.compose.foundation.a_2.d(companion, false, null, null,
                    (Function0) copyAction, 15);
            k1.i_2 centerVertically = c_2.r;
            l1_2 copyRowPolicy = j1_2.a(k_2.g(8), centerVertically, composerImpl, 54);
            int copyRowKeyHash = Long.hashCode(composerImpl.T);
            o1_2 copyRowLocalMap = composerImpl.l();
            Modifier copyRowMaterialized = k1.a_2.c(copyRowModifier, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            b_2.z(copyRowPolicy, setMeasurePolicy, composerImpl);
            b_2.z(copyRowLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), copyRowKeyHash)) {
                a5.r_2.v(copyRowKeyHash, composerImpl, copyRowKeyHash, setKeyHash);
            }
            b_2.z(copyRowMaterialized, setModifier, composerImpl);
            // The label joins a literal prefix and WECHAT_ID through a5.r_2.C, so it always shows
            // the current id.
            String idLabel = a5.r_2.C("\u5fae\u4fe1\u53f7 ", WECHAT_ID);
            long idSize = b2.c_2.w(13);
            y2.k_2 labelWeight = y2.k_2.e;
            h5_2.b(idLabel, null, j0_2.e(4280689441L), idSize, null, labelWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composerImpl, 200064, 0, 131026);
            long copySize = b2.c_2.w(10);
            long copyColor = j0_2.e(4280263779L);
            // The short tag beside the id shares labelWeight with it but uses size 10 against 13,
            // with its own clip, background and padding values of 7 and 2.
            h5_2.b("\u590d\u5236",
                    androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.b(
                            za.d_2.q(companion, d0.e_2.b(6)), j0_2.e(4293193703L), rectangle), 7, 2),
                    copyColor, copySize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 200070, 0, 131024);
            composerImpl.p(true);
            w.e_2.d(SizeKt.d(companion, 4), composerImpl);
            long hoursSize = b2.c_2.w(10);
            // The hours line has no weight of its own and sits 4 units under the copy row, still
            // inside the card.
            h5_2.b("\u5de5\u4f5c\u65e5 9:00\u201418:00 \u56de\u590d", null, j0_2.e(4285425502L), hoursSize, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3462, 0, 131058);
            composerImpl.p(true);
            // cardPadding is reused here as the spacer under the card, exactly as on the
            // official-account screen.
            w.e_2.d(SizeKt.d(companion, cardPadding), composerImpl);
            Modifier buttonRowModifier = SizeKt.c(androidx.compose.foundation.layout.c_2.i(companion, horizontalPadding,
                    0.0F, 2), 1.0F);
            l1_2 buttonRowPolicy = j1_2.a(k_2.g(gap), c_2.q, composerImpl, 6);
            int buttonRowKeyHash = Long.hashCode(composerImpl.T);
            o1_2 buttonRowLocalMap = composerImpl.l();
            Modifier buttonRowMaterialized = k1.a_2.c(buttonRowModifier, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.j0();
            }
            b_2.z(buttonRowPolicy, setMeasurePolicy, composerImpl);
            b_2.z(buttonRowLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), buttonRowKeyHash)) {
                a5.r_2.v(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash);
            }
            b_2.z(buttonRowMaterialized, setModifier, composerImpl);
            boolean saveChanged = composerImpl.h(context);
            Object saveAction = composerImpl.K();
            if (saveChanged || saveAction == empty) {
                // The number 7 selects the save action for this screen; the official-account
                // screen uses 5.
                saveAction = new l8.i_2(context, 7);
                composerImpl.g0(saveAction);
            }
            Function0 onSave = (Function0) saveAction;
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement saveWeight = new LayoutWeightElement(1.0F, true);
            float buttonCorner = 24;
            d0.d_2 saveShape = d0.e_2.b(buttonCorner);
            ComposableSingletons$WechatServiceScreenKt singletons = ComposableSingletons$WechatServiceScreenKt.INSTANCE;
            u3_2.h(onSave, saveWeight, false, saveShape, null, null, null,
                    singletons.getLambda$462024512$app_storeRelease(), composerImpl, 805306368, 500);
            // Works the same way as the official-account screen: only the keys passed to W and the
            // action number (8) differ.
            if (hasWechat) {
                composerImpl.W(360990222);
                boolean openChanged = composerImpl.h(context);
                Object openAction = composerImpl.K();
                if (openChanged || openAction == empty) {
                    openAction = new l8.i_2(context, 8);
                    composerImpl.g0(openAction);
                }
                Function0 onOpen = (Function0) openAction;
                if (!(1.0F > 0.0)) {
                    x.a_2.a("invalid weight; must be greater than zero");
                }
                LayoutWeightElement openWeight = new LayoutWeightElement(1.0F, true);
                d0.d_2 openShape = d0.e_2.b(buttonCorner);
                e1_2 contentPadding = x_2.a;
                u3_2.b(onOpen, openWeight, false, openShape, x_2.a(j0_2.e(4280402010L), 0L, composerImpl, 14), null,
                        null, null, singletons.getLambda$11541657$app_storeRelease(), composerImpl, 805306368, 484);
            } else {
                composerImpl.W(355447732);
            }
            composerImpl.p(false);
            composerImpl.p(true);
            w.e_2.d(SizeKt.d(companion, 14), composerImpl);
            Modifier hintModifier = androidx.compose.foundation.layout.c_2.i(companion, horizontalPadding, 0.0F, 2);
            long hintSize = b2.c_2.w(11);
            long hintLineHeight = b2.c_2.w(18);
            // The embedded newline splits the hint into two lines, and the second line mentions
            // the copy route offered by the id row above.
            h5_2.b("\u4fdd\u5b58\u540e\u5230\u5fae\u4fe1\u300c\u626b\u4e00\u626b \u2192 \u76f8\u518c\u300d\u9009\u4e2d\u5373\u53ef\u6dfb\u52a0\n\u6216\u590d\u5236\u5fae\u4fe1\u53f7\uff0c\u5728\u5fae\u4fe1\u641c\u7d22\u6dfb\u52a0",
                    hintModifier, ((o0_2) composerImpl.j(q0.a)).s, hintSize, null, null, null, 0L, null,
                    new f3.k_2(3), hintLineHeight, 0, false, 0, 0, null, composerImpl, 3126, 6, 129520);
            w.e_2.d(SizeKt.d(companion, buttonCorner), composerImpl);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        // The recorded g_2 carries 7 here, against 6 on the official-account screen.
        u1_2 recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            recomposeScope.d = new g_2(onBack, changed, 7);
        }
    }

    /**
     * Puts WECHAT_ID on the clipboard as a u2.g_2. The clipboard must be a k2.i_2, or the cast
     * throws ClassCastException. A short toast then ends with the id. Reading the id once into
     * wechatId keeps the copied text and the toast text the same.
     */
    private static final Unit WechatServiceScreen$lambda$1$0$0$0(k2.m1_2 clipboard, Context context) {
        String wechatId;
        u2.g_2 text = new u2.g_2(wechatId = WECHAT_ID);
        ((k2.i_2) clipboard).a(text);
        Toast.makeText(context, "\u5df2\u590d\u5236\u5fae\u4fe1\u53f7 " + wechatId, 0).show();
        return Unit.a;
    }

    /**
     * Saves the service QR drawable as dorrevo-service-wechat.png, the same resource the service
     * screen shows.
     */
    private static final Unit WechatServiceScreen$lambda$1$1$0$0(Context context) {
        saveQrToGallery(context, R$drawable.tm_wechat_service_qr, "dorrevo-service-wechat.png");
        return Unit.a;
    }

    /**
     * Matches the official-account open handler step for step, including the short toast text used
     * when launching fails.
     */
    private static final Unit WechatServiceScreen$lambda$1$1$1$0(m1_2 rowScope, Context context) {
        Unit unit = Unit.a;
        Object launch;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            launch = unit;
        } catch (Throwable e) {
            launch = k7.a_2.o(e);
        }
        if (Result.a(launch) != null) {
            Toast.makeText(context, "\u6253\u4e0d\u5f00\u5fae\u4fe1", 0).show();
        }
        return unit;
    }

    /**
     * Calls WechatServiceScreen again with bit 1 added to changed, using the same onBack.
     */
    private static final Unit WechatServiceScreen$lambda$2(Function0 onBack, int changed, Composer composer,
            int force) {
        WechatServiceScreen(onBack, composer, b_2.C(changed | 1));
        return Unit.a;
    }

    /**
     * Forwards to the official-account open handler and passes n1_2.a for its row scope argument.
     */
    public static Unit openWechatFromOfficialAccount(Context context) {
        return OfficialAccountScreen$lambda$1$1$1$0(n1_2.a, context);
    }

    /**
     * Forwards to the service screen's open handler, also with n1_2.a as the row scope.
     */
    public static Unit openWechatFromService(Context context) {
        return WechatServiceScreen$lambda$1$1$1$0(n1_2.a, context);
    }

    /**
     * Public route to the service screen's method that calls the screen again.
     */
    public static Unit restartWechatServiceScreen(Function0 onBack, int changed, Composer composer, int force) {
        return WechatServiceScreen$lambda$2(onBack, changed, composer, force);
    }

    /**
     * Public route to the official-account screen's method that calls the screen again.
     */
    public static Unit restartOfficialAccountScreen(Function0 onBack, int changed, Composer composer, int force) {
        return OfficialAccountScreen$lambda$2(onBack, changed, composer, force);
    }

    /**
     * Saves the service QR drawable; the result is always Unit, and the outcome shows only as a
     * toast.
     */
    public static Unit saveServiceQr(Context context) {
        return WechatServiceScreen$lambda$1$1$0$0(context);
    }

    /**
     * Copies WECHAT_ID; clipboard has the same cast rule as in the private handler.
     */
    public static Unit copyWechatId(k2.m1_2 clipboard, Context context) {
        return WechatServiceScreen$lambda$1$0$0$0(clipboard, context);
    }

    /**
     * Saves the official-account QR drawable through saveQrToGallery.
     */
    public static Unit saveOfficialAccountQr(Context context) {
        return OfficialAccountScreen$lambda$1$1$0$0(context);
    }

    /**
     * Decodes resId, inserts a MediaStore image row named fileName with type image/png, writes PNG
     * bytes into it, and shows a long toast chosen by the outcome. A null URI, a null stream, a
     * compress that returns false, or any thrown exception all lead to the failure text; only a
     * compress that returns true leads to the success text.
     */
    private static final void saveQrToGallery(Context context, int resId, String fileName) {
        Object result;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            Intrinsics.d(bitmap, "decodeResource(...)");
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", "image/png");
            // relative_path is set only from API 29 on; older devices get no folder value here,
            // and the provider decides where the file goes.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("relative_path", "Pictures/DorreVo");
            }
            // insert returns null when no row can be created; saved then stays false and no stream
            // is opened.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            boolean saved = false;
            if (uri != null) {
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                boolean written;
                // openOutputStream can return null; that counts as not written, and the row is
                // deleted below.
                if (stream == null) {
                    written = false;
                } else {
                    try {
                        // PNG is lossless, so the quality value 100 does not change the output;
                        // compress returns false when it cannot write.
                        written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (Throwable e) {
                        // On a throw, l_2.r receives the stream and the error before the rethrow.
                        // The outer catch then turns the error into a Failure, so the toast shows
                        // the failure text.
                        l_2.r(stream, e);
                        throw e;
                    }
                    stream.close();
                }
                if (!written) {
                    // Remove the empty gallery entry left by a failed write
                    try {
                        // Errors from delete are caught and dropped, so the failure toast still
                        // appears afterwards.
                        context.getContentResolver().delete(uri, null, null);
                    } catch (Throwable e) {
                        k7.a_2.o(e);
                    }
                } else {
                    saved = true;
                }
            }
            // result holds a Boolean here, or a Failure from the outer catch; the toast turns a
            // Failure into false.
            result = saved;
        } catch (Throwable e) {
            result = k7.a_2.o(e);
        }
        // Duration 1 is Toast.LENGTH_LONG, which suits the longer failure text; the button
        // handlers use the short duration 0.
        Toast.makeText(context,
                ((Boolean) (result instanceof Failure ? Boolean.FALSE : result)).booleanValue()
                        ? "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c"
                        : "\u4fdd\u5b58\u5931\u8d25\uff0c\u53ef\u622a\u56fe\u540e\u5230\u5fae\u4fe1\u300c\u626b\u4e00\u626b \u2192 \u76f8\u518c\u300d",
                1).show();
    }
}
