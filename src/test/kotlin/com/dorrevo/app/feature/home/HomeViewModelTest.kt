/*
 * Drives HomeViewModel against a MockWebServer for a guest and for signed-in user 7, and checks
 * the state it publishes. A guest load uses the trial lesson day0 and makes no progress or
 * entitlement calls. A signed-in load combines progress state, calendar, quotes and entitlement.
 * Because progressState is mutable, one test can switch the server from a good reply to a dropped
 * connection and then to a 401, building a fresh view model each time over the same context, so
 * each later load sees the home saved by the first.
 */
package com.dorrevo.app.feature.home

import com.dorrevo.app.core.answer
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.content.ContentApi
import com.dorrevo.app.core.content.LessonPreloader
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.di.HomeModule
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.redirectClient
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context = freshContext()
    private val server = MockWebServer()
    private val retrofit = testRetrofit(server.url("/api/").toString())
    /**
     * Records each lesson id handed to the LessonPreloader, so tests can check which lesson was
     * warmed.
     */
    private val warmed = mutableListOf<String>()
    /**
     * The calendar query runs up to today, so the expected request line follows the device date.
     */
    private val today = LocalDate.now().toString()

    @After fun stop() = server.shutdown()

    /**
     * A var so a test can swap the progress reply between view models; the extra field shows that
     * unknown keys do not break decoding.
     */
    private var progressState: () -> MockResponse = {
        json("""{"nextDay":3,"maxAvailableDay":9,"completedLessons":["day0","day1","day2"],"lessonTitles":{"day3":"Three"},"extra":1}""")
    }
    /**
     * Holds the request lines the server receives, which the tests search afterwards.
     */
    private val requests = server.answer {
        when {
            // Of these four quotes, the guest test expects Q0 and the signed-in test expects Q3.
            it == "GET /data/quotes.json" -> json("""{"quotes":[{"en":"Q0","cn":"零"},{"en":"Q1"},{"en":"Q2"},{"en":"Q3"}]}""")
            it == "GET /api/trial/lesson/day0" -> json("""{"id":"day0","title":"试听课","sentences":[{"en":"Hi.","cn":"你好。"}]}""")
            it == "GET /api/progress/state?track=adult" -> progressState()
            it == "GET /api/progress/calendar?from=2026-01-01&to=$today&track=adult" ->
                json("""[{"date":"2026-03-01","checkedIn":true,"checkinSeconds":900},{"date":"2026-03-02","checkinSeconds":120}]""")
            it == "GET /api/entitlement" -> json("""{"entitled":true,"status":"active"}""")
            else -> null
        }
    }

    /**
     * userId only reaches the entitlement repository's CurrentUserId; the signed-in test also
     * writes UserCache itself.
     */
    private fun viewModel(userId: Long?) = HomeViewModel(
        ProgressRepository(retrofit.create(ProgressApi::class.java), StudyTimeFlusher { }),
        PrefsReviewAnchorStore(context),
        PrefsHomeStateStore(context),
        HomeModule.guestTitleSource(ManifestRepository(retrofit.create(ContentApi::class.java), context)),
        QuoteSource().also { redirectClient(it, server) },
        EntitlementRepository(retrofit.create(EntitlementApi::class.java), CurrentUserId { userId }),
        LessonPreloader { warmed += it },
    )

    @Test
    fun aGuestSeesTheTrialLessonWithItsTitleAndNoProgressCalls() {
        val vm = viewModel(null)
        // true is the guest load, and the signed-in test passes false.
        vm.load(true, LocalDate.now())
        // Also waiting for the title and the quote avoids reading a state in which those are still
        // arriving after loading ends.
        val s = vm.state.awaitState { !it.loading && it.lessonTitle.isNotEmpty() && it.quote != null }
        assertEquals("day0", s.lessonId)
        assertEquals(0, s.todayDay)
        assertFalse(s.lessonCompleted)
        assertEquals("Q0", s.quote?.en)
        // Exactly one preload, and it is the trial lesson.
        assertEquals(listOf("day0"), warmed)
        // A guest must not reach any progress or entitlement endpoint.
        assertTrue(requests.none { "progress" in it || "entitlement" in it })
    }

    @Test
    fun todaysLessonAndCalendarThenTheCacheCoversAnOutageButNotAnExpiredSession() {
        UserCache.write(context, UserCache.CachedUser(id = 7))
        val vm = viewModel(7)
        vm.load(false, LocalDate.now())
        // Waiting for Q3 ensures the signed-in quote has arrived, not just the lesson data.
        val s = vm.state.awaitState { !it.loading && it.hasData && it.quote?.en == "Q3" }
        assertEquals("day3", s.lessonId)
        assertEquals("Three", s.lessonTitle)
        assertFalse(s.lessonCompleted)
        assertFalse(s.staleData)
        assertEquals(17L, s.totalMinutes) // 900 s + 120 s
        // 2026-03-02 has seconds but no checkedIn flag, so it adds to the minutes but not to the
        // check-in dates.
        assertEquals(setOf("2026-03-01"), s.checkedInDates)
        assertTrue(warmed.contains("day3"))
        vm.state.awaitState { "GET /api/entitlement" in requests } // the entitlement refresh runs beside the load

        // Offline on the next start: the saved home comes back, marked stale, without an error.
        progressState = { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }
        // A fresh view model over the same context reads the home saved by the first load.
        val offline = viewModel(7).apply { load(false, LocalDate.now()) }.state.awaitState { !it.loading }
        assertTrue(offline.staleData)
        assertNull(offline.error)
        assertEquals("Three", offline.lessonTitle)
        assertEquals(17L, offline.totalMinutes)

        // A 401 is an expired session: the cache is not shown.
        progressState = { json("""{"message":"unauthorized"}""", code = 401) }
        // The saved home is still in storage, yet the 401 yields an expired session with no data
        // and a fixed message.
        val expired = viewModel(7).apply { load(false, LocalDate.now()) }.state.awaitState { !it.loading }
        assertTrue(expired.sessionExpired)
        assertFalse(expired.hasData)
        assertEquals("登录已失效，请重新登录", expired.error)
    }
}
