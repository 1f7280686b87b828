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

/** Posts a plugin call to `androidBridge` as the web view's JavaScript does; returns its callback id. */
fun PluginHost.send(plugin: String, method: String, options: JSONObject = JSONObject()): String {
    val id = "cb${++callbacks}"
    (shadowOf(bridge.webView).getJavascriptInterface("androidBridge") as MessageHandler).postMessage(JSONObject()
        .put("type", "message").put("callbackId", id).put("pluginId", plugin).put("methodName", method)
        .put("options", options).toString())
    return id
}

private val received = mutableListOf<JSONObject>()

/**
 * What the bridge hands back to the web view for call [id]: the next `fromNative` message for it
 * ({success, data} or {success: false, error}; a listener gets one per event). The main looper runs
 * a task at a time, so that every script the bridge evaluates is read. [meanwhile] runs while it
 * waits (the user at a system dialog).
 */
fun PluginHost.answer(id: String, waitMs: Long = 10_000, meanwhile: () -> Unit = {}): JSONObject {
    val web = shadowOf(bridge.webView)
    val looper = shadowOf(Looper.getMainLooper())
    var last = web.lastEvaluatedJavascript
    val deadline = System.currentTimeMillis() + waitMs
    while (System.currentTimeMillis() < deadline) {
        received.firstOrNull { it.getString("callbackId") == id }?.let { received.remove(it); return it }
        if (looper.isIdle) { meanwhile(); Thread.sleep(20); continue }
        looper.runOneTask()
        val js = web.lastEvaluatedJavascript
        if (js !== last && js != null && js.startsWith("window.Capacitor.fromNative(")) {
            received += JSONObject(js.removePrefix("window.Capacitor.fromNative(").removeSuffix(")"))
        }
        last = js
    }
    error("call $id: no answer reached the web view")
}

fun PluginHost.call(plugin: String, method: String, options: JSONObject = JSONObject()) =
    answer(send(plugin, method, options))
