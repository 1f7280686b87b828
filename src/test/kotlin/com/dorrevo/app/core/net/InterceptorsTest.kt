/*
 * Tests two OkHttp interceptors on plain clients against a MockWebServer. TmHeadersInterceptor
 * adds the device id and platform headers, plus a bearer header once a token is saved.
 * ApiFailoverInterceptor moves a request from an unreachable base onto the next base in its list
 * and hands back whatever answer that server gives.
 */
package com.dorrevo.app.core.net

import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.DeviceIdStore
import com.dorrevo.app.core.store.TokenStore
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val context = freshContext()
    private val server = MockWebServer()

    @After fun stop() = server.shutdown()

    /**
     * Binding port 0 gets a free port from the OS, and the socket is closed at once. Connections
     * to that port are then refused, so the base counts as unreachable.
     */
    private fun closedPortBase(): String {
        val port = ServerSocket(0).use { it.localPort }
        return "http://127.0.0.1:$port/api/"
    }

    @Test
    fun headersCarryDeviceIdPlatformAndTheTokenWhenThereIsOne() {
        val client = OkHttpClient.Builder().addInterceptor(TmHeadersInterceptor(context)).build()
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        client.newCall(Request.Builder().url(server.url("/a")).build()).execute().close()
        // The token is saved between the two calls, so the header is read for each request, not
        // fixed when the client is built.
        TokenStore.save(context, "tok")
        client.newCall(Request.Builder().url(server.url("/b")).build()).execute().close()
        val first = server.takeRequest()
        assertEquals(DeviceIdStore.INSTANCE.get(context), first.getHeader("X-Device-Id"))
        assertEquals("android", first.getHeader("X-Platform"))
        assertNull(first.getHeader("Authorization"))
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun anUnreachableBaseFailsOverAndTheWorkingBaseIsTriedFirstAfterwards() {
        // Bases are tried in list order: first a closed port, then the mock server.
        val failover = ApiFailoverInterceptor(listOf(closedPortBase(), server.url("/api").toString()))
        val client = OkHttpClient.Builder().addInterceptor(failover).build()
        server.enqueue(MockResponse().setBody("one"))
        server.enqueue(MockResponse().setResponseCode(503))
        // This closed port is not in the list at all, yet the request still reaches the mock
        // server with its path after the base kept.
        val dead = closedPortBase()
        val post = Request.Builder().url(dead + "progress/complete").post("{}".toRequestBody()).build()
        assertEquals("one", client.newCall(post).execute().use { it.body!!.string() })
        assertEquals("/api/progress/complete", server.takeRequest().path)
        // a server's answer, even a 503, is handed back as it is
        assertEquals(503, client.newCall(Request.Builder().url(dead + "me").build()).execute().use { it.code })
        // Two requests in all, so the 503 was not retried on another base.
        assertEquals(2, server.requestCount)
    }
}
