/*
 * Holds one process-wide set of cache-bust strings from version.json and turns each into a URL
 * query suffix for audio, word voice, manifest and titles URLs. boot swaps in a fresh latch, loads
 * the last saved knobs from filesDir, then starts a daemon thread that fetches version.json,
 * replaces the knobs and saves them back. Query getters read whatever knobs are current at call
 * time. awaitFresh lets callers wait, for a bounded time, until that fetch ends.
 */
package com.dorrevo.app.core.content

import android.content.Context
import android.util.Log
import com.dorrevo.app.core.net.StaticNetKt.withStaticReferer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object AudioCacheBust {

    /**
     * 根 /version.json 里的缓存旋钮。字段缺省为空串，空值即不 bust。
     */
    @Serializable
    data class Knobs(
        val audioCacheBust: String = "",
        val wordvoiceCacheBust: String = "",
        val manifestCacheBust: String = "",
    )

    /**
     * ignoreUnknownKeys lets version.json carry other fields without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .let(::withStaticReferer)
            .build()
    }

    /**
     * Replaced as a whole object, never mutated, so a reader sees all three fields from one
     * source; volatile makes the fetch thread's write visible.
     */
    @Volatile
    private var current: Knobs = Knobs()

    /** 诊断：最近一次拉取 version.json 的结果。 */
    @Volatile
    var lastResult: String = "未拉取"
        private set

    // boot 时重置为 1，本次拉取结束（成功或失败）后放行；boot 之前 awaitFresh 直接返回。
    @Volatile private var refreshed = CountDownLatch(0)

    /** 最多等待 timeoutMs 毫秒，直到 boot 发起的拉取结束。 */
    suspend fun awaitFresh(timeoutMs: Long = 2000L) {
        // Reads the latch once. A timeout result or an interrupt is ignored, so callers then
        // proceed with whatever knobs are current.
        val latch = refreshed
        withContext(Dispatchers.IO) {
            runCatching { latch.await(timeoutMs, TimeUnit.MILLISECONDS) }
        }
    }

    /**
     * 音频的 query 后缀（"?v=<bust>" 或 ""），取自 `audioCacheBust`。
     * 空 bust 返回空串。
     */
    fun audioQuery(): String = bust(current.audioCacheBust)

    /** manifest 的 query 后缀，取自 `manifestCacheBust`；空 bust → 空串。 */
    fun manifestQuery(): String = bust(current.manifestCacheBust)

    /** 当前生效的 manifest bust 值。 */
    fun manifestKnob(): String = current.manifestCacheBust

    /** 单词语音的 query 后缀，取自 `wordvoiceCacheBust`。 */
    fun wordVoiceQuery(): String = bust(current.wordvoiceCacheBust)

    /** titles 的 query 后缀，与 manifest 共用 `manifestCacheBust`。 */
    fun titlesQuery(): String = bust(current.manifestCacheBust)

    /**
     * 启动时调用。同步读 filesDir 上次成功写入的 knob 兜底，
     * 再在后台线程发起本次 fetch。
     */
    fun boot(context: Context) {
        // Set before the fetch thread starts, so awaitFresh called right after boot blocks until
        // that fetch finishes.
        refreshed = CountDownLatch(1)
        loadCache(context)
        refreshAsync(context)
    }

    /**
     * A missing file or a decode failure leaves current unchanged.
     */
    private fun loadCache(context: Context) {
        runCatching {
            val f = File(context.filesDir, "version-knobs.json")
            if (f.exists()) current = json.decodeFromString<Knobs>(f.readText())
        }.onFailure {
            Log.d("TmContent", "无 knob 缓存, 用空值(= 不 bust, 缓存正常命中)")
        }
    }

    private fun refreshAsync(context: Context) {
        val app = context.applicationContext
        Thread({
            val baseUrl = com.dorrevo.app.core.net.HttpClients.host("https://content.example").trimEnd('/')
            val url = "$baseUrl/version.json"
            runCatching {
                val req = Request.Builder().url(url).build()
                client.newCall(req).execute().use { resp ->
                    if (!resp.isSuccessful) {
                        lastResult = "HTTP ${resp.code}"
                        Log.w("TmContent", "拉 version.json 得到 ${resp.code}, 强刷 knob 将恒空: $url")
                        return@use
                    }
                    // A null body returns without updating lastResult.
                    val body = resp.body?.string() ?: return@use
                    val parsed = this@AudioCacheBust.json.decodeFromString(Knobs.serializer(), body)
                    current = parsed
                    lastResult = "ok audio=${parsed.audioCacheBust.ifBlank { "(空)" }} " +
                        "wv=${parsed.wordvoiceCacheBust.ifBlank { "(空)" }} " +
                        "manifest=${parsed.manifestCacheBust.ifBlank { "(空)" }}"
                    // Written only after a successful parse, so the next boot starts from the last
                    // good knobs.
                    File(app.filesDir, "version-knobs.json")
                        .writeText(this@AudioCacheBust.json.encodeToString(Knobs.serializer(), parsed))
                }
            }.also { refreshed.countDown() }.onFailure { e ->
                lastResult = e.javaClass.simpleName
                Log.d("TmContent", "拉 version.json 失败, continue with 缓存/空值: ${e.javaClass.simpleName}")
            }
        }, "tm-knobs").apply { isDaemon = true }.start()
    }

    /**
     * Example: "a b" yields "?v=a+b", while "" or "  " yields "".
     */
    internal fun bust(value: String): String =
        value.ifBlank { null }?.let { "?v=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty()
}
