/*
 * Checks that the referral screen renders the summary and the invitee list served by a
 * MockWebServer. The server's responder is installed in `init`, before the test body runs, and it
 * matches each request by its "METHOD path" string. The test builds a `ReferralViewModel` on a
 * Retrofit client rooted at the server's `/api/` path, hands it to `ReferralScreen`, waits for the
 * list to arrive and then looks for text nodes.
 */
package com.dorrevo.app.feature.referral

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.core.waitFor
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferralScreenTest {
    @get:Rule val rule = createComposeRule()
    private val server = MockWebServer()

    init {
        server.answer {
            when (it) {
                "GET /api/referral/summary" -> json("""{"link":"https://service.example/r/AB12","totalReferred":5,"paidReferred":2,"coinsPending":10,"coinsSettled":40}""")
                "GET /api/referral/list" -> json("""[{"name":"Wang","registeredAt":"2025-01-02","coins":30,"status":"paid"}]""")
                else -> null
            }
        }
    }

    @After fun stop() = server.shutdown()

    @Test
    fun theSummaryAndInviteesShow() {
        val vm = ReferralViewModel(testRetrofit(server.url("/api/").toString()).create(ReferralApi::class.java))
        rule.setContent { ReferralScreen({}, vm) }
        // The summary and the list arrive asynchronously, so the test waits for the invitee row
        // before checking anything; asserting earlier would race the network.
        rule.waitFor { rule.onAllNodesWithText("Wang").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("5").assertExists()
        // From the stubbed summary, 10 pending plus 40 settled gives the 50 expected here.
        rule.onNodeWithText("50").assertExists() // coins in all
        rule.onNodeWithText("https://service.example/r/AB12").assertExists()
        // The invitee's 30 coins, shown with a plus sign and the coin label.
        rule.onNodeWithText("+30 学币").assertExists()
    }
}
