/*
 * Fetches a JSON quote bundle from the host returned by HttpClients.host and returns its quotes
 * list. The fetch runs on the IO dispatcher through a lazily built OkHttp client with 8-second
 * connect and read timeouts. Any failure returns an empty list.
 */
package com.dorrevo.app.feature.home

import com.dorrevo.app.core.net.StaticNetKt.withStaticReferer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Quote pipeline. GET {origin}/data/quotes.json -> QuoteBundle.
 * Any failure (network / non-2xx / decode) degrades to an empty list.
 * Never throws.
 */
class QuoteSource {

    /**
     * Built on the first quotes() call, which runs on the IO dispatcher, and reused after that.
     * The builder goes through withStaticReferer before build().
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .let(::withStaticReferer)
            .build()
    }

    /**
     * Keys in the JSON that QuoteBundle does not declare are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun quotes(): List<Quote> = withContext(Dispatchers.IO) {
        try {
            // Trailing slashes are trimmed so the joined URL has a single slash before data.
            val base = com.dorrevo.app.core.net.HttpClients.host("https://content.example").trimEnd('/') + "/data/quotes.json"
            client.newCall(Request.Builder().url(base).build()).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext emptyList()
                // A missing body becomes "", which is not valid JSON. Decoding it then throws, and
                // the catch returns an empty list.
                val body = resp.body?.string() ?: ""
                val bundle = json.decodeFromString<QuoteBundle>(body)
                bundle.quotes
            }
        } catch (t: Throwable) {
            // network/decode failure -> empty list
            emptyList()
        }
    }
}
