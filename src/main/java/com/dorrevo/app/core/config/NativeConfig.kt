/*
 * Keeps one JSON object of remote settings for the whole process, which flag, obj and raw read and
 * status describes. boot fills it from the cached file on the calling thread, then queues a
 * network fetch on a single background thread. A fetch that parses replaces the object, sets
 * everFetched, clears lastFailure and writes the raw text back to the cache. Other outcomes leave
 * the object as it was.
 */
package com.dorrevo.app.core.config

import android.content.Context
import android.util.Log
import com.dorrevo.app.core.net.StaticNetKt.withStaticReferer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 原生层远程配置。
 *
 * 启动时 [boot] 同步加载本地缓存 `native-config.json`，再在后台线程拉取远端 JSON；
 * 拉取成功则替换当前配置并写回本地缓存。读取、解析或拉取失败一律静默回退到
 * 已有配置或调用方给的默认值。
 */
object NativeConfig {

    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Built on first use, so the client exists only once a fetch runs; connect and read each time
     * out after 8 seconds.
     */
    private val client by lazy { withStaticReferer(OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS)).build() }
    /**
     * One daemon thread runs queued refreshes one at a time, in the order they were asked for.
     */
    private val io = Executors.newSingleThreadExecutor { Thread(it, "tm-config").apply { isDaemon = true } }

    @Volatile
    private var current: JsonObject = JsonObject(emptyMap())

    // 拉取状态，供 [status] 使用：everFetched = 至少成功拉取过一次；
    // lastFailure = 最近一次失败原因（成功后清空）。失败时 current 不变。
    @Volatile
    private var everFetched = false

    @Volatile
    private var lastFailure: String? = null

    /**
     * 启动时调用：同步先读本地缓存，再异步刷新远端（失败不动 current）。
     */
    fun boot(context: Context, url: String) {
        // Runs before the refresh is queued, so readers see cached values at once while the
        // network call is still pending.
        loadCache(context)
        refreshAsync(context, url)
    }

    /** bool flag。远程给出布尔值就用它；缺/坏一律 [default]。 */
    fun flag(name: String, default: Boolean): Boolean =
        runCatching { current[name]?.jsonPrimitive?.boolean }.getOrNull() ?: default

    /** 子对象，缺/坏→null。 */
    fun obj(name: String): JsonObject? =
        runCatching { current[name] as? JsonObject }.getOrNull()

    /** 任意段的原始 JSON，缺/坏→null。 */
    fun raw(name: String): JsonElement? = runCatching { current[name] }.getOrNull()

    /**
     * 远程拉取（后台 IO，失败不动 current）。成功后写本地缓存，下次冷启 [boot] 即读到本地。
     * 非成功的 HTTP 响应与异常都记入 lastFailure。
     */
    fun refreshAsync(context: Context, url: String) {
        val app = context.applicationContext
        io.execute {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                    if (!resp.isSuccessful) {
                        lastFailure = "HTTP ${resp.code}"
                        return@use
                    }
                    // A null body returns without touching current or lastFailure.
                    val text = resp.body?.string() ?: return@use
                    // A valid JSON array or primitive fails this cast; the catch below records
                    // "ClassCastException" and keeps the old object.
                    current = json.parseToJsonElement(text) as JsonObject
                    everFetched = true
                    lastFailure = null
                    File(app.filesDir, CACHE_FILE).writeText(text)
                }
            } catch (e: Throwable) {
                // 不向上抛；记下失败原因供 status() 展示，current 维持原值。
                lastFailure = e.javaClass.simpleName
                Log.w(TAG, "拉取 native-config 失败, 继续用缓存/默认: ${e.javaClass.simpleName}")
            }
        }
    }

    /**
     * 拉取状态文案：
     * - 拉成过一次：「已生效 (N 项)」
     * - 没拉成过 + 失败过：「从未拉到过配置 (最近失败: X)」
     * - 没拉成过 + 尚未尝试：「从未拉到过配置 (尚未尝试)」
     */
    fun status(): String = when {
        // everFetched wins over lastFailure, so a failure after one success still reports the
        // config as in effect.
        everFetched -> "已生效 (${current.size} 项)"
        lastFailure != null -> "★从未拉到过配置 (最近失败: $lastFailure) —— kill-switch 目前无效"
        else -> "★从未拉到过配置 (尚未尝试) —— kill-switch 目前无效"
    }

    private fun loadCache(context: Context) {
        runCatching {
            val f = File(context.filesDir, CACHE_FILE)
            // A missing file leaves current empty; a read or parse error is only logged at debug
            // level.
            if (f.exists()) current = json.parseToJsonElement(f.readText()) as JsonObject
        }.onFailure { Log.d(TAG, "无本地缓存, 用安全默认") }
    }

    private const val CACHE_FILE = "native-config.json"
    private const val TAG = "TmConfig"
}
