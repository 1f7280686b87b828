/*
 * Drives ProgressViewModel.load and makeUp against a scripted server and waits on its state flow
 * with awaitState. The calendar reply and the makeup quota are mutable fields, so a test can swap
 * the calendar for a failure, and a successful makeup POST lowers the quota that later state
 * fetches report. The returned request list lets a test assert that a call reached the server.
 */
package com.dorrevo.app.feature.progress

import com.dorrevo.app.core.answer
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressViewModelTest {
    private val server = MockWebServer()
    private var flushes = 0
    private val vm = ProgressViewModel(
        ProgressRepository(testRetrofit(server.url("/api/").toString()).create(ProgressApi::class.java), StudyTimeFlusher { flushes++ }),
        freshContext(),
    )

    @After fun stop() = server.shutdown()

    /**
     * Replaceable before load, as the failure test does.
     */
    private var calendar: () -> MockResponse = {
        json("""[{"date":"2026-03-01","checkedIn":true,"checkinSeconds":900},{"date":"2026-03-02","checkinSeconds":60}]""")
    }
    private var quotaLeft = 3
    private val requests = server.answer {
        when {
            // Only the start of the range is matched, so the "to" date can be any day.
            it.startsWith("GET /api/progress/calendar?from=2026-01-01&to=") -> calendar()
            it == "GET /api/progress/stats?track=adult" -> json("""{"totalDays":4,"totalMinutes":95}""")
            it == "GET /api/progress/makeup/state" ->
                json("""{"quotaLeft":$quotaLeft,"monthlyQuota":4,"unlockSeconds":1200,"missedDays":["2026-03-02","2026-03-03"]}""")
            // Sets quotaLeft to 2, so a later makeup state fetch agrees with this reply.
            it == "POST /api/progress/makeup?day=2026-03-02" -> {
                quotaLeft = 2
                json("""{"quotaLeft":2,"monthlyQuota":4,"unlockSeconds":1200,"todayUsed":true,"missedDays":["2026-03-03"]}""")
            }
            // A 400 with MAKEUP_LOCKED and no message, so the view model has to word the reason
            // itself.
            it == "POST /api/progress/makeup?day=2026-03-03" -> json("""{"errorCode":"MAKEUP_LOCKED"}""", code = 400)
            else -> null
        }
    }

    @Test
    fun loadsThenAMakeUpSucceedsOrIsRefused() {
        vm.load()
        // Waits until loading has ended and the makeup state has arrived.
        val s = vm.state.awaitState { !it.loading && it.makeup != null }
        // Only days with checkedIn true count as checked in, yet 2026-03-02 still has its 60
        // seconds in secondsByDate.
        assertEquals(setOf("2026-03-01"), s.checkedInDates)
        assertEquals(mapOf("2026-03-01" to 900L, "2026-03-02" to 60L), s.secondsByDate)
        assertEquals(4, s.stats?.totalDays)
        assertEquals(3, s.makeup?.quotaLeft)
        // One load flushes study time once.
        assertEquals(1, flushes)

        vm.makeUp("2026-03-02")
        // The success toast names the day that was made up.
        assertEquals("已补卡 2026-03-02", vm.state.awaitState { it.toast != null }.toast)
        assertEquals(2, vm.state.value.makeup?.quotaLeft)
        vm.consumeToast()
        // The toast is cleared and the makeup has to finish, so the next awaitState sees a new
        // toast.
        vm.state.awaitState { !it.loading && it.makingUp == null }

        // Refused without a server message: the reason is explained with the day's unlock time.
        vm.makeUp("2026-03-03")
        // unlockSeconds is 1200, which is 20 minutes in the message.
        assertEquals("当天学满 20 分钟才能补卡", vm.state.awaitState { it.toast != null }.toast)
        assertTrue("POST /api/progress/makeup?day=2026-03-03" in requests)
    }

    @Test
    fun aFailedCalendarIsThePageError() {
        // The calendar fails with 503 while stats and makeup still succeed.
        calendar = { json("""{"message":"日历暂时不可用"}""", code = 503) }
        vm.load()
        val s = vm.state.awaitState { !it.loading && it.error != null }
        // The server's message for the failed calendar becomes the page error, while the stats
        // still load.
        assertEquals("日历暂时不可用", s.error)
        assertEquals(4, s.stats?.totalDays)
        assertNull(s.makingUp)
    }
}
