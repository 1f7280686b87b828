/*
 * Checks the Retrofit ProgressApi and FeedbackApi against a MockWebServer. Each test enqueues a
 * raw JSON reply, makes one call, then reads the recorded request for its method, path, query and
 * body, and checks the decoded object. Replies are served in enqueue order, so each takeRequest
 * pairs with the call just made. The cases cover defaults for absent keys, extra keys that decode
 * without error, a required field missing, and null fields left out of request bodies.
 */
package com.dorrevo.app.feature.progress

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric like the other network tests: coroutines and OkHttp first loaded outside the sandbox
// would look for android.os.Build on the plain JVM and break the Robolectric tests run after them.
@RunWith(RobolectricTestRunner::class)
class ProgressApiTest {
    private val server = MockWebServer()
    /**
     * The base URL ends in /api/, so the relative endpoint paths resolve under /api.
     */
    private val retrofit = testRetrofit(server.url("/api/").toString())
    private val api = retrofit.create(ProgressApi::class.java)

    @After fun stop() = server.shutdown()

    /**
     * Queues a reply with the default 200 status; one reply answers exactly one call.
     */
    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun stateAndStatsDecodeWithDefaultsForAbsentKeys() = runBlocking {
        // maxAvailableDay and lessonsWithFeedback are left out to exercise their defaults, while
        // serverTime and the other extra keys are present.
        reply("""{"highestCompletedDay":4,"nextDay":5,"completedLessons":["d1","d2"],"tomorrowUnlocked":false,""" +
            """"lessonTitles":{"d1":"Day one"},"lastCompletionDate":"2025-01-03","serverTime":1736000000}""")
        // The track travels as a query parameter, as the path assert shows.
        val state = api.state("adult")
        assertEquals("/api/progress/state?track=adult", server.takeRequest().path)
        assertEquals(4, state.highestCompletedDay)
        assertEquals(5, state.nextDay)
        // An absent maxAvailableDay decodes to null and an absent lessonsWithFeedback to an empty
        // list.
        assertNull(state.maxAvailableDay)
        assertEquals(listOf("d1", "d2"), state.completedLessons)
        assertEquals(false, state.tomorrowUnlocked)
        assertEquals(mapOf("d1" to "Day one"), state.lessonTitles)
        assertEquals(emptyList<String>(), state.lessonsWithFeedback)

        reply("""{"totalCompletions":12,"totalDays":9,"currentStreak":3,"longestStreak":5,"totalMinutes":240,"rank":7}""")
        val stats = api.stats("kids")
        assertEquals("/api/progress/stats?track=kids", server.takeRequest().path)
        // Comparing toString pins the exact set and order of the fields. The reply's rank has no
        // field, yet decoding does not fail on it.
        assertEquals("StatsResponse(totalCompletions=12, totalDays=9, currentStreak=3, longestStreak=5, totalMinutes=240)", stats.toString())
    }

    @Test
    fun calendarSendsItsRangeAndDecodesDays() = runBlocking {
        // The second day carries only its date, to check the defaults of every other field.
        reply("""[{"date":"2025-01-02","lessons":[{"id":"d2","durationSeconds":310,"completed":true,"title":"x"}],""" +
            """"moodScore":4,"checkedIn":true,"checkinSeconds":1735800000},{"date":"2025-01-03"}]""")
        val days = api.calendar("2025-01-01", "2025-01-31", "adult")
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/progress/calendar?from=2025-01-01&to=2025-01-31&track=adult", request.path)
        assertEquals("2025-01-02", days[0].date)
        assertEquals("d2", days[0].lessons[0].id)
        assertEquals(310, days[0].lessons[0].durationSeconds)
        assertTrue(days[0].checkedIn)
        assertEquals(1735800000L, days[0].checkinSeconds)
        // An absent lessons list decodes to empty and an absent checkedIn to false.
        assertEquals(emptyList<Any>(), days[1].lessons)
        assertEquals(false, days[1].checkedIn)

        // The date field is required, so this reply must throw.
        reply("""[{"lessons":[],"checkedIn":true}]""")
        try {
            api.calendar("2025-01-01", "2025-01-31", "adult")
            // Reached only if decoding did not throw, which fails the test.
            fail()
        } catch (e: MissingFieldException) {
            // The exception must name date as the only missing field.
            assertEquals(listOf("date"), e.missingFields)
        }
    }

    @Test
    fun makeupStateThenAMakeupForADay() = runBlocking {
        // todayUsed is absent and must default to false.
        reply("""{"quotaLeft":2,"monthlyQuota":3,"todaySeconds":900,"unlockSeconds":600,"unlocked":true,"missedDays":["2025-01-01"],"note":""}""")
        val state = api.makeupState()
        assertEquals("/api/progress/makeup/state", server.takeRequest().path)
        assertEquals(2, state.quotaLeft)
        assertEquals(900L, state.todaySeconds)
        assertEquals(600, state.unlockSeconds)
        assertTrue(state.unlocked)
        assertEquals(false, state.todayUsed)
        assertEquals(listOf("2025-01-01"), state.missedDays)

        reply("""{"quotaLeft":1,"todayUsed":true}""")
        val after = api.makeup("2025-01-01")
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/progress/makeup?day=2025-01-01", request.path)
        // The day is sent in the query string, and the POST carries an empty body.
        assertEquals(0L, request.bodySize)
        assertEquals(1, after.quotaLeft)
        assertTrue(after.todayUsed)
        // missedDays is absent in the reply and defaults to an empty list.
        assertEquals(emptyList<String>(), after.missedDays)
    }

    @Test
    fun completeAndFeedbackSendTheirBodies() = runBlocking {
        reply("""{"lessonId":"d5","completedDate":"2025-01-03","durationSeconds":600,"streak":4}""")
        // The fourth argument is null and is expected not to appear in the body; moodScore 4 is.
        val done = api.complete(CompleteRequest("d5", "2025-01-03", 600, null, 4))
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/progress/complete", request.path)
        // null fields are left out
        assertEquals("""{"lessonId":"d5","completedDate":"2025-01-03","durationSeconds":600,"moodScore":4}""", request.body.readUtf8())
        assertEquals("d5", done.lessonId)

        // A 204 reply with no content; post is expected to return normally without a body to
        // decode.
        server.enqueue(MockResponse().setResponseCode(204))
        retrofit.create(FeedbackApi::class.java).post(FeedbackRequest("d5", "good", "android 2.0.0"))
        val sent = server.takeRequest()
        assertEquals("/api/feedback", sent.path)
        // The body's field order follows the constructor order of FeedbackRequest.
        assertEquals("""{"lessonId":"d5","mood":"good","appVersion":"android 2.0.0"}""", sent.body.readUtf8())
    }
}
