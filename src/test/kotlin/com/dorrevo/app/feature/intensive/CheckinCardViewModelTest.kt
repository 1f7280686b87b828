/*
 * Loads CheckinCardViewModel against a MockWebServer for a fixed day and checks the check-in card.
 * Today's minutes and the total minutes come from the calendar, the day count from stats, the
 * nickname from UserCache, the lesson title from progress state, and the quote from the quotes
 * file. A second load with stats answering 503 checks that the card marks itself failed and turns
 * sharing off while keeping the figures and the quote.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.answer
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.redirectClient
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.home.QuoteSource
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import java.time.LocalDate
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckinCardViewModelTest {
    private val context = freshContext()
    private val server = MockWebServer()
    private val vm = CheckinCardViewModel(
        context,
        ProgressRepository(testRetrofit(server.url("/api/").toString()).create(ProgressApi::class.java), StudyTimeFlusher { }),
        QuoteSource().also { redirectClient(it, server) },
    )

    @After fun stop() = server.shutdown()

    /**
     * Set to false by the test to make the stats endpoint fail on the next load.
     */
    private var statsUp = true

    init {
        server.answer {
            when (it) {
                "GET /api/progress/calendar?from=2026-01-01&to=2026-03-05&track=adult" ->
                    json("""[{"date":"2026-03-04","checkedIn":true,"checkinSeconds":1200},{"date":"2026-03-05","checkedIn":true,"checkinSeconds":750}]""")
                "GET /api/progress/stats?track=adult" -> if (statsUp) json("""{"totalDays":4}""") else json("{}", code = 503)
                "GET /api/progress/state?track=adult" -> json("""{"nextDay":3,"lessonTitles":{"day2":"Two"}}""")
                "GET /data/quotes.json" -> json("""{"quotes":[{"en":"Q0"},{"en":"Q1"},{"en":"Q2"}]}""")
                else -> null
            }
        }
    }

    @Test
    fun theCardShowsTodayTheTotalsAndTheDaysQuoteAndAFailedCountTurnsSharingOff() {
        UserCache.write(context, UserCache.CachedUser(id = 7, nickname = "小明"))
        val today = LocalDate.parse("2026-03-05")
        vm.load("day2", today)
        // Waiting for sharePopEnabled as well rules out an intermediate state that has finished
        // loading without success.
        val s = vm.state.awaitState { !it.loading && it.sharePopEnabled }
        // 750 s today is 13 min; 1950 s in all is 33 min.
        assertEquals(CheckinCardStats(13, 4, 33), s.stats)
        assertEquals("小明", s.nick)
        assertEquals("Two", s.lessonTitle)
        // Q2 is expected again after the failed load below, so the stats failure does not change
        // the quote.
        assertEquals("Q2", s.quote.en)
        assertFalse(s.failed)

        statsUp = false
        vm.load("day2", today)
        // The same view model loads again, now with stats failing.
        val failed = vm.state.awaitState { it.failed }
        assertFalse(failed.sharePopEnabled)
        // totalDays 4 survives even though the 503 reply carries no count.
        assertEquals(CheckinCardStats(13, 4, 33), failed.stats)
        assertEquals("Q2", failed.quote.en)
    }
}
