package com.dorrevo.app.plugins

import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.getcapacitor.BridgeActivity
import com.getcapacitor.CapConfig
import com.getcapacitor.MessageHandler
import com.getcapacitor.Plugin
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The host's part, as README shows it: a BridgeActivity that registers plugins (here the one under
 * test). Robolectric has no WebView provider: the host names a WebView package and leaves service
 * workers alone.
 */
class PluginHost : BridgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "130.0" })
        config = CapConfig.Builder(this).setResolveServiceWorkerRequests(false).create()
        registerPlugin(plugin)
        super.onCreate(savedInstanceState)
    }


    companion object { lateinit var plugin: Class<out Plugin> }
}

fun startHost(plugin: Class<out Plugin>): PluginHost {
    PluginHost.plugin = plugin
    return Robolectric.buildActivity(PluginHost::class.java).setup().get()
}

private var callbacks = 0

/**
 * Calls a plugin method as the web view's JavaScript does (a message to `androidBridge`) and
 * returns what the bridge hands back to the web view for this call: the `fromNative` message
 * ({success, data} or {success: false, error}).
 */
fun PluginHost.call(plugin: String, method: String, options: JSONObject = JSONObject(), waitMs: Long = 10_000): JSONObject {
    val web = shadowOf(bridge.webView)
    val id = "cb${++callbacks}"
    (web.getJavascriptInterface("androidBridge") as MessageHandler).postMessage(JSONObject()
        .put("type", "message").put("callbackId", id).put("pluginId", plugin).put("methodName", method)
        .put("options", options).toString())
    val deadline = System.currentTimeMillis() + waitMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        val js = web.lastEvaluatedJavascript ?: ""
        if (js.contains("\"callbackId\":\"$id\"")) {
            return JSONObject(js.removePrefix("window.Capacitor.fromNative(").removeSuffix(")"))
        }
        Thread.sleep(20)
    }
    error("$plugin.$method: no answer reached the web view")
}
