/*
 * Tests ProgressRepository over a real ProgressApi and a mock server, using a StudyTimeFlusher
 * that counts its calls. Replies are queued and served in order, so each assert on takeRequest
 * pairs with the call just made. The counter shows that stats and a successful completion flush
 * once each, while state, calendar and a rejected completion do not. HTTP failures are expected to
 * come back as ApiFailure.Server, MakeupResult or CompleteResult values.
 */
package com.dorrevo.app.feature.progress

import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressRepositoryTest {
    private val server = MockWebServer()
    /**
     * Counts the times the repository asks for study time to be flushed.
     */
    private var flushes = 0
    private val repo = ProgressRepository(
        testRetrofit(server.url("/api/").toString()).create(ProgressApi::class.java),
        StudyTimeFlusher { flushes++ },
    )

    @After fun stop() = server.shutdown()

    private fun reply(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * Local progress: day0 to day2 are done and nextDay is 3. Decoded, it serves as the known
     * state in the completion test.
     */
    private val stateJson = """{"nextDay":3,"maxAvailableDay":9,"completedLessons":["day0","day1","day2"],"lessonTitles":{"day3":"Three"}}"""

    @Test
    fun stateCalendarAndStatsReadTheTrack() = runBlocking {
        reply(stateJson)
        assertEquals(3, repo.state(Track.ADULT).nextDay)
        assertEquals("/api/progress/state?track=adult", server.takeRequest().path)

        reply("""[{"date":"2026-03-01","checkedIn":true,"checkinSeconds":900},{"date":"2026-03-02"}]""")
        // With today fixed at 2026-03-05, the request spans 2026-01-01 to that day.
        val days = repo.calendar(Track.ADULT, today = "2026-03-05")
        assertEquals("/api/progress/calendar?from=2026-01-01&to=2026-03-05&track=adult", server.takeRequest().path)
        // The second day has no checkedIn key and reads false.
        assertEquals(listOf(true, false), days.map { it.checkedIn })

        reply("""{"totalDays":4,"totalMinutes":95}""")
        assertEquals(4, repo.stats(Track.KIDS).totalDays)
        assertEquals("/api/progress/stats?track=kids", server.takeRequest().path)
        // Only stats flushed; the state and calendar calls left the counter at 0.
        assertEquals(1, flushes)

        // A non-JSON body with status 503 must surface as ApiFailure.Server carrying the code.
        reply("oops", code = 503)
        try {
            repo.state(Track.ADULT); fail()
        } catch (f: ApiFailure.Server) {
            assertEquals(503, f.code)
        }
    }

    @Test
    fun makeupSucceedsOrReportsTheServersReason() = runBlocking {
        reply("""{"quotaLeft":3,"monthlyQuota":4,"unlocked":true,"missedDays":["2026-03-02"]}""")
        assertEquals(3, repo.makeupState().quotaLeft)
        assertEquals("/api/progress/makeup/state", server.takeRequest().path)

        reply("""{"quotaLeft":2,"monthlyQuota":4,"unlocked":true,"todayUsed":true}""")
        // The cast fails the test unless the result is a Success.
        val ok = repo.applyMakeup("2026-03-02") as MakeupResult.Success
        assertEquals(2, ok.state.quotaLeft)
        server.takeRequest().let {
            assertEquals("POST", it.method)
            assertEquals("/api/progress/makeup?day=2026-03-02", it.path)
        }

        // The server's errorCode MAKEUP_DAILY_LIMIT maps to DAILY_LIMIT, and its message is kept
        // as given.
        reply("""{"errorCode":"MAKEUP_DAILY_LIMIT","message":"今天已经补过了"}""", code = 400)
        assertEquals(MakeupResult.Rejected(MakeupRejection.DAILY_LIMIT, "今天已经补过了"), repo.applyMakeup("2026-03-01"))
        reply("""{"error":"unauthorized"}""", code = 401)
        // A 401 reply is expected to give the SessionExpired singleton rather than throw.
        assertEquals(MakeupResult.SessionExpired.INSTANCE, repo.applyMakeup("2026-03-01"))
    }

    @Test
    fun completionIsCheckedLocallyThenByTheServer() = runBlocking {
        // The known state is decoded straight from the same JSON the server would send.
        val known = kotlinx.serialization.json.Json.decodeFromString<ProgressStateResponse>(stateJson)

        // Ahead of progress: refused on the device, nothing sent.
        assertEquals(CompleteResult.BlockedLocally("day5", "day3"), repo.completeLesson("day5", "2026-03-05", Track.ADULT, known))
        // A local refusal must not reach the network.
        assertEquals(0, server.requestCount)

        reply("""{"lessonId":"day3","completedDate":"2026-03-05"}""")
        assertEquals(CompleteResult.Completed("day3"), repo.completeLesson("day3", "2026-03-05", Track.ADULT, known))
        server.takeRequest().let {
            assertEquals("POST", it.method)
            assertEquals("/api/progress/complete", it.path)
            assertEquals("""{"lessonId":"day3","completedDate":"2026-03-05"}""", it.body.readUtf8())
        }
        // A successful completion flushes exactly once.
        assertEquals(1, flushes)

        // The local state was stale: the server refuses and its own progress names the next lesson.
        reply("""{"errorCode":"OUT_OF_ORDER"}""", code = 409)
        reply("""{"nextDay":2,"completedLessons":["day0","day1"]}""")
        assertEquals(CompleteResult.RejectedByServer("day3", "day2"), repo.completeLesson("day3", "2026-03-05", Track.ADULT, known))
        server.takeRequest()
        // The call after the rejected POST is the state refresh for the same track.
        assertEquals("/api/progress/state?track=adult", server.takeRequest().path)
        assertEquals(1, flushes)
        // Three requests in all: the accepted POST, the rejected POST and the state refresh; the
        // rejection did not flush.
        assertEquals(3, server.requestCount)
    }
}
