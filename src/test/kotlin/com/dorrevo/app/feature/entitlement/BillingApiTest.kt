/*
 * Checks the billing plans endpoint. The platform query defaults to android and can be overridden.
 * Fields absent from a plan fall back to defaults, and a wrong-typed duration fails the whole
 * call. The first test also pins each plan's display name and the order forDisplay produces for
 * the same list: life, y365, m30, then the plan with no product id.
 */
package com.dorrevo.app.feature.entitlement

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric, as the other network tests: OkHttp and coroutines started on the bare JVM touch android.os
// classes and break the Robolectric tests that run after them in the same JVM.
@RunWith(RobolectricTestRunner::class)
class BillingApiTest {
    private val server = MockWebServer()
    private val api = testRetrofit(server.url("/api/").toString()).create(BillingApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun plansDecodeWithTheirDefaultsAndSortLifetimeFirst() = runBlocking {
        server.enqueue(MockResponse().setBody("""[
            {"productId":"m30","durationDays":30,"priceCny":"28.00","applePrice":"¥30","sku":"x"},
            {"productId":"life","durationDays":36500,"priceCny":"398.00","originalPriceCny":"598.00","label":"永久"},
            {"productId":"y365","durationDays":365,"priceCny":"168.00"},
            {"label":"体验"}
        ]"""))
        val plans = api.plans()
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/billing/plans?platform=android", request.path)
        // Index 1 is the lifetime plan, the only one sending originalPriceCny; the next assertion
        // shows the field is null when absent.
        assertEquals("598.00", plans[1].originalPriceCny)
        assertNull(plans[2].originalPriceCny)
        // The fourth plan has only a label, so productId falls back to an empty string.
        assertEquals("", plans[3].productId)
        // displayName is not just label. The plan labelled 永久 is shown as 终身卡, plans without a
        // label still get names, and the label-only plan keeps 体验.
        assertEquals(listOf("月卡", "终身卡", "年卡", "体验"), plans.map { it.displayName })
        // forDisplay reorders the decoded list from m30, life, y365, "" to life, y365, m30, "".
        assertEquals(listOf("life", "y365", "m30", ""), BillingApiKt.forDisplay(plans).map { it.productId })
    }

    @Test
    fun aNonNumericDurationFailsTheCall() = runBlocking {
        // A string where durationDays expects a number makes the converter throw
        // SerializationException out of the suspend call.
        server.enqueue(MockResponse().setBody("""[{"productId":"y365","durationDays":"一年"}]"""))
        try {
            api.plans("ios")
            fail()
        } catch (e: SerializationException) {
        }
        // The request was still sent with the overriding platform; the failure happens only while
        // decoding the body.
        assertEquals("/api/billing/plans?platform=ios", server.takeRequest().path)
    }
}
