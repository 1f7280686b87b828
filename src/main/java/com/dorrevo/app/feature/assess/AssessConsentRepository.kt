/*
 * Tracks whether the current user has given assessment consent, with the server as the source of
 * truth and a per-user SharedPreferences flag as a cache. The cache key includes the user id.
 * Without a user id, `isGranted` returns false, `clearLocal` does nothing and `grant` caches
 * nothing. The flag is written only after a 2xx response. `revoke` removes the key rather than
 * storing false.
 */
package com.dorrevo.app.feature.assess

import android.content.Context
import androidx.core.content.edit
import com.dorrevo.app.core.net.ApiTransport
import com.dorrevo.app.feature.auth.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AssessConsentRepository(private val appContext: Context) {

    private val json = Json { ignoreUnknownKeys = true }

    private companion object

    @Serializable
    internal data class StatusResponse(val consented: Boolean = false)

    fun hasIdentity(): Boolean = keyFor() != null

    /**
     * A null key means no cached user id, and every method treats that as having no identity.
     */
    private fun keyFor(): String? = UserCache.userId(appContext)?.let { "tm_assess_consent_v1_$it" }

    private fun prefs() = appContext.getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE)

    fun clearLocal() {
        val key = keyFor() ?: return
        prefs().edit { remove(key) }
    }

    suspend fun isGranted(): Boolean = withContext(Dispatchers.IO) {
        val key = keyFor() ?: return@withContext false
        // A cached true skips the network entirely, so a revoke made elsewhere goes unseen until
        // the key is cleared.
        if (prefs().getBoolean(key, false)) return@withContext true

        val outcome = ApiTransport.request(appContext, "GET", "/assess/consent-status")
        // A non-2xx code, network failure, null body or unparsable JSON all yield false, and a
        // missing "consented" field also decodes as false.
        val ok = (outcome as? ApiTransport.Outcome.Http)
            ?.takeIf { it.code in 200..299 }
            ?.body
            ?.let { body ->
                runCatching { json.decodeFromString<StatusResponse>(body).consented }
                    .getOrDefault(false)
            } ?: false
        if (ok) prefs().edit { putBoolean(key, true) }
        ok
    }

    suspend fun grant(): Boolean = withContext(Dispatchers.IO) {
        val outcome = ApiTransport.request(appContext, "POST", "/assess/consent", "{\"consent\":true}")
        // A `NetworkFailure` gives a null code, and `null in 200..299` is false.
        val ok = (outcome as? ApiTransport.Outcome.Http)?.code in 200..299
        if (ok) {
            keyFor()?.let { key -> prefs().edit { putBoolean(key, true) } }
        }
        ok
    }

    suspend fun revoke(): Boolean = withContext(Dispatchers.IO) {
        val outcome = ApiTransport.request(appContext, "POST", "/assess/consent", "{\"consent\":false}")
        val ok = (outcome as? ApiTransport.Outcome.Http)?.code in 200..299
        if (ok) {
            clearLocal()
        }
        ok
    }
}
