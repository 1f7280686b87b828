/*
 * Verifies the Retrofit AlipayApi against a private MockWebServer, and the JSON form of
 * PendingOrder. The first test queues two responses, used in call order. The order-creation call
 * is checked for its POST method and query, then the order lookup, whose CLOSED status must count
 * as terminal but not paid. The second test pins PendingOrder's field names and order, and shows
 * that decoding names the missing field when one is absent.
 */
package com.dorrevo.app.feature.entitlement

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric, as the other network tests: OkHttp and coroutines started on the bare JVM touch android.os
// classes and break the Robolectric tests that run after them in the same JVM.
@RunWith(RobolectricTestRunner::class)
class AlipayApiTest {
    /**
     * Each test instance gets its own server, shut down after each test by stop().
     */
    private val server = MockWebServer()
    /**
     * The base URL ends in /api/, so relative endpoint paths resolve beneath it, as the asserted
     * request paths show.
     */
    private val api = testRetrofit(server.url("/api/").toString()).create(AlipayApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun createSendsChannelAndProductThenTheOrderStatusIsRead() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"outTradeNo":"DR20250101120000001","payUrl":"https://openapi.alipay.com/gateway.do?sign=abc","expiresIn":900}"""))
        server.enqueue(MockResponse().setBody("""{"outTradeNo":"DR20250101120000001","status":"CLOSED","tradeNo":"2025"}"""))
        val order = api.create(productId = "y365")
        assertEquals("DR20250101120000001", order.outTradeNo)
        assertEquals("https://openapi.alipay.com/gateway.do?sign=abc", order.payUrl)
        val created = server.takeRequest()
        assertEquals("POST", created.method)
        // Only productId is passed to create, yet channel=wap appears in the query, so the
        // interface supplies it without the caller.
        assertEquals("/api/pay/alipay/create?channel=wap&productId=y365", created.path)

        val status = api.order("DR20250101120000001")
        assertEquals("GET /api/pay/alipay/order/DR20250101120000001", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals("CLOSED", status.status)
        // A CLOSED trade is terminal without being paid: isTerminal and isPaid are separate flags.
        assertTrue(status.isTerminal)
        assertFalse(status.isPaid)
    }

    // Pending orders are kept as JSON by AlipayRepository (Json { ignoreUnknownKeys = true }); all
    // four fields are required.
    @Test
    fun pendingOrdersRoundTripAndAMissingFieldIsRejected() {
        val json = Json { ignoreUnknownKeys = true }
        val list = ListSerializer(serializer<PendingOrder>())
        val orders = listOf(PendingOrder("DR1", 42L, 365, 1_735_689_600_000L))
        val text = json.encodeToString(list, orders)
        // The encoded text pins both key names and order; createdAtMs 1735689600000 is carried as
        // a plain number.
        assertEquals("""[{"outTradeNo":"DR1","userId":42,"days":365,"createdAtMs":1735689600000}]""", text)
        assertEquals(orders, json.decodeFromString(list, text))
        try {
            // This object omits days; ignoreUnknownKeys only tolerates extra keys, so a missing
            // required field still throws.
            json.decodeFromString(list, """[{"outTradeNo":"DR1","userId":42,"createdAtMs":1735689600000}]""")
            fail()
        } catch (e: MissingFieldException) {
            // missingFields lists exactly the one absent field.
            assertEquals(listOf("days"), e.missingFields)
        }
    }
}
