/*
 * Renders HomeScreen with a HomeViewModel built from real repositories pointed at a MockWebServer,
 * then checks that tapping the start button hands the caller the id of today's lesson. The init
 * block answers the quotes, progress state, calendar and entitlement requests, and any other
 * request line gets null from the lambda. The test caches a signed-in user, waits for the served
 * lesson title to appear and only then clicks, so the click acts on loaded data.
 */
package com.dorrevo.app.feature.home

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.content.ContentApi
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.di.HomeModule
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.redirectClient
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.core.waitFor
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import java.time.LocalDate
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = freshContext()
    private val server = MockWebServer()
    /**
     * The base URL ends in /api/, while quotes are matched at /data/quotes.json outside it;
     * redirectClient is applied to QuoteSource below so that request reaches this server.
     */
    private val retrofit = testRetrofit(server.url("/api/").toString())

    @After fun stop() = server.shutdown()

    init {
        server.answer {
            when {
                it == "GET /data/quotes.json" -> json("""{"quotes":[{"en":"Q0","cn":"零"}]}""")
                it == "GET /api/progress/state?track=adult" ->
                    json("""{"nextDay":3,"maxAvailableDay":9,"completedLessons":["day0","day1","day2"],"lessonTitles":{"day3":"Three"}}""")
                // Matched by prefix, so the calendar's date range in the query does not matter
                // here.
                it.startsWith("GET /api/progress/calendar") -> json("""[{"date":"2026-03-01","checkedIn":true,"checkinSeconds":900}]""")
                it == "GET /api/entitlement" -> json("""{"entitled":true,"status":"active"}""")
                else -> null
            }
        }
    }

    @Test
    fun todaysLessonOpensByItsId() {
        // Cached user 7 matches the id that the entitlement repository below is given.
        UserCache.write(context, UserCache.CachedUser(id = 7))
        val vm = HomeViewModel(
            ProgressRepository(retrofit.create(ProgressApi::class.java), StudyTimeFlusher { }),
            PrefsReviewAnchorStore(context), PrefsHomeStateStore(context),
            HomeModule.guestTitleSource(ManifestRepository(retrofit.create(ContentApi::class.java), context)),
            QuoteSource().also { redirectClient(it, server) },
            EntitlementRepository(retrofit.create(EntitlementApi::class.java)) { 7 },
        ) { }
        // Set by the screen's third argument, which receives the lesson id the screen asks to
        // open.
        var opened: String? = null
        rule.setContent { HomeScreen(false, LocalDate.now(), { opened = it }, {}, {}, vm = vm) }
        // Waiting for the served title keeps the click below from acting on the initial, unloaded
        // state.
        rule.waitFor { rule.onAllNodesWithText("Three").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Let's get started").performClick()
        // day3 comes from nextDay 3 in the served progress state.
        assertEquals("day3", opened)
    }
}
