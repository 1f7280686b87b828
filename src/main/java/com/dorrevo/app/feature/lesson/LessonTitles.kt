/*
 * Keeps a map from lesson id to title entries, fetched in one request and cached both in memory
 * and as a JSON file in the app cache directory. peek reads only memory or disk and returns an
 * empty map when neither yields data. refresh runs on the IO dispatcher, waits for AudioCacheBust,
 * downloads, and replaces memory and disk only when the parsed map is non-empty. A sidecar file
 * stores the knob in effect when a fetch began, and peek drops the memory map once it differs from
 * the current knob.
 */
package com.dorrevo.app.feature.lesson

import android.content.Context
import android.util.Log
import com.dorrevo.app.core.content.AudioCacheBust
import com.dorrevo.app.core.net.StaticNetKt.withStaticReferer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 轻量课标题表：一次请求换全部课标题，不再为标题下载整包。
 *
 * 设计要点：
 *  - 本地落 cacheDir，并把拉取时生效的 AudioCacheBust 旋钮写成 sidecar；**先读磁盘、直接返回**，
 *    旋钮没变不视为陈旧；旋钮一变则丢弃内存表，由下一次 [refresh] 重拉。
 *  - 无网 → 退回磁盘/内存；全无 → [peek] 返回空表，调用方落回中文单行。
 */
object LessonTitles {

    @Serializable data class Bundle(val titles: Map<String, Entry> = emptyMap())
    @Serializable data class Entry(val t: String = "", val te: String = "")

    /**
     * Extra fields in the response or cached file are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .let(::withStaticReferer)
            .build()
    }

    @Volatile private var memory: Map<String, Entry>? = null

    /** lesson_titles.json 的伴生文件：记录拉取时的旋钮，比对即判陈旧 */
    private fun diskStale(context: Context): Boolean = runCatching {
        val knob = File(context.cacheDir, "lesson_titles.knob").let { if (it.exists()) it.readText() else "" }
        // Any read error yields false, so an I/O failure keeps the memory map rather than
        // discarding it.
        knob != AudioCacheBust.manifestKnob()
    }.getOrDefault(false)

    /** 只剥英文段。取"·"**第一段**（非 lastIndexOf）：中文可含"·"（如"X·改写"），lastIndexOf 会截掉真实标题。 */
    fun cnOnly(t: String): String = t.substringBefore(" · ", t).trim()

    /** lessonId → 标题条目。只读磁盘/内存、绝不阻塞网络：无则返回 emptyMap，调用方落回原中文行。 */
    fun peek(context: Context): Map<String, Entry> {
        // Staleness is checked only while a memory map exists; after clearing, the disk file is
        // parsed again below.
        if (memory != null && diskStale(context)) memory = null   // 旋钮变了：别用旧标题表
        memory?.let { return it }
        val parsed = runCatching {
            val f = File(context.cacheDir, "lesson_titles.json")
            if (f.exists()) json.decodeFromString<Bundle>(f.readText()).titles else null
        }.getOrNull() ?: emptyMap()
        // An empty result from a missing or undecodable file is cached too, so later calls skip
        // the disk until refresh or a knob change.
        memory = parsed
        return parsed
    }

    /** 后台拉全量标题；拿到非空表才写磁盘+内存。失败静默（缺位课落回中文单行，绝不抛错）。 */
    suspend fun refresh(context: Context): Unit = withContext(Dispatchers.IO) {
        runCatching {
            // 旋钮就绪才发请求：titles URL 的查询串由旋钮决定。
            AudioCacheBust.awaitFresh()
            // Read before the request, so a knob change during the fetch leaves the sidecar behind
            // and the next peek treats the table as stale.
            val knob = AudioCacheBust.manifestKnob()   // 本次开拉前的旋钮：拉取中途换档则落盘后立即判陈旧
            val req = Request.Builder()
                .url("${com.dorrevo.app.core.net.HttpClients.host("https://cdn.audioapp.example").trimEnd('/')}/lessons/titles.json${AudioCacheBust.titlesQuery()}").build()
            client.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@use   // 非 2xx 不写
                val raw = resp.body?.string().orEmpty()
                val bundle = json.decodeFromString<Bundle>(raw)
                // An empty response keeps the previous memory and disk data.
                if (bundle.titles.isNotEmpty()) {
                    memory = bundle.titles              // 内存：下次 peek 立即可见，无需重启
                    // Memory is set first; if this write throws, the outer runCatching logs it,
                    // the sidecar is not written, and memory still holds the new table.
                    File(context.cacheDir, "lesson_titles.json").writeText(raw)   // 下次冷启无网可读
                    // 记下本次拉取所用的旋钮，供 diskStale 比对；写失败不影响标题表本身。
                    runCatching { File(context.cacheDir, "lesson_titles.knob").writeText(knob) }
                }
            }
        }.onFailure { Log.w("TmTitles", "标题表拉取失败(退回中文单行)", it) }
    }
}
