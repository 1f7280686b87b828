/*
 * Stores one cached user as JSON in LegacyPrefs under a single key. Reads turn blank, undecodable
 * or id-less data into null, and userId is built on read. Writes drop any failure silently, and
 * clear leaves an empty string that later reads treat as no user.
 */
package com.dorrevo.app.feature.auth

import android.content.Context
import com.dorrevo.app.core.store.LegacyPrefs
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the logged-in user as JSON in the legacy prefs under `dorrevo_user`.
 * A stored user without an `id` counts as no user.
 */
object UserCache {
    @Serializable
    data class CachedUser(
        val id: Long? = null,
        val phone: String? = null,
        val email: String? = null,
        val nickname: String? = null,
        val wechat: Boolean = false,
        val apple: Boolean = false,
        val shortId: String? = null,
    )

    /**
     * Unknown JSON fields are ignored, so extra stored keys don't make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    fun userId(context: Context): Long? = read(context)?.id

    fun read(context: Context): CachedUser? {
        // A decode exception is caught and becomes null rather than propagating.
        return LegacyPrefs.read(context, "dorrevo_user")
            ?.takeIf { it.isNotBlank() }
            ?.let { runCatching { json.decodeFromString<CachedUser>(it) }.getOrNull() }
            ?.takeIf { it.id != null }
    }

    fun write(context: Context, user: CachedUser) {
        runCatching { LegacyPrefs.write(context, "dorrevo_user", json.encodeToString(user)) }
    }

    fun clear(context: Context) {
        // This stores an empty string instead of removing the key; the blank check in read turns
        // it into null.
        LegacyPrefs.write(context, "dorrevo_user", "")
    }
}
