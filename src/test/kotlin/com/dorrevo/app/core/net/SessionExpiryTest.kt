/*
 * Checks how ApiTransport.request handles refusals on the shared apiServer. A 403 paywall reply
 * leaves the token alone, while a 401 whose body gives device_kicked clears the token and sets
 * SessionSignals to Kicked. consume runs first so that a signal left by another test cannot
 * satisfy the final check.
 */
package com.dorrevo.app.core.net

import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.SessionSignals
import com.dorrevo.app.core.store.TokenStore
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    private val server = apiServer
    private val context = freshContext()

    @Test
    fun aKickedSessionLogsOutOnceAndBusinessRefusalsDoNot() {
        SessionSignals.INSTANCE.consume(context)
        TokenStore.save(context, "tok")
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"errorCode":"PAYWALL_REQUIRED"}"""))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"reason":"device_kicked"}"""))
        // The 403 was queued first, so this call gets it. The path is given without /api, which
        // shows up in the recorded path.
        val refused = ApiTransport.request(context, "GET", "/content/sign")
        assertEquals(403, (refused as ApiTransport.Outcome.Http).code)
        assertEquals("tok", TokenStore.token(context))

        val kicked = ApiTransport.request(context, "GET", "/progress/state")
        // the caller still reads the original answer
        assertEquals("""{"reason":"device_kicked"}""", (kicked as ApiTransport.Outcome.Http).body)
        // The first recorded request is the refused call. It still carried the token, which the
        // 403 did not remove.
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"))
        assertEquals("/api/progress/state", server.takeRequest().path)
        assertNull(TokenStore.token(context))
        assertEquals(SessionSignals.Signal.Kicked.INSTANCE, SessionSignals.INSTANCE.current.value)
    }
}
