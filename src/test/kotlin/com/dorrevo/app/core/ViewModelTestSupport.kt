package com.dorrevo.app.core

import android.os.Looper
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/**
 * viewModelScope runs on the main looper; repository calls finish on IO and resume there. Runs the
 * looper until the state matches (delayed tasks such as silent retries are not run).
 */
fun <T> StateFlow<T>.awaitState(timeoutMs: Long = 5_000, until: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value.let { if (until(it)) return it }
        check(System.currentTimeMillis() < end) { "state never matched: $value" }
        Thread.sleep(5)
    }
}

/**
 * Answers each request by its "METHOD /path?query", so calls a ViewModel makes in parallel need no
 * fixed order. Returns the requests received, in that form.
 */
fun MockWebServer.answer(reply: (String) -> MockResponse?): List<String> {
    val seen = java.util.Collections.synchronizedList(mutableListOf<String>())
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val key = "${request.method} ${request.path}"
            seen += key
            return reply(key) ?: MockResponse().setResponseCode(404)
        }
    }
    return seen
}

fun json(body: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code).setBody(body)

/**
 * Sources with a fixed host (QuoteSource's https://content.example) keep their OkHttpClient `by lazy`
 * in a field `client`; this points that client at [server], keeping each request's path and query.
 */
fun redirectClient(owner: Any, server: MockWebServer) {
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url
        val local = server.url(url.encodedPath).newBuilder().encodedQuery(url.encodedQuery).build()
        chain.proceed(chain.request().newBuilder().url(local).build())
    }.build()
    owner.javaClass.getDeclaredField("client\$delegate").apply { isAccessible = true }.set(owner, lazyOf(client))
}
