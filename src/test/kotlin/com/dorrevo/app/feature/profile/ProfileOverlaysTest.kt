/*
 * Drives four profile overlays in Compose under Robolectric and checks what each leaves behind: a
 * file gone from the cache directory, a word loaded from and deleted on a MockWebServer, or text
 * placed on the system clipboard. Each test composes one screen with the compose rule, finds nodes
 * by their visible labels, clicks, then waits or asserts. The server belongs to the test instance
 * and is shut down after every test. The clipboard helper reads the clipboard service of the same
 * context the test writes its files and cached user into.
 */
package com.dorrevo.app.feature.profile

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
import com.dorrevo.app.feature.vocabulary.VocabEnv
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel
import com.dorrevo.app.feature.vocabulary.WordApi
import com.dorrevo.app.feature.vocabulary.WordRepository
import com.dorrevo.app.feature.vocabulary.WordSpeak
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The overlays the profile tab opens: storage, vocabulary book, contact, WeChat service. */
@RunWith(RobolectricTestRunner::class)
class ProfileOverlaysTest {
    @get:Rule val rule = createComposeRule()
    private val context = freshContext()
    private val server = MockWebServer()

    @After fun stop() = server.shutdown()

    /**
     * Yields null when nothing has been copied, because each step is a safe call; only the first
     * item of the primary clip is read.
     */
    private fun clipboardText() =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    /**
     * Polls for up to five seconds until at least one node shows exactly this text, so
     * asynchronous work such as sizing the cache or loading words has finished before the next
     * step; a timeout fails the test.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun storageClearsTheCacheItShows() {
        // Writes 1500 bytes under cacheDir/share so the storage screen has a known non-zero size
        // to show; mkdirs is needed because the share folder does not exist in a fresh context.
        val card = File(context.cacheDir, "share/card.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1500)) }
        rule.setContent { StorageScreen {} }
        // Building the expected label with CacheManager.pretty keeps the test independent of how
        // 1500 bytes are rounded and which unit they are shown in.
        val size = CacheManager.pretty(1500)
        waitForText(size)
        rule.onNodeWithText("应用缓存").performClick()
        // The clear button's label carries the size being cleared, so it only matches once the
        // screen has measured the 1500 bytes.
        rule.onNodeWithText("清理 $size").performClick()
        waitForText("已清理 $size")
        assertFalse(card.exists())
        // After clearing, exactly two nodes must show the zero-size label.
        rule.onAllNodesWithText(CacheManager.pretty(0)).assertCountEquals(2)
    }

    @Test
    fun theVocabularyBookListsSavedWordsAndDeletesOne() {
        // Requests are matched on their "METHOD path" text. Only the first page (limit 5000,
        // offset 0) returns the two words; any other words request gets an empty list, and the
        // delete of id 43 answers 204. The returned list records every request seen.
        val requests = server.answer {
            when {
                it.startsWith("GET /api/words?limit=5000&offset=0&") ->
                    json("""[{"id":42,"word":"friend","meaning":"n. 朋友","lessonId":"day2"},{"id":43,"word":"apple","meaning":"n. 苹果","lessonId":"day2"}]""")
                it.startsWith("GET /api/words") -> json("[]")
                it == "DELETE /api/words/43" -> MockResponse().setResponseCode(204)
                else -> null
            }
        }
        // Fixed environment: one lesson title for day2, descending sort, and a sort setter that
        // ignores its input.
        val env = object : VocabEnv {
            override suspend fun lessonTitles(force: Boolean) = mapOf("day2" to "我的朋友")
            override fun sortDesc() = true
            override fun setSortDesc(value: Boolean) {}
        }
        // A speaker that does nothing and reports every speak call as not played.
        val speaker = object : WordSpeak {
            override fun open() {}
            override fun close() {}
            override suspend fun speak(audioUrl: String?, word: String, volume: Float) = false
        }
        // The real repository and view model run over Retrofit pointed at the mock server, with
        // the current user id fixed at 7.
        val vm = VocabularyViewModel(WordRepository(testRetrofit(server.url("/api/").toString()).create(WordApi::class.java)),
            CurrentUserId { 7L }, speaker, SharedPrefsWordCache(context), env)
        rule.setContent { VocabularyScreen({}, vm) }
        waitForText("apple")
        rule.onNodeWithText("friend").assertExists()
        rule.onNodeWithText("2 个词").assertExists()

        // Picks the delete button whose parent also holds the text "apple", so word 43 is deleted
        // and not "friend".
        rule.onNode(hasContentDescription("删除这个词") and hasParent(hasText("apple"))).performClick()
        // Waits until the server has recorded the DELETE for id 43, so the list checks below run
        // after the request was sent.
        rule.waitUntil(5_000) { "DELETE /api/words/43" in requests }
        rule.onAllNodesWithText("apple").assertCountEquals(0)
        // The count label drops from 2 to 1 along with the removed row.
        rule.onNodeWithText("1 个词").assertExists()
    }

    @Test
    fun contactCopiesTheUsersId() {
        // The cached user has both a numeric id and a shortId; the clipboard is expected to hold
        // the shortId.
        UserCache.write(context, UserCache.CachedUser(id = 7, shortId = "TMQ7K2"))
        rule.setContent { ContactScreen({}) }
        rule.onNodeWithText("我的 ID").performClick()
        assertEquals("TMQ7K2", clipboardText())
    }

    @Test
    fun theWechatServiceScreenCopiesItsId() {
        rule.setContent { WechatServiceScreen {} }
        rule.onNodeWithText("微信号 demo_support_01").performClick()
        assertEquals("demo_support_01", clipboardText())
        // The WeChat service screen must not show an "open WeChat" button.
        assertTrue(rule.onAllNodesWithText("打开微信").fetchSemanticsNodes().isEmpty())
    }
}
