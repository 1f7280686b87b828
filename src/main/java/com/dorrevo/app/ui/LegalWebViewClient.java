/*
 * Handles navigation and load errors for a legal-document WebView. Any main-frame error, or an
 * HTTP status of 400 or more, replaces the page with the bundled asset URL. Links stay inside the
 * view only when they are file URLs or, for a LIVE source, the same document as the live URL;
 * every other link is handed to an ACTION_VIEW intent.
 */
package com.dorrevo.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class LegalWebViewClient extends WebViewClient {
    final String bundled;
    final LegalDoc doc;
    final LegalSource source;

    public LegalWebViewClient(LegalSource source, LegalDoc doc, String bundled) {
        this.source = source;
        this.doc = doc;
        this.bundled = bundled;
    }

    /**
     * Subresource failures are ignored, and a failing bundled URL is not reloaded, since reloading
     * it would repeat the same error on every attempt.
     */
    private final void fallbackToBundled(WebView view, WebResourceRequest request) {
        if (request.isForMainFrame()) {
            String requestUrl = request.getUrl().toString();
            String bundledUrl = this.bundled;
            if (Intrinsics.areEqual(requestUrl, bundledUrl)) {
                return;
            }
            view.loadUrl(bundledUrl);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        fallbackToBundled(view, request);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        // Statuses below 400 leave the page as it is.
        if (errorResponse.getStatusCode() >= 400) {
            fallbackToBundled(view, request);
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri url = request.getUrl();
        // file URLs, the bundled asset among them, always stay in the WebView.
        if (Intrinsics.areEqual(url.getScheme(), "file")) {
            return false;
        }
        // With a BUNDLED source, a link to the live URL does not stay here; it goes out through
        // the intent.
        if (this.source == LegalSource.LIVE && LegalScreenKt.sameDoc(url, this.doc.getLiveUrl())) {
            return false;
        }
        // Links leaving the document are opened outside the WebView.
        try {
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.toString())));
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
        return true;
    }
}
