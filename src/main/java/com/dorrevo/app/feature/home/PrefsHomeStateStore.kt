/*
 * Stores one home snapshot under a single key, wrapped with the id of the user who saved it. load
 * returns the snapshot only when that id matches the current user. Each save overwrites the
 * previous entry, whoever saved it.
 */
package com.dorrevo.app.feature.home

import android.content.Context
import android.content.SharedPreferences
import com.dorrevo.app.feature.auth.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * [HomeStateStore] 的 SharedPreferences 生产实现。
 *
 * 持久化单条 [CachedHome]，按 userId 隔离，靠 `runCatching` 静默丢弃损坏值。
 *
 * 全部 I/O 走 [Dispatchers.IO]，userId 解析 fail-closed（[UserCache.userId] null → 不读不写）。
 */
class PrefsHomeStateStore(private val context: Context) : HomeStateStore {

    @Serializable
    data class Cached(val userId: Long, val home: CachedHome)

    /**
     * ignoreUnknownKeys lets stored JSON that has extra fields still decode instead of falling
     * through to null.
     */
    private val json: Json = Json { ignoreUnknownKeys = true; isLenient = true }

    private fun prefs(): SharedPreferences = context.getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE)

    override suspend fun load(): CachedHome? = withContext(Dispatchers.IO) {
        val uid = UserCache.userId(context) ?: return@withContext null
        runCatching {
            val entry = prefs().getString(STATE_KEY, null)
                ?.let { json.decodeFromString<Cached>(it) }
                ?: return@runCatching null
            // A snapshot from another user reads as null but stays stored until the next save. For
            // example, saved id 42 and current id 7 gives null.
            if (entry.userId != uid) return@runCatching null
            entry.home
        }.getOrNull()
    }

    override suspend fun save(home: CachedHome) {
        withContext(Dispatchers.IO) {
            val uid = UserCache.userId(context) ?: return@withContext
            runCatching {
                // apply writes to disk asynchronously, and runCatching keeps any encode or write
                // error from leaving save.
                prefs().edit()
                    .putString(STATE_KEY, json.encodeToString(Cached(uid, home)))
                    .apply()
            }
        }
    }

    private companion object {
        const val STATE_KEY = "tm_home_state"
    }
}
