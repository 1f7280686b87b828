/*
 * Renders LessonListScreen over a real LessonListViewModel and clicks through it. The server
 * answers the published gate, progress state and calendar by method and path. The lesson title
 * table is put straight into LessonTitles' static field, so titles resolve without their own
 * fetch. The test opens a learned lesson, then flips the screen's guest flag. While the guest flag
 * is set, tapping a locked lesson must call the register callback.
 */
package com.dorrevo.app.feature.lesson

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.core.waitFor
import com.dorrevo.app.feature.home.PrefsReviewAnchorStore
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LessonListScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = freshContext()
    private val server = MockWebServer()
    private val retrofit = testRetrofit(server.url("/api/").toString())

    @After fun stop() = server.shutdown()

    init {
        // Keyed on "METHOD path"; a null answer means the request isn't handled here.
        server.answer {
            when {
                // An exact match for the published gate; the progress and calendar keys use
                // startsWith so any query string still matches.
                it == "GET /api/content/published" -> json("""{"maxAvailableDay":2}""")
                it.startsWith("GET /api/progress/state") ->
                    json("""{"nextDay":2,"maxAvailableDay":2,"completedLessons":["day0","day1"],"lessonTitles":{"day1":"One","day2":"Two"}}""")
                it.startsWith("GET /api/progress/calendar") -> json("[]")
                else -> null
            }
        }
        // The titles table as a fetch from its fixed host would have left it in memory.
        LessonTitles::class.java.getDeclaredField("memory").apply { isAccessible = true }
            .set(null, mapOf("day1" to LessonTitles.Entry("One"), "day2" to LessonTitles.Entry("Two")))
    }

    @Test
    fun aLearnedLessonOpensAndAGuestOnALockedOneIsAskedToRegister() {
        val vm = LessonListViewModel(retrofit.create(LessonListApi::class.java), context, PrefsReviewAnchorStore(context),
            ProgressRepository(retrofit.create(ProgressApi::class.java), StudyTimeFlusher { }))
        // Compose state, so assigning it later recomposes the screen with the new guest flag.
        var guest by mutableStateOf(false)
        var opened: String? = null
        var prompted = false
        rule.setContent { LessonListScreen(guest, { opened = it }, { prompted = true }, vm = vm) }
        // The rows appear only after the view model's fetches finish.
        rule.waitFor { rule.onAllNodesWithText("One").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("One").performClick()
        // Tapping a learned row passes its lesson id to the open callback.
        assertEquals("day1", opened)

        guest = true
        // Waits until the reload has settled and day2 is among the locked rows.
        rule.waitFor { vm.state.value.locked.any { it.id == "day2" } && !vm.state.value.loading }
        // Switches to the list where day2's row, titled "Two", is shown.
        rule.onNodeWithText("未学").performClick()
        rule.onNodeWithText("Two").performClick()
        // As a guest the locked lesson calls the register callback instead of opening.
        assertTrue(prompted)
    }
}
