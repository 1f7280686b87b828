package com.dorrevo.app.core.audio

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.content.SignedUriResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections

/**
 * A cache for audio media, used to avoid repeated downloads.
 *
 * @property context The Android context.
 * @property signedUriResolver A resolver for signed URIs to ensure authenticated access.
 */
class MediaCache(
  private val context: Context,
  private val signedUriResolver: SignedUriResolver,
) {
  /**
   * The underlying media cache instance, initialised on first use.
   */
  val cache: SimpleCache by lazy { buildCache() }

  private val bg = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  // 正在预热的 lessonId，防重复并发预热同一课
  private val warming = Collections.synchronizedSet(mutableSetOf<String>())

  // 只缓存 http(s) 音频的 HTTP 数据源（预热与播放共用，保证同一 cache key）。
  // 上游请求经 signedUriResolver 处理。
  private fun cachedHttpFactory(): CacheDataSource.Factory {
    val upstream = DefaultDataSource.Factory(context, httpFactory())
    return CacheDataSource.Factory()
      .setCache(cache)
      .setUpstreamDataSourceFactory {
        // A fresh resolver-wrapped upstream is built per cache miss. Signing happens upstream of
        // the cache, so the cache key is the unsigned URL and warm-up and playback hit the same
        // entries.
        ResolvingDataSource(upstream.createDataSource(), signedUriResolver)
      }
      .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
  }

  private fun httpFactory(): DefaultHttpDataSource.Factory =
    DefaultHttpDataSource.Factory()
      .setUserAgent("Listener-Android-Native")
      .setDefaultRequestProperties(mapOf("Referer" to "https://media-host.example/"))
      .setConnectTimeoutMs(15_000)
      .setReadTimeoutMs(20_000)

  /**
   * 整课 mp3（intro/output/native）后台预热进媒体缓存。
   * 幂等：同一 lessonId 预热中则跳过；单个音频预热失败只记日志，不影响其余音频。
   * 播放侧走同一 CacheDataSource，已缓存的段直接命中；缓存出错时绕过缓存（FLAG_IGNORE_CACHE_ON_ERROR）。
   */
  fun warmLesson(lessonId: String) {
    // add returns false while this lesson is already being warmed, so a second call is dropped
    // rather than queued.
    if (!warming.add(lessonId)) return
    bg.launch {
      try {
        val urls = listOf(
          LessonAudio.introMp3(lessonId),
          LessonAudio.outputMp3(lessonId),
          LessonAudio.nativeMp3(lessonId),
        )
        for (url in urls) {
          if (!url.startsWith("http")) continue // 非 http 地址不走缓存
          try {
            // cache() blocks until the whole resource is stored, so it runs on the IO scope. A
            // failure here only skips this URL.
            CacheWriter(cachedHttpFactory().createDataSource(), DataSpec(Uri.parse(url)), null, null).cache()
          } catch (t: Throwable) {
            Log.i("TmMediaCache", "音频预热失败(等真正播放再取): $lessonId ${t.javaClass.simpleName}")
          }
        }
      } finally {
        // Removal sits in finally so a failed or cancelled warm-up doesn't block later warm-ups of
        // the same lesson.
        warming.remove(lessonId)
      }
    }
  }

  /**
   * Creates the upstream data source factory for ExoPlayer.
   *
   * "http" and "https" requests go through the media cache; all other URIs are read directly.
   */
  fun playbackFactory(): DataSource.Factory {
    val http = cachedHttpFactory()
    val upstream = DefaultDataSource.Factory(context, httpFactory())
    return DataSource.Factory {
      // Each created source gets its own cached and direct instances, because data sources hold
      // per-request state.
      SchemeRoutingDataSource(http.createDataSource(), upstream.createDataSource())
    }
  }

  private fun buildCache(): SimpleCache {
    // NoOpCacheEvictor never evicts, so entries stay in filesDir until removed. SimpleCache locks
    // its folder, so only one instance may use this directory.
    return SimpleCache(
      File(context.filesDir, "media-cache"),
      NoOpCacheEvictor(),
      StandaloneDatabaseProvider(context.applicationContext),
    )
  }

  /**
   * Data source that routes requests based on their URI scheme.
   *
   * "http" and "https" requests are handled by the provided [cached] data source,
   * while all other requests (e.g., "file", "content") are handled by [direct].
   */
  class SchemeRoutingDataSource(
    private val cached: DataSource,
    private val direct: DataSource,
  ) : DataSource {
    private var active: DataSource? = null

    override fun addTransferListener(transferListener: TransferListener) {
      // Either delegate may serve the next request, so both must report transfers.
      cached.addTransferListener(transferListener)
      direct.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
      // Matching is case-sensitive; a null scheme goes to direct.
      val source = when (dataSpec.uri.scheme) {
        "http", "https" -> cached
        else -> direct
      }
      // Set before open so close() still releases the source if open throws.
      active = source
      return source.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int =
      active!!.read(buffer, offset, readLength)

    override fun getUri() = active?.uri

    override fun getResponseHeaders(): Map<String, List<String>> = active?.responseHeaders.orEmpty()

    override fun close() {
      val source = active
      // Cleared first so a repeated close() does nothing.
      active = null
      source?.close()
    }
  }

  companion object
}
