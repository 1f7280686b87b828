/*
 * Checks that a guest funnel step reaches the shared test API server only after consent is
 * granted, as a POST with no Authorization header whose query carries the step, the platform and
 * the device id.
 */
package com.dorrevo.app.feature.guest

import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.DeviceIdStore
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuestFunnelTest {
    private val server = apiServer
    private val context = freshContext()

    @Test
    fun aFunnelStepIsReportedOnceConsentIsGiven() {
        // without consent nothing is queued
        GuestFunnel.track(context, "gate_assess")
        // Only after this grant is a step expected to reach the server, so the call above must
        // send nothing.
        ConsentStore.grant(context)
        server.enqueue(MockResponse())
        GuestFunnel.track(context, GuestGateKind.Vocab.step)
        // The first request taken must be the gate_vocab step, so any request left over from the
        // step before consent would fail the path check below.
        val req = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/trial/ev?s=gate_vocab&p=android&d=${DeviceIdStore.INSTANCE.get(context)}",
            "${req.method} ${req.path}")
        assertEquals(null, req.getHeader("Authorization"))
    }
}
