/*
 * Decodes the ReferralApi list and summary from queued replies, checking each request's path and
 * the defaults for absent keys.
 */
package com.dorrevo.app.feature.referral

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Every ReferralItem and ReferralSummary field is optional, so this group has no missing-field error path.
@RunWith(RobolectricTestRunner::class)
class ReferralApiTest {
    private val server = MockWebServer()
    private val api = testRetrofit(server.url("/api/").toString()).create(ReferralApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun listAndSummaryDecodeWithDefaults() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """[{"name":"Wang","registeredAt":"2025-01-02","paidAt":"2025-01-05","coins":30,"status":"paid","channel":"qr"},{"registeredAt":"2025-01-03"}]"""))
        val items = api.list()
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/referral/list", request.path)
        assertEquals("Wang", items[0].name)
        assertEquals(30, items[0].coins)
        assertEquals("paid", items[0].status)
        // Defaults: name is empty, paidAt and coins are null, and status is "none".
        assertEquals("", items[1].name)
        assertNull(items[1].paidAt)
        assertNull(items[1].coins)
        assertEquals("none", items[1].status)

        server.enqueue(MockResponse().setBody(
            """{"link":"https://service.example/r/AB12","totalReferred":5,"paidReferred":2,"coinsPending":10,"coinsSettled":40,"rank":3}"""))
        val summary = api.summary()
        assertEquals("/api/referral/summary", server.takeRequest().path)
        assertEquals("https://service.example/r/AB12", summary.link)
        // The referral counts decode as Long.
        assertEquals(5L, summary.totalReferred)
        assertEquals(2L, summary.paidReferred)
        // The reply has no coinsTotal key; 50 is coinsPending 10 plus coinsSettled 40. The extra
        // rank key does not break decoding.
        assertEquals(50, summary.coinsTotal)
    }
}
