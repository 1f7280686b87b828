/*
 * Tests the EntitlementRepository cache, which is tied to the current user id that the tests
 * switch through a mutable var read by the CurrentUserId lambda. The first test follows one
 * sequence. A fetch is cached for user 1, and a fresh cache is served without a request. Switching
 * to user 2 hides user 1's entitlement. An optimistic purchase grants access before the server
 * knows of it, and a failed refresh keeps that value. The second test shows that a failing fetch
 * for a new user returns null rather than the previous user's view. Server request counts show
 * which calls reached the network.
 */
package com.dorrevo.app.feature.entitlement

import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitlementRepositoryTest {
    private val server = MockWebServer()
    /**
     * The repository reads this through the lambda, so reassigning it switches accounts in the
     * middle of a test.
     */
    private var uid: Long? = 1L
    private val repo = EntitlementRepository(
        testRetrofit(server.url("/api/").toString()).create(EntitlementApi::class.java), CurrentUserId { uid })

    @After fun stop() = server.shutdown()

    @Test
    fun theCacheServesItsOwnerUntilAnotherAccountOrAFailure() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"entitled":true,"status":"active","periodEnd":"2099-01-01T00:00:00"}"""))
        assertTrue(repo.ensureFresh()!!.entitled)
        assertTrue(repo.canEnterLessonFast())
        // fresh: no second request
        repo.ensureFresh()
        // Only the first ensureFresh reached the server.
        assertEquals(1, server.requestCount)
        // another account never sees the first one's cache
        uid = 2L
        assertFalse(repo.canEnterLessonFast())
        server.enqueue(MockResponse().setBody("""{"entitled":false}"""))
        assertFalse(repo.ensureFresh()!!.entitled)
        // a paid order shows at once, before the server has it
        repo.applyPurchaseOptimistic(30)
        assertTrue(repo.canEnterLessonFast())
        // The grant is local, so serverReached reports false for the current time.
        assertFalse(repo.serverReached(System.currentTimeMillis()))
        // a failed refresh keeps what was known
        server.enqueue(MockResponse().setResponseCode(500))
        // The 500 is not thrown; refresh returns the optimistic entitled view. The three requests
        // are user 1's fetch, user 2's fetch and this failed refresh.
        assertTrue(repo.refresh()!!.entitled)
        assertEquals(3, server.requestCount)
    }

    @Test
    fun anotherAccountWhoseFetchFailsGetsNothingOfTheFirstOnes() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"entitled":true,"status":"active","periodEnd":"2099-01-01T00:00:00"}"""))
        assertTrue(repo.ensureFresh()!!.entitled)
        uid = 2L
        server.enqueue(MockResponse().setResponseCode(500))
        // User 2 has nothing cached, so the failed fetch yields null instead of user 1's entitled
        // view.
        assertNull(repo.ensureFresh())
    }
}
