/*
 * Renders ProgressScreen with a real view model over a server that answers the calendar, adult
 * stats and makeup state requests, then checks the month heading, the stat figures and the makeup
 * line. The handler is registered in init, so it is in place before any request can arrive.
 */
package com.dorrevo.app.feature.progress

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.core.waitFor
import java.time.YearMonth
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressScreenTest {
    @get:Rule val rule = createComposeRule()
    private val server = MockWebServer()

    init {
        server.answer {
            when {
                it.startsWith("GET /api/progress/calendar") -> json("""[{"date":"2026-03-01","checkedIn":true,"checkinSeconds":3000}]""")
                it == "GET /api/progress/stats?track=adult" -> json("""{"totalDays":42,"totalMinutes":95}""")
                it == "GET /api/progress/makeup/state" -> json("""{"quotaLeft":3,"unlocked":true,"missedDays":["2026-03-02"]}""")
                else -> null
            }
        }
    }

    @After fun stop() = server.shutdown()

    @Test
    fun theCalendarStatsAndMakeUpDaysShow() {
        val vm = ProgressViewModel(
            ProgressRepository(testRetrofit(server.url("/api/").toString()).create(ProgressApi::class.java), StudyTimeFlusher { }),
            freshContext(),
        )
        rule.setContent { ProgressScreen({}, null, vm) }
        // The label for the missed day 2026-03-02 shows once the makeup state has loaded.
        rule.waitFor { rule.onAllNodesWithText("3 月 2 日 星期一").fetchSemanticsNodes().isNotEmpty() }
        // The heading follows the current month, not the month in the data, so it is computed when
        // the test runs.
        val month = YearMonth.now()
        rule.onNodeWithText("${month.year} 年 ${month.monthValue} 月").assertExists()
        // 42 is the stats reply's totalDays.
        rule.onNodeWithText("42").assertExists() // days checked in
        // 50 equals the calendar's 3000 check-in seconds divided by 60, not the stats reply's
        // totalMinutes of 95.
        rule.onNodeWithText("50").assertExists() // minutes studied
        // From the reply's unlocked true and quotaLeft of 3.
        rule.onNodeWithText("已解锁 · 本月剩 3 次").assertExists()
    }
}
