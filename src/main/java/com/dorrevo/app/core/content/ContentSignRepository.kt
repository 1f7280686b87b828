/*
 * Exchanges lesson URLs for signed URLs from a signing API and caches the path-to-URL map with an
 * expiry, a refresh-ahead window, a failure backoff and a gate state. prefetch signs in the
 * background and resolveBlocking signs on the calling thread with a timeout. Both reach
 * signNowLocked under mutex, which is the only place that writes gate and the paywall flag. All of
 * these share the volatile fields. A null result tells the caller to fall back to the public URL.
 */
package com.dorrevo.app.core.content

import android.util.Log
import com.dorrevo.app.core.net.ApiFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * 内容发放"签名 URL"客户端 + 对 (path, 签名 URL) 条目的本地缓存管理。
 *
 * 把可签路径 (`/lessons/...`) 换成签名 URL 并缓存；签名通路未启用、未登录、补签失败或
 * 路径不可签时返回 null，由调用方回退公开直链。
 */
class ContentSignRepository(
    private val api: ContentSignApi,
    /** 登录态判定 (未登录时不签名)。 */
    private val isLoggedIn: () -> Boolean,
) {
    /**
     * Unknown until the first signing call; Active once any chunk succeeds; Disabled after a
     * CONTENT_SIGN_DISABLED reply, after which prefetch and resolveBlocking return early, so
     * nothing here sets it back.
     */
    enum class Gate { Unknown, Disabled, Active }

    internal val mutex = Mutex()
    /**
     * Always replaced with a whole new map, never mutated, so readers outside the mutex see a
     * complete snapshot.
     */
    @Volatile private var signed: Map<String, String> = emptyMap()
    @Volatile private var expiresAtSec: Long = 0
    /**
     * Lead time before expiry: with expiresAtSec 10000 and 1800 here, needsRefresh turns true from
     * second 8200.
     */
    @Volatile private var refreshAheadSec: Int = 1800
    @Volatile private var backoffUntilSec: Long = 0
    @Volatile private var gate: Gate = Gate.Unknown
    private var nowSeconds: () -> Long = { System.currentTimeMillis() / 1000 }
    /**
     * [resolveBlocking] 同步补签的超时 (毫秒)。超时且无旧签名时回退公开直链；
     * 下一次 resolve 会再补签。
     */
    internal var resolveTimeoutMs: Long = 6000L

    /**
     * Set true by a paywall failure and reset only when every chunk of a signing pass succeeds.
     */
    private val _paywall = MutableStateFlow(false)
    val paywall: StateFlow<Boolean> = _paywall

    /**
     * 查缓存映射；gate 为 Active、命中且尚未到 expiresAt 时返回签好的 URL，否则 null。
     * 不检查登录态。
     */
    internal fun cachedIfFresh(path: String): String? {
        if (gate != Gate.Active) return null
        val url = signed[path] ?: return null
        return if (isUsable()) url else null
    }

    private fun inBackoff(): Boolean = nowSeconds() < backoffUntilSec
    private fun isUsable(): Boolean =
        expiresAtSec > 0 && nowSeconds() < expiresAtSec
    /**
     * Also true while expiresAtSec is 0, meaning never signed or just invalidated.
     */
    internal fun needsRefresh(): Boolean =
        expiresAtSec <= 0 || nowSeconds() >= expiresAtSec - refreshAheadSec
    private fun signingUnavailable(): Boolean = gate == Gate.Disabled || !isLoggedIn()
    /** 后端已开启签名分发 (Active)。 */
    val signingActive: Boolean get() = gate == Gate.Active

    /**
     * 作废签名缓存，下次解析强制重签。仅在 gate 为 Active 时生效。
     */
    fun invalidate() {
        if (gate != Gate.Active) return
        Log.i(TAG, "签名被作废, 下次解析强制重签")
        signed = emptyMap()
        expiresAtSec = 0
        backoffUntilSec = 0
    }

    /** 后台批量补签。失败静默, 回退公开直链。 */
    suspend fun prefetch(urls: List<String>) {
        if (signingUnavailable() || inBackoff()) return
        val paths = urls.mapNotNull { url -> signablePathOf(url) }.distinct()
        if (paths.isEmpty()) return
        try {
            signNow(paths)
        } catch (e: Throwable) {
            Log.d(TAG, "预签失败, 播放时再试: ${e.javaClass.simpleName}")
        }
    }

    /**
     * **解析 (调用线程阻塞, 带短超时)**: 缓存命中且未到期时直接返回；否则在 [mutex] 下
     * 同步补签该路径 (超时 [resolveTimeoutMs])。退避期内不补签。补签超时/失败时沿用
     * 宽限期内的旧签名，没有旧签名则返回 null (回退公开直链)。
     *
     * @return 命中的签名 URL (cached-not-due / 补签成功 / 换发失败沿用旧签名), 全失败 null。
     */
    public fun resolveBlocking(url: String): String? {
        if (signingUnavailable()) return null
        val path = signablePathOf(url) ?: return null
        val cached = cachedIfFresh(path)
        // A fresh hit outside the refresh window needs no network; inside the window the old URL
        // is kept for the fallback paths below.
        if (cached != null && !needsRefresh()) return cached
        // During backoff no request is made, so the possibly null cached URL is returned as is.
        if (inBackoff()) return cached

        return try {
            // If the lock block yields null because the reply lacked this path, the earlier cached
            // URL is used.
            runBlocking {
                withTimeout(resolveTimeoutMs) {
                    mutex.withLock {
                        // Checked again after taking the lock, since another caller may have
                        // signed while this one waited.
                        val c = cachedIfFresh(path)
                        if (c != null && !needsRefresh()) return@withLock c
                        signNowLocked(listOf(path))
                        signed[path]
                    }
                }
            } ?: cached
        } catch (e: Throwable) {
            // 被中断时恢复线程的中断标志。
            if (e is InterruptedException) Thread.currentThread().interrupt()
            // cached is non-null only if it was still before expiresAtSec when resolve began.
            cached?.let {
                Log.d(TAG, "换发失败, 沿用容忍期内的旧签名: ${e.javaClass.simpleName}")
                return it
            }
            if (e is TimeoutCancellationException) {
                Log.d(TAG, "签名超时 (${resolveTimeoutMs}ms), 回退公开直链")
            } else {
                Log.d(TAG, "签名失败, 回退公开直链: ${e.javaClass.simpleName}")
            }
            null
        }
    }

    /** 持 [mutex] 补签。 */
    private suspend fun signNow(paths: List<String>) = mutex.withLock { signNowLocked(paths) }

    /** 调用方须已持 [mutex]。分块 (每块 ≤ 200) 补签并切换 gate；缓存已到期时连同已有路径一并重签。 */
    private suspend fun signNowLocked(paths: List<String>) {
        // 缓存已到期时把已有路径一并重签; 只有全部分块成功才上调 expiresAtSec。
        val cacheStale = needsRefresh()
        val working = signed.toMutableMap()
        // Example: asking for [a] with a stale cache holding b and c signs a, b and c.
        val signPaths = (paths + (if (cacheStale) signed.keys else emptyList<String>())).distinct()
        var minExp = 0L; var newRefreshAhead = refreshAheadSec; var clean = false
        // 每批最多 200 条路径。
        // CancellationException 必须**第一个**重抛，防协程取消被当成媒体签名失败吞掉。
        try {
            for (chunk in signPaths.chunked(200)) {
                val resp = api.sign(SignRequest(chunk))
                working.putAll(resp.urls)
                // Each chunk's result is published at once, so a later failing chunk does not lose
                // earlier ones.
                signed = working.toMap()
                gate = Gate.Active
                // minExp keeps the smallest positive expiry across chunks, so the whole map
                // expires with its earliest URL.
                if (resp.expiresAt > 0) minExp = if (minExp == 0L) resp.expiresAt else minOf(minExp, resp.expiresAt)
                if (resp.refreshAheadSeconds > 0) newRefreshAhead = resp.refreshAheadSeconds
            }
            clean = true
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            // A partial pass only sets an expiry when none existed; otherwise the old window end
            // is kept.
            if (minExp > 0 && expiresAtSec <= 0) expiresAtSec = minExp
            else if (!clean) Log.d(TAG, "分块未全部成功, 保留旧窗末不上调 (防混窗表被判新鲜)")
            val f = ApiFailure.from(t)
            // Network and Malformed failures set no backoff, so the next call retries immediately.
            when (f) {
                is ApiFailure.Server -> {
                    // Returns without throwing, so callers see no error and resolveBlocking reads
                    // signed[path].
                    if (f.errorCode == "CONTENT_SIGN_DISABLED") { gate = Gate.Disabled
                        Log.i(TAG, "签名通路未启用 (CONTENT_SIGN_DISABLED), 全程走公开直链"); return }
                    else if (f.isPaywall()) { _paywall.value = true; backoffUntilSec = nowSeconds() + MAX_BACKOFF_LOCKED_SEC }
                    else backoffUntilSec = nowSeconds() + MIN_BACKOFF_FAILS_SEC
                }
                is ApiFailure.Network, is ApiFailure.Malformed -> {}
            }
            // The mapped ApiFailure is thrown, not the original throwable.
            throw f
        }
        // 仅全部分块成功才兑现 expiresAt + 清 paywall/backoff。
        if (minExp > 0) expiresAtSec = minExp
        refreshAheadSec = newRefreshAhead
        _paywall.value = false
        backoffUntilSec = 0
    }

    /**
     * Server errors back off 30 s; a paywall backs off 300 s.
     */
    private companion object {
        /** 普通失败后的退避秒数。 */
        private const val MIN_BACKOFF_FAILS_SEC = 30L
        /** 命中付费墙后的退避秒数。 */
        private const val MAX_BACKOFF_LOCKED_SEC = 300L
        private const val TAG = "TmContent"
        /** 与后端签名正则一致: 不匹配的路径不签，原样回退。 */
        private val URI_OK = Regex("^/lessons/[a-zA-Z0-9_-]+/[a-zA-Z0-9_./-]{1,128}$")
    }

    /**
     * 取出 URL 里的签名路径 (从 `/lessons/` 起，含前导 `/`); 若不是 http(s) URL、不含 `/lessons/`、
     * 或 含 `..` / 含非法字符 (不满足后端正则)，则**不签**，原样回退公开直链 (后端必拒,
     * 省一笔注定失败的请求)。query 串剥离处理。
     */
    fun signablePathOf(url: String): String? {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null
        val idx = url.indexOf("/lessons/")
        if (idx < 0) return null
        var p = url.substring(idx)
        val q = p.indexOf('?'); if (q >= 0) p = p.substring(0, q)
        // The pattern is anchored, so containsMatchIn requires the whole path to match; the part
        // after the lesson id must be 1 to 128 characters.
        if (p.contains("..") || !URI_OK.containsMatchIn(p)) {
            Log.d(TAG, "路径签不动 (后端正则会拒), 走公开直链: $p"); return null
        }
        return p
    }
}
