/*
 * Sends blocking OkHttp requests to the first base in `HttpClients.API_BASES` and turns the result
 * into an `Outcome` instead of throwing. The caller's `path` is appended to that base. `multipart`
 * uploads a file alongside form fields on a client with per-call timeouts. `request` sends an
 * optional JSON body on the shared client and can tag the request as diagnostic. Only
 * `IOException` becomes `NetworkFailure`; any other exception propagates, and `execute` blocks the
 * calling thread.
 */
package com.dorrevo.app.core.net

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

object ApiTransport {

    /**
     * `Http` is returned for any status code, including non-2xx, with the body read fully as a
     * string; `NetworkFailure` covers only an `IOException`.
     */
    sealed interface Outcome {
        data class Http(val code: Int, val body: String?) : Outcome
        data class NetworkFailure(val cause: Throwable?) : Outcome
    }

    private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()

    fun multipart(
        context: Context,
        path: String,
        fileField: String,
        fileName: String,
        fileBytes: ByteArray,
        fields: Map<String, String>,
        timeoutMillis: Long,
    ): Outcome {
        // Trimming trailing slashes keeps one separator when the base ends in '/' and `path`
        // starts with '/'.
        val url = HttpClients.API_BASES.first().trimEnd('/') + path
        val builder = MultipartBody.Builder(UUID.randomUUID().toString())
            .setType(MultipartBody.FORM)
        // The form fields are added before the file part, so they come first in the body.
        fields.forEach { (k, v) -> builder.addFormDataPart(k, v) }
        builder.addFormDataPart(
            fileField,
            fileName,
            fileBytes.toRequestBody("application/octet-stream".toMediaType()),
        )
        val body = builder.build()
        val request = Request.Builder().url(url).post(body).build()
        return try {
            // `newBuilder` reuses the shared client's pool; a `callTimeout` of zero removes the
            // whole-call limit, so a slow upload is bounded only by the per-phase timeouts.
            val client = HttpClients.shared(context).newBuilder()
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .callTimeout(0, TimeUnit.MILLISECONDS)
                .build()
            // `use` closes the response once the body string has been read.
            client.newCall(request).execute().use { response ->
                Outcome.Http(response.code, response.body?.string())
            }
        } catch (e: IOException) {
            Outcome.NetworkFailure(e)
        }
    }

    fun request(
        context: Context,
        method: String,
        path: String,
        body: String? = null,
        diagnostic: Boolean = false,
    ): Outcome {
        val url = HttpClients.API_BASES.first().trimEnd('/') + path
        val requestBody = body?.toRequestBody(JSON_MEDIA)
        val builder = Request.Builder()
            .url(url)
            .method(method, requestBody)
        // Keying the tag by class lets code that inspects the request's tags detect a diagnostic
        // call.
        if (diagnostic) builder.tag(DiagnosticTag::class.java, DiagnosticTag)
        val request = builder.build()
        return try {
            HttpClients.shared(context).newCall(request).execute().use { response ->
                Outcome.Http(response.code, response.body?.string())
            }
        } catch (e: IOException) {
            Outcome.NetworkFailure(e)
        }
    }

    object DiagnosticTag
}
