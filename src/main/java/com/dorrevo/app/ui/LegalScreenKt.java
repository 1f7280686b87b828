/*
 * Shows a legal document in a WebView under a back control and title, loading either the packaged
 * asset copy or the document's live URL. LegalScreen settles the source, with BUNDLED as the
 * default, and passes a content lambda to TmScreen. legalScreenContent builds the bundled and
 * target URLs, has createWebView make the view through a cached factory, and on each pass runs
 * syncWebViewUrl to load the target when needed. The LegalWebViewClient on the view falls back to
 * the asset on errors and shares sameDoc to decide whether a URL is still the same document.
 */
package com.dorrevo.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.d_2;

import g1.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import w.u_2;

import y0.b_2;
import y0.n_2;
import y0.o_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

public abstract class LegalScreenKt {
    /**
     * When bit 4 of defaults is set the legalSource argument is ignored: it becomes BUNDLED and
     * dirty gets 384 without the argument being checked.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public static final void LegalScreen(final LegalDoc doc, final Function0 onBack, LegalSource legalSource, o_2 composer, final int changed, final int defaults) {
        final LegalSource legalSource2;
        Intrinsics.checkNotNullParameter(doc, "doc");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(1443945564);
        // dirty keeps doc in bits 1-2, onBack in 4-5 and legalSource in 7-8; each is copied from
        // changed when its mask is already set there, and otherwise comes from d or h as 4/32/256
        // or 2/16/128.
        int dirty = (changed & 6) == 0 ? (composerImpl.d(doc.ordinal()) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onBack) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            // A null legalSource is checked as ordinal -1 so that it still gives an int.
            dirty |= composerImpl.d(legalSource == null ? -1 : legalSource.ordinal()) ? 256 : 128;
        }
        // Mask 147 is bits 0, 1, 4 and 7, and 146 is those three argument bits without bit 0; N
        // decides from bit 0 and that comparison, and a false result takes the Q branch.
        if (composerImpl.N(dirty & 1, (dirty & 147) != 146)) {
            if ((defaults & 4) != 0) {
                legalSource = LegalSource.BUNDLED;
            }
            // The resolved source goes into a final local so that both lambdas below capture the
            // value after defaulting.
            legalSource2 = legalSource;
            // Only onBack's bits (dirty & 112) are passed on.
            PredictiveBackKt.TmPredictiveBack(false, onBack, composerImpl, dirty & 112, 1);
            TmComponentsKt.TmScreen(null, false, 0, 0, k_2.d(-844670782, (Function3<u_2, o_2, Integer, Unit>) (screenScope, contentComposer, contentChanged) -> legalScreenContent(onBack, doc, legalSource2, screenScope, contentComposer, contentChanged), composerImpl), composerImpl, 24624, 13);
        } else {
            composerImpl.Q();
            legalSource2 = legalSource;
        }
        // The restart lambda passes the original changed and defaults rather than dirty, so a
        // re-entry resolves the default again.
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = (Function2<o_2, Integer, Unit>) (restartComposer, restartChanged) -> legalScreenRecompose(doc, onBack, legalSource2, changed, defaults, restartComposer, restartChanged);
        }
    }

    public static Unit legalScreenContent(Function0 onBack, LegalDoc legalDoc, LegalSource legalSource, u_2 TmScreen, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(TmScreen, "$this$TmScreen");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            TmComponentsKt.TmBack(onBack, null, composerImpl, 0, 2);
            TmComponentsKt.TmTitle(legalDoc.getTitle(), null, 0, composerImpl, 0, 6);
            // The asset path is appended to the android_asset file prefix; for BUNDLED the target
            // URL is this same string, so syncWebViewUrl can then only load the asset.
            final String bundledUrl = "file:///android_asset/" + legalDoc.getAssetPath();
            final String liveUrl = legalSource == LegalSource.LIVE ? legalDoc.getLiveUrl() : bundledUrl;
            FillElement fillModifier = d_2.c;
            boolean factoryChanged = composerImpl.d(legalSource.ordinal()) | composerImpl.d(legalDoc.ordinal()) | composerImpl.f(bundledUrl);
            Object factory = composerImpl.K();
            u0_2 empty = n_2.a;
            // A new factory lambda is built only when the source, doc or bundled URL flags report
            // a change or K returns n_2.a; otherwise the stored object is reused.
            if (factoryChanged || factory == empty) {
                factory = (Function1<Context, WebView>) ctx -> createWebView(legalSource, legalDoc, bundledUrl, ctx);
                composerImpl.g0(factory);
            }
            Function1 factoryFunction = (Function1) factory;
            boolean updateChanged = composerImpl.f(liveUrl) | composerImpl.f(bundledUrl);
            Object update = composerImpl.K();
            // The update lambda follows the same rule, keyed on the target and bundled URLs.
            if (updateChanged || update == empty) {
                update = (Function1<WebView, Unit>) web -> syncWebViewUrl(liveUrl, bundledUrl, web);
                composerImpl.g0(update);
            }
            androidx.compose.ui.viewinterop.a_2.a(factoryFunction, fillModifier, (Function1) update, composerImpl, 48);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public static WebView createWebView(LegalSource legalSource, LegalDoc legalDoc, String bundledUrl, Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        WebView webView = new WebView(ctx);
        // JavaScript stays off for live and bundled pages alike.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebViewClient(new LegalWebViewClient(legalSource, legalDoc, bundledUrl));
        return webView;
    }

    public static Unit legalScreenRecompose(LegalDoc legalDoc, Function0 onBack, LegalSource legalSource, int changed, int defaults, o_2 composer, int recomposeChanged) {
        LegalScreen(legalDoc, onBack, legalSource, composer, b_2.C(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit syncWebViewUrl(String targetUrl, String bundledUrl, WebView web) {
        Intrinsics.checkNotNullParameter(web, "web");
        String url = web.getUrl();
        // A view with no URL yet fails both checks, since bundledUrl is never null, so the first
        // sync loads targetUrl.
        boolean isSameDoc = url != null ? sameDoc(Uri.parse(url), targetUrl) : false;
        // Checking against bundledUrl stops a LIVE view that has already fallen back to the asset
        // from reloading the failing live URL on every sync.
        boolean isBundled = Intrinsics.areEqual(url, bundledUrl);
        // Load only when the view shows neither the target document nor the bundled fallback.
        if (!isSameDoc && !isBundled) {
            web.loadUrl(targetUrl);
        }
        return Unit.INSTANCE;
    }

    /**
     * Scheme, host and path must all match; query and fragment are ignored, so the live page with
     * an anchor added still counts as the same document.
     */
    static final boolean sameDoc(Uri uri, String url) {
        Uri expected = Uri.parse(url);
        return Intrinsics.areEqual(uri.getScheme(), expected.getScheme()) && Intrinsics.areEqual(uri.getHost(), expected.getHost()) && Intrinsics.areEqual(uri.getPath(), expected.getPath());
    }
}
