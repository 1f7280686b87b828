package com.dorrevo.app.core.crash

import android.content.Context
import android.os.Build
import com.dorrevo.app.core.net.ApiTransport
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Uploads crash records and telemetry events to the API's diagnostic log. Callers check consent
 * and the token first; the call is tagged diagnostic, so a 401 here never logs the user out.
 */
internal object DiagUploader {
    enum class Result { SENT, REJECTED, UNAUTHORIZED, SERVER_ERROR, NETWORK_FAILED }

    private const val PATH = "/diag/log"
    private val json = Json { encodeDefaults = true }

    fun send(context: Context, record: CrashRecord): Result {
        val body = buildJsonObject {
            put("level", "error")
            put("message", "${record.type}: ${record.message}".take(500))
            put("context", json.encodeToString(CrashRecord.serializer(), record))
            put("browser", "Native")
            put("os", ("Android " + Build.VERSION.RELEASE).take(50))
            put("phase", "crash")
        }
        return sendJson(context, body.toString())
    }

    fun sendJson(context: Context, body: String): Result =
        when (val outcome = ApiTransport.request(context, "POST", PATH, body, diagnostic = true)) {
            is ApiTransport.Outcome.NetworkFailure -> Result.NETWORK_FAILED
            is ApiTransport.Outcome.Http -> when (outcome.code) {
                in 200..299 -> Result.SENT
                401, 403 -> Result.UNAUTHORIZED
                in 500..599 -> Result.SERVER_ERROR
                else -> Result.REJECTED
            }
        }
}
