package com.dorrevo.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Shows a legal document in a WebView below a back button and title. */
@Composable
fun LegalScreen(doc: LegalDoc, onBack: () -> Unit, legalSource: LegalSource = LegalSource.BUNDLED) {
    TmPredictiveBack(onBack = onBack)
    TmScreen(scrollable = false) {
        TmBack(onBack)
        TmTitle(doc.title)
        val bundledUrl = "file:///android_asset/" + doc.assetPath
        // With BUNDLED both URLs are the asset, so the update step only ever loads the asset.
        val liveUrl = if (legalSource == LegalSource.LIVE) doc.liveUrl else bundledUrl
        // The WebViewClient keeps source, doc and bundledUrl for the view's lifetime, so a change
        // to any of them needs a new factory.
        val factory = remember(legalSource, doc, bundledUrl) { { ctx: Context -> createWebView(legalSource, doc, bundledUrl, ctx) } }
        val update = remember(liveUrl, bundledUrl) { { web: WebView -> syncWebViewUrl(liveUrl, bundledUrl, web) } }
        AndroidView(factory, Modifier.fillMaxSize(), update)
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(legalSource: LegalSource, legalDoc: LegalDoc, bundledUrl: String, ctx: Context): WebView {
    val webView = WebView(ctx)
    // JavaScript stays off for every legal page, bundled or live.
    webView.settings.javaScriptEnabled = false
    webView.webViewClient = LegalWebViewClient(legalSource, legalDoc, bundledUrl)
    return webView
}

/** Loads [targetUrl] unless the view already shows that document or the bundled fallback. */
private fun syncWebViewUrl(targetUrl: String, bundledUrl: String, web: WebView) {
    val url = web.url
    // A null url means nothing has loaded yet, so the first call always loads targetUrl.
    val isSameDoc = url != null && sameDoc(Uri.parse(url), targetUrl)
    // After LegalWebViewClient has fallen back to the asset, the live URL is not requested again.
    val isBundled = url == bundledUrl
    if (!isSameDoc && !isBundled) web.loadUrl(targetUrl)
}

/** Matches on scheme, host and path only; query and fragment are ignored. */
fun sameDoc(uri: Uri, url: String): Boolean {
    val expected = Uri.parse(url)
    return uri.scheme == expected.scheme && uri.host == expected.host && uri.path == expected.path
}
