/*
 * Resolves a lesson's manifest from three sources in turn: the bundled plaintext, the on-disk
 * cache when it is still fresh, and the network. On the network path, "day0" uses a plain endpoint
 * and every other lesson uses a sealed endpoint whose envelope is decrypted with a content key
 * cached in memory. The CONTENT_SIGN_DISABLED server error switches to a CDN plaintext download.
 * The network loaders share a per-lesson pair of cache files (.json and .etag), which load, warm
 * and background revalidation all read and rewrite. Two synchronized sets keep warm-ups and
 * background revalidations from running more than once per lesson at a time.
 */
package com.dorrevo.app.core.content

import android.content.Context
import android.util.Log
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.core.net.StaticNetKt.withStaticReferer
import java.io.File
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException

/**
 * 课包 manifest 唯一入口 —— 解密 / ETag 缓存 / IO 线程 / 错误归一，都收在这里。
 *
 * 取数优先级（最快的先）：
 *  1. 包内 BundledLessons（零网络）
 *  2. 本地缓存没过期 → 直接返回，不碰网络
 *  3. 网络 → 解密 → 顺手写缓存
 */
class ManifestRepository(
    private val api: ContentApi,
    private val appContext: Context,
) {
    /**
     * Unknown keys are ignored and lenient parsing is on, so a manifest with extra fields still
     * decodes.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /** 后台任务作用域，绝不挡界面。 */
    private val bg = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 解密密钥进程内缓存。 */
    @Volatile private var cachedKey: ManifestCrypto.ContentKey? = null

    /** 本进程内已后台校新过的课。 */
    private val revalidated: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /** 进行中的预热任务去重。 */
    private val warming: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /** CDN 明文兜底专用客户端：连接、读取超时都是 8 秒。 */
    private val plainClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .let(::withStaticReferer)
            .build()
    }

    /**
     * The getter runs mkdirs on every access and ignores its result; if the directory cannot be
     * made, the file calls below fail inside runCatching.
     */
    private val cacheDir: File
        get() = File(appContext.filesDir, "manifest").apply { mkdirs() }

    /**
     * etag holds either the server's ETag or the "cdn:" marker built by cdnEtag, and cachedFresh
     * tells the two apart by that prefix.
     */
    data class Cached(val etag: String, val plaintext: String)

    /**
     * CDN 明文缓存只在缓存破坏参数没变时算新鲜；
     * 封装接口的缓存带 ETag，靠后台校新，一直算新鲜。
     */
    private fun cachedFresh(cached: Cached): Boolean =
        !cached.etag.startsWith("cdn:") || cached.etag == cdnEtag()

    /** CDN 明文缓存的 ETag 标记：随缓存破坏参数变化。 */
    private fun cdnEtag(): String = "cdn:${AudioCacheBust.manifestQuery()}"

    companion object {
        private const val TAG = "TmContent"
    }

    /**
     * 取课包 manifest。会在 IO 线程切换；失败抛 [ApiFailure]。
     */
    suspend fun load(lessonId: String): Manifest =
        withContext(Dispatchers.IO) {
            // All three stages run inside this try, so any failure reaches the caller as an
            // ApiFailure.
            try {
                // 0) 包内课包：零网络
                BundledLessons.manifestPlaintext(lessonId)?.let { bundled ->
                    runCatching { json.decodeFromString<Manifest>(bundled) }
                        .onSuccess { return@withContext it }
                        .onFailure { error -> Log.w(TAG, "包内 manifest 解析失败, 落回网络: $lessonId", error) }
                }
                // 1) 缓存命中且没过期——直接返回，不碰网络
                readCache(lessonId)
                    ?.takeIf { cachedFresh(it) }
                    ?.let { hit ->
                        runCatching { json.decodeFromString<Manifest>(hit.plaintext) }
                            .onSuccess { manifest ->
                                // 带 ETag 的缓存在后台校新；CDN 明文缓存没有 ETag，跳过
                                if (!hit.etag.startsWith("cdn:")) revalidateInBackground(lessonId)
                                // runCatching and onSuccess are inline, so this return leaves
                                // withContext directly; a decode failure instead falls through to
                                // the next stage.
                                return@withContext manifest
                            }
                            .onFailure { error -> Log.w(TAG, "本地 manifest 缓存解析失败, 落回网络: $lessonId", error) }
                    }
                // 2) 网络
                json.decodeFromString<Manifest>(fetchPlaintext(lessonId))
            } catch (ce: CancellationException) {
                // Cancellation is rethrown untouched so that it is not wrapped into an ApiFailure
                // and coroutine cancellation still propagates.
                throw ce
            } catch (t: Throwable) {
                throw ApiFailure.from(t)
            }
        }

    /**
     * 提前把课包 manifest 拉进缓存：缓存新鲜 → 只做 [revalidateInBackground]；
     * 缺失/过期 → 后台取明文落盘。失败只记日志，等真正进课再取。
     */
    fun warm(lessonId: String) {
        // add returns false while a warm-up for the same lesson is running, so a repeated call
        // does nothing; the finally block clears the mark so a later warm can run again.
        if (!warming.add(lessonId)) return
        bg.launch {
            try {
                // Bundled lessons are read without the network, so there is nothing to pre-fetch.
                if (BundledLessons.manifestPlaintext(lessonId) != null) return@launch
                val fresh = readCache(lessonId)?.takeIf { cachedFresh(it) }
                when {
                    // A fresh CDN cache is not revalidated, because its freshness is judged only
                    // by the cache-bust query.
                    fresh != null -> if (!fresh.etag.startsWith("cdn:")) revalidateInBackground(lessonId)
                    else ->
                        runCatching { fetchPlaintext(lessonId) }
                            .onSuccess { revalidated.add(lessonId) } // 取来的就是新份，省掉随后的后台校新
                            .onFailure { error ->
                                Log.i(TAG, "manifest 预热失败(等真正进课再取): $lessonId ${error.javaClass.simpleName}")
                            }
                }
            } finally {
                warming.remove(lessonId)
            }
        }
    }

    /**
     * 取明文：day0 走明文接口，其余走封装接口；封装通路未启用时回落 CDN 明文。
     */
    private suspend fun fetchPlaintext(lessonId: String): String =
        runCatching { if (lessonId == "day0") loadDay0Plain() else loadSealed(lessonId) }
            .getOrElse { error ->
                if (error is CancellationException) throw error
                // Only this server error code falls back to the CDN; every other error is
                // rethrown, mapped once: the error body can be read only once.
                val failure = ApiFailure.from(error)
                // For example, a Server failure with errorCode CONTENT_SIGN_DISABLED goes to the
                // CDN, while any other server code or a network error is rethrown as the
                // already-mapped failure.
                if (failure.let { it is ApiFailure.Server && it.errorCode == "CONTENT_SIGN_DISABLED" }) {
                    // 封装通路没开：明文 manifest 走 CDN 直出
                    Log.i(TAG, "封装通路未启用 (CONTENT_SIGN_DISABLED), 本课回落 CDN 明文: $lessonId")
                    loadPlainFromCdn(lessonId)
                } else {
                    throw failure
                }
            }

    /**
     * 从 CDN 直接取明文 manifest，带缓存破坏查询参；取回后以 [cdnEtag] 为标记写缓存。
     */
    private fun loadPlainFromCdn(lessonId: String): String {
        // The URL is lessonDir + "/manifest.json" + the cache-bust query. The same query is stored
        // as the cache marker, so when the query changes, cachedFresh treats the stored copy as
        // stale.
        val url = "${LessonAudio.lessonDir(lessonId)}/manifest.json${AudioCacheBust.manifestQuery()}"
        val request = Request.Builder().url(url).build()
        // execute blocks the thread; its callers run on Dispatchers.IO, through load's withContext
        // or the bg scope. use closes the response.
        return plainClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("CDN 明文 manifest 取回 ${response.code}: $url")
            }
            // A missing body becomes an empty string and is rejected by the blank check.
            val plaintext = response.body?.string().orEmpty()
            if (plaintext.isBlank()) throw IllegalStateException("CDN 明文 manifest 是空的: $url")
            writeCache(lessonId, cdnEtag(), plaintext)
            plaintext
        }
    }

    private suspend fun loadDay0Plain(): String {
        // The cached ETag, or null when nothing is cached, is sent so the server can answer 304.
        val cached = readCache("day0")
        val response = api.trialDay0(cached?.etag)
        return when {
            // On 304 the cached plaintext is returned; with no cache, error throws
            // IllegalStateException.
            response.code() == 304 ->
                cached?.plaintext
                    ?: error("后端回 304 但本地没有缓存 —— 说明 ETag 发错了")

            !response.isSuccessful -> throw HttpException(response)

            else -> {
                val plaintext = response.body()?.string().orEmpty()
                // The body is stored only when the response carries an ETag; without one the
                // plaintext is returned but not cached, so the next load fetches again.
                response.headers()["ETag"]?.let { etag ->
                    writeCache("day0", etag, plaintext)
                }
                plaintext
            }
        }
    }

    private suspend fun loadSealed(lessonId: String): String {
        val cached = readCache(lessonId)
        val response = api.sealedManifest(lessonId, cached?.etag)
        // 304：缓存明文即最新；无缓存却得 304 说明后端出错，直接报错
        if (response.code() == 304) {
            return cached?.plaintext
                ?: error("后端回 304 但本地没有缓存 —— 说明 ETag 发错了")
        }
        if (!response.isSuccessful) throw HttpException(response)

        val envelope = json.decodeFromString<ManifestCrypto.Envelope>(response.body()?.string().orEmpty())
        // 解密失败：清掉缓存的密钥，重取后再试一次；第二次仍失败就直接抛出
        var key = cachedKey ?: fetchKey()
        val plaintext = try {
            ManifestCrypto.decrypt(envelope, key)
        } catch (first: Throwable) {
            Log.w(TAG, "解密失败 (${first.javaClass.simpleName}), 重取密钥后再试一次")
            // The cached key is cleared before refetching, so a second decrypt failure propagates
            // with the fresh key left in cachedKey.
            cachedKey = null
            key = fetchKey()
            ManifestCrypto.decrypt(envelope, key)
        }
        response.headers()["ETag"]?.let { etag -> writeCache(lessonId, etag, plaintext) }
        return plaintext
    }

    /**
     * 后台用 ETag 校新一次（每课每进程一次）。失败不影响播放，只记日志并允许下次重试；
     * CONTENT_SIGN_DISABLED 不算失败。
     */
    private fun revalidateInBackground(lessonId: String) {
        // Marks the lesson for this process; a second call is skipped until a failure removes the
        // mark.
        if (!revalidated.add(lessonId)) return
        bg.launch {
            // On success the loaders have already rewritten the cache when the content changed; a
            // 304 leaves it as it is.
            runCatching { if (lessonId == "day0") loadDay0Plain() else loadSealed(lessonId) }
                .onFailure { error ->
                    val failure = ApiFailure.from(error)
                    // CONTENT_SIGN_DISABLED leaves the lesson marked, so it is not retried in this
                    // process.
                    if (failure is ApiFailure.Server && failure.errorCode == "CONTENT_SIGN_DISABLED") return@onFailure
                    revalidated.remove(lessonId)
                    Log.i(TAG, "manifest 后台校新失败(不影响播放): $lessonId ${error.javaClass.simpleName}")
                }
        }
    }

    /**
     * cachedKey is volatile; concurrent fetches may both call the API, and the last one written
     * wins.
     */
    private suspend fun fetchKey(): ManifestCrypto.ContentKey =
        api.contentKey().also { cachedKey = it }

    private fun readCache(lessonId: String): Cached? =
        runCatching {
            val etagFile = File(cacheDir, "$lessonId.etag")
            // This return exits readCache itself, not just the lambda. Both files must exist; any
            // read error yields null through getOrNull.
            if (!etagFile.exists()) return null
            val etag = etagFile.readText()
            val jsonFile = File(cacheDir, "$lessonId.json")
            if (!jsonFile.exists()) return null
            Cached(etag, jsonFile.readText())
        }.getOrNull()

    private fun writeCache(lessonId: String, etag: String, plaintext: String) {
        runCatching {
            // Failures here are only logged; callers still return the plaintext they fetched.
            File(cacheDir, "$lessonId.json").writeText(plaintext)
            File(cacheDir, "$lessonId.etag").writeText(etag)
        }.onFailure { error -> Log.w(TAG, "manifest 缓存写入失败", error) }
    }
}
