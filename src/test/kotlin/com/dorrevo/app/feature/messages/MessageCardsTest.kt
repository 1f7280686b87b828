/*
 * Shows the messages badge over a MessagesRepository whose client is redirected to a MockWebServer
 * that serves one message. The test waits for the badge count, opens the card, then dismisses it.
 * A second repository built on the same context fetches again and is expected to show nothing, so
 * the acknowledgement outlives the first repository.
 */
package com.dorrevo.app.feature.messages

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.redirectClient
import com.dorrevo.app.core.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCardsTest {
    @get:Rule val rule = createComposeRule()
    private val server = MockWebServer()
    private val context = freshContext()

    init {
        // One message; every other request gets a null answer.
        server.answer {
            if (it == "GET /data/native-messages.json") json("""{"messages":[{"id":"m1","title":"新课上线","body":"本周更新三节课"}]}""") else null
        }
    }

    @After fun stop() = server.shutdown()

    /**
     * A new repository on each call, on the same context and redirected to this server.
     */
    private fun repository() = MessagesRepository(context).also { redirectClient(it, server) }

    @Test
    fun aMessageCardOpensAndIsAcknowledged() {
        val vm = MessagesViewModel(repository())
        rule.setContent { MessagesBadge(vm) }
        // The count appears once the fetch completes.
        rule.waitFor { rule.onAllNodesWithText("🔔 1 条").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("🔔 1 条").performClick()
        rule.onNodeWithText("本周更新三节课").assertExists()
        // Closing from the card acknowledges the message and removes it.
        rule.onNodeWithText("查看并关闭").performClick()
        rule.onNodeWithText("新课上线").assertDoesNotExist()
        // Acknowledged for good: a fresh fetch no longer shows it.
        assertTrue(runBlocking { repository().fetchVisible() }.isEmpty())
    }
}
