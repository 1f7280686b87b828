/*
 * Decodes LessonListApi's published and progress-state responses from a MockWebServer and checks
 * the method and path of each call. Responses are queued in the order the calls are made, and each
 * takeRequest confirms the call that consumed them. The second test covers a body missing every
 * field, which falls back to defaults, and a field of the wrong JSON type, which raises
 * SerializationException.
 */
package com.dorrevo.app.feature.lesson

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
class LessonListApiTest {
    private val server = MockWebServer()
    /**
     * The base URL ends in /api/, so the API's paths resolve under it.
     */
    private val api = testRetrofit(server.url("/api/").toString()).create(LessonListApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun publishedGateAndProgressStateDecode() = runBlocking {
        // Only maxAvailableDay is checked; the other key must not break decoding.
        server.enqueue(MockResponse().setBody("""{"maxAvailableDay":12,"updatedAt":"2025-01-01"}"""))
        server.enqueue(MockResponse().setBody("""{"highestCompletedDay":5,"nextDay":6,"maxAvailableDay":12,
            "completedLessons":["day1","day2","day3","day4","day5"],"lessonTitles":{"day6":"在机场"},
            "tomorrowUnlocked":false,"lastCompletionDate":"2025-01-05","streak":3}"""))
        assertEquals(12, api.published().maxAvailableDay)
        assertEquals("GET /api/content/published", server.takeRequest().let { "${it.method} ${it.path}" })
        // Consumes the second queued response.
        val state = api.state()
        assertEquals("GET /api/progress/state", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals(5, state.highestCompletedDay)
        assertEquals(6, state.nextDay)
        assertEquals(listOf("day1", "day2", "day3", "day4", "day5"), state.completedLessons)
        assertEquals(mapOf("day6" to "在机场"), state.lessonTitles)
        assertEquals(false, state.tomorrowUnlocked)
        assertEquals("2025-01-05", state.lastCompletionDate)
    }

    @Test
    fun absentFieldsTakeTheirDefaultsAndAWrongTypeFails() = runBlocking {
        // An empty object: every field takes its default.
        server.enqueue(MockResponse().setBody("{}"))
        // A string where a list of ids is expected.
        server.enqueue(MockResponse().setBody("""{"completedLessons":"day1"}"""))
        val empty = api.state()
        // nextDay has no default value beyond null.
        assertNull(empty.nextDay)
        assertEquals(emptyList<String>(), empty.completedLessons)
        assertEquals(emptyMap<String, String>(), empty.lessonTitles)
        // fail() runs only if decoding succeeds; a SerializationException ends the test as a pass.
        try {
            api.state()
            fail()
        } catch (e: SerializationException) {
        }
    }
}
