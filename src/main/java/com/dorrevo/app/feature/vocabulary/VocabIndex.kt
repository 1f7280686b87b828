/*
 * Keeps a user's saved-word list in WordCache and refreshes it from the server at most once per
 * TTL window. ensureLoaded checks the load stamp without locking, then rechecks under the mutex,
 * so callers arriving together cause one fetch. fetchInto reads the cache before and after the
 * server call and merges them, so local edits made during the request survive the write.
 */
package com.dorrevo.app.feature.vocabulary

import android.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

/**
 * 生词索引：按 TTL 预热并与服务端对账，读写经 WordCache。
 */
class VocabIndex(
    private val words: WordRepository,
    private val cache: WordCache,
) {
    @Volatile private var loadedUid: Long? = null
    @Volatile private var loadedAtMs: Long = 0L
    private val gate = Mutex()

    /** 确保该用户的索引在 ttlMs 内加载过。 */
    suspend fun ensureLoaded(userId: Long, ttlMs: Long = 120_000L) {
        val now = System.currentTimeMillis()
        if (loadedUid == userId && now - loadedAtMs < ttlMs) return
        gate.withLock {
            // Another caller may have finished loading while this one waited for the lock.
            if (loadedUid == userId && System.currentTimeMillis() - loadedAtMs < ttlMs) return
            fetchInto(userId, now)
        }
    }

    /** 三方对账：读基线、拉取服务端、再读本地当前值，合并后经 WordCache.write 写回；失败只记日志。 */
    private suspend fun fetchInto(userId: Long, now: Long) {
        try {
            val baseline = cache.read(userId) ?: emptyList()   // 进网前的基线
            val server = words.list()
            val live = cache.read(userId) ?: emptyList()       // 网络期间的用户突变
            cache.write(userId, merge(baseline, server, live))
            // The stamp is set only on success, so a failed fetch is retried on the next call.
            loadedUid = userId; loadedAtMs = now
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("TmVocabIndex", "生词索引预热失败（不影响进课）: ${e.javaClass.simpleName}")
        }
    }

    /**
     * 对账合并：server 基线 + user 突变。base/user 同键（无并发突变）原样返回 server。
     * 本地已删除的键即使仍在 server 中也丢弃，不误复活。
     */
    private fun merge(
        base: List<SavedWord>,
        server: List<SavedWord>,
        user: List<SavedWord>,
    ): List<SavedWord> {
        val bKeys = base.mapTo(HashSet()) { it.mergeKey() }
        val uKeys = user.mapTo(HashSet()) { it.mergeKey() }
        if (bKeys == uKeys) return server
        // Example: base {a,b} and user {b,c} give added {c} and removed {a}, so the result is c
        // plus every server entry except a and c.
        val added = uKeys - bKeys        // 本地新增
        val removed = bKeys - uKeys      // 本地删除
        val userByKey = server.associateBy { it.mergeKey() }   // 优先用 server 中同键的条目
        return user.filter { it.mergeKey() in added }
            .map { userByKey[it.mergeKey()] ?: it }
            .plus(server.filter { it.mergeKey() !in added && it.mergeKey() !in removed })
    }

    /**
     * Keys ignore case, so "Apple" and "apple" count as one word.
     */
    private fun SavedWord.mergeKey(): String = word.lowercase()

    private companion object
}
