/*
 * Checks that EntitlementApi.get sends GET /api/entitlement and decodes the body into
 * EntitlementView, including its derived flags. It also checks that a field of the wrong type
 * fails the call with SerializationException rather than being coerced.
 */
package com.dorrevo.app.feature.entitlement

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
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
class EntitlementApiTest {
    private val server = MockWebServer()
    private val api = testRetrofit(server.url("/api/").toString()).create(EntitlementApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun getDecodesTheViewAndKeepsDefaultsForAbsentFields() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"entitled":true,"status":"grace","trialEndsAt":null,"periodEnd":"2025-09-30T16:00:00Z","purchaseOpen":false,"admin":true,"plan":"year"}"""))
        val view = api.get()
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/entitlement", request.path)
        // The expected view is built from five named arguments, so every other property, including
        // after the explicit null trialEndsAt and the plan entry, must decode equal to its
        // default.
        assertEquals(EntitlementView(entitled = true, status = "grace", periodEnd = "2025-09-30T16:00:00Z", purchaseOpen = false, admin = true), view)
        // Entitled with status "grace" still counts as a member.
        assertTrue(view.isMember)
        // purchaseVisible is true although purchaseOpen is false, in a view where admin is true.
        assertTrue(view.purchaseVisible)
        assertFalse(view.multiTier)
    }

    @Test
    fun aFieldOfTheWrongTypeFailsTheCall() = runBlocking {
        // A string for the boolean entitled is not coerced to true.
        server.enqueue(MockResponse().setBody("""{"entitled":"yes"}"""))
        try {
            api.get()
            fail()
        } catch (e: SerializationException) {
        }
    }
}
