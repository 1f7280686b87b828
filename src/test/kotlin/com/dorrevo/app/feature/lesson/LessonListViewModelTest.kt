/*
 * Checks how LessonListViewModel builds learned and locked rows from progress state and the study
 * calendar, and how unlocking the next lesson works. The server fakes a complete call that
 * advances nextDay from 2 to 3, so the reload that follows sees day3 as enterable. requests is the
 * list answer returns of the request keys seen. Tests read it to check that a POST was, or was
 * not, made. A refused unlock is checked to send nothing.
 */
package com.dorrevo.app.feature.lesson

import com.dorrevo.app.core.answer
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.home.PrefsReviewAnchorStore
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LessonListViewModelTest {
    private val context = freshContext()
    private val server = MockWebServer()
    private val retrofit = testRetrofit(server.url("/api/").toString())

    @After fun stop() = server.shutdown()

    /**
     * day0 and day1 carry a "Day N · " prefix, which the rows drop: "Zero" and "One".
     */
    private val titles = """{"day0":"Day 0 · Zero","day1":"Day 1 · One","day2":"Two","day3":"Three","day4":"Four"}"""
    /**
     * A var because the complete handler replaces it, so later state reads see the new progress.
     */
    private var progress = """{"nextDay":2,"maxAvailableDay":4,"tomorrowUnlocked":true,"completedLessons":["day0","day1"],"lessonTitles":$titles}"""
    private val requests = server.answer {
        when {
            it.startsWith("GET /api/progress/state") -> json(progress)
            it.startsWith("GET /api/progress/calendar") -> json(
                """[{"date":"2026-03-01","lessons":[{"id":"day0","durationSeconds":300},{"id":"day1","durationSeconds":600}]},
                   {"date":"2026-03-02","lessons":[{"id":"day2","durationSeconds":120}]}]""")
            // Completing moves nextDay to 3 and adds day2 to the completed list.
            it == "POST /api/progress/complete" -> {
                progress = """{"nextDay":3,"maxAvailableDay":4,"tomorrowUnlocked":true,"completedLessons":["day0","day1","day2"],"lessonTitles":$titles}"""
                json("""{"lessonId":"day2"}""")
            }
            else -> null
        }
    }

    private val vm = LessonListViewModel(
        retrofit.create(LessonListApi::class.java),
        context,
        PrefsReviewAnchorStore(context),
        ProgressRepository(retrofit.create(ProgressApi::class.java), StudyTimeFlusher { }),
    )

    @Test
    fun rowsThenUnlockingTheNextLessonOpensIt() {
        vm.load(false)
        val s = vm.state.awaitState { !it.loading && it.learned.isNotEmpty() }
        // Learned rows run newest first: the next lesson, then completed ones in descending order.
        assertEquals(listOf("day2", "day1", "day0"), s.learned.map { it.id })
        assertEquals(listOf("Two", "One", "Zero"), s.learned.map { it.title })
        // Minutes come from the calendar's seconds: day2 120 s is 2, day1 600 s is 10, day0 300 s
        // is 5.
        assertEquals(listOf(2, 10, 5), s.learned.map { it.minutes })
        // Only day2, the next lesson and not yet completed, is in progress.
        assertEquals(listOf(true, false, false), s.learned.map { it.inProgress })
        // With maxAvailableDay 4, day3 is the one that can be unlocked by completing day2; day4
        // stays locked.
        assertEquals(listOf("day3" to UnlockKind.COMPLETE, "day4" to UnlockKind.LOCKED), s.locked.map { it.id to it.unlockKind })

        // Completing day2 makes day3 the next lesson: it becomes enterable and is opened.
        vm.unlockNext("day2", "day3")
        // Waits until the unlock has finished and named a lesson to open.
        val opened = vm.state.awaitState { it.unlocking == null && it.unlockedTo != null }
        assertEquals("day3", opened.unlockedTo)
        assertNull(opened.unlockError)
        assertEquals(UnlockKind.ENTER, opened.locked.first { it.id == "day3" }.unlockKind)
        assertTrue("POST /api/progress/complete" in requests)
        // Consuming clears the one-shot target so it isn't opened twice.
        vm.consumeUnlocked()
        assertNull(vm.state.value.unlockedTo)
    }

    @Test
    fun skippingAheadIsRefusedOnTheDevice() {
        // Asks to jump to day4 while day2 is next.
        vm.unlockNext("day4", "day4")
        val s = vm.state.awaitState { it.unlocking == null && it.unlockError != null }
        // The refusal names the lesson that can be unlocked.
        assertEquals("只能解锁下一课（day2）", s.unlockError)
        assertNull(s.unlockedTo)
        // Refused before any request: no POST was made.
        assertTrue(requests.none { it.startsWith("POST") })
    }
}
