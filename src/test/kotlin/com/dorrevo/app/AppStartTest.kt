/*
 * Starts the whole app from its launcher intent under Robolectric, drives the Compose screens by
 * their visible text, and has the shared test server answer the API by "METHOD /path" keys. Each
 * test gets a fresh context and then seeds consent, a token, a cached user or saved words before
 * launching. Tests check both what the screens show and which request keys the server recorded.
 * The progress-state reply depends on the stored token, so a single dispatcher serves the
 * expired-session test and the logged-in ones.
 */
package com.dorrevo.app

import android.app.Activity
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.store.SessionSignals
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.vocabulary.SavedWord
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app as it starts: DorreVoApp and MainActivity from the launcher intent, the screens from
 * Hilt's graph, the API at a local test server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DorreVoApp::class)
class AppStartTest {
    /**
     * The rule sets no content of its own; it finds nodes in whatever activity ActivityScenario
     * launches.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new instance for each test, so the caches are reset and SessionSignals
     * consumed before every test body.
     */
    private val context = freshContext().also { SessionSignals.INSTANCE.consume(it) }
    /**
     * The list fills as requests arrive, so later assertions see every key sent so far; a key with
     * no match gets a 404.
     */
    private val requests = apiServer.answer { key ->
        when {
            key == "POST /api/auth/sms/send" -> json("""{"sent":true}""")
            key == "POST /api/auth/code-login" -> json("""{"token":"tok-9","userId":9}""")
            // The token is read when the request arrives, so a stored "expired" token gets a 401.
            // Any other token gets a state whose day3 title is "Three", the text the tests wait on
            // to know home has loaded.
            key.startsWith("GET /api/progress/state") -> if (TokenStore.token(context) == "expired") json("{}", 401)
                else json("""{"nextDay":3,"maxAvailableDay":9,"completedLessons":["day0","day1","day2"],"lessonTitles":{"day3":"Three"}}""")
            key.startsWith("GET /api/progress/calendar") -> json("[]")
            key == "GET /api/entitlement" -> json("""{"entitled":false}""")
            key == "GET /api/assess/consent-status" -> json("""{"consented":false}""")
            key == "POST /api/assess/consent" -> json("{}")
            key == "POST /api/auth/profile" -> json("""{"id":9,"nickname":"小红"}""")
            key == "POST /api/auth/bind-phone" -> json("""{"token":"tok-10","userId":9,"phone":"13812345678"}""")
            else -> null
        }
    }

    /** The test server is shared: the next test finds it as a fresh one, with nothing of this app's requests. */
    @After fun restore() {
        // Swapping in a QueueDispatcher drops this test's answer lambda, along with the request
        // list and context it holds.
        apiServer.dispatcher = QueueDispatcher()
        // Each poll waits up to 200 ms, so draining stops at the first quiet poll.
        while (apiServer.takeRequest(200, TimeUnit.MILLISECONDS) != null) continue
    }

    /**
     * checkNotNull fails the test if the package has no launcher activity.
     */
    private fun launch(): ActivityScenario<Activity> =
        ActivityScenario.launch(checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName)))

    /**
     * Polls up to 5 s for any node with exactly this text and throws on timeout.
     */
    private fun shows(text: String) = compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        shows(text)
        // Clicks the first clickable node with the text. If none is clickable, it clicks the one
        // node carrying it, and onNodeWithText fails if there are several.
        compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().let { clickable ->
            if (clickable.isEmpty()) compose.onNodeWithText(text).performClick() else compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
        }
    }

    @Test
    fun theConsentDialogComesFirstAgreeingReachesLoginAndRefusingFinishesTheTask() {
        // The first launch refuses consent; the second, within the same test, sees the dialog
        // again because nothing was granted.
        launch().use { app ->
            shows("隐私政策与用户协议")
            lateinit var activity: Activity
            // The activity is captured before the tap so that isFinishing can be checked
            // afterwards.
            app.onActivity { activity = it }
            tap("不同意并退出")
            assertTrue(activity.isFinishing)
        }
        launch().use {
            tap("同意")
            shows("手机号 / 邮箱登录")
            // Agreeing is checked in the store itself, not only on screen.
            assertTrue(ConsentStore.evaluate(context).isGranted)
        }
    }

    @Test
    fun aCodeLoginShowsHomeAndTheTabsSwitch() {
        // Consent is granted up front so the app opens without the dialog.
        ConsentStore.grant(context)
        launch().use {
            tap("手机号 / 邮箱登录")
            // Ticks the textless clickable node that sits beside the agreement text.
            compose.onAllNodes(hasClickAction() and !keyIsDefined(SemanticsProperties.Text) and hasAnySibling(hasText("已阅读并同意")))[0].performClick()
            tap("手机号 / 邮箱")
            // Tapping the field's label is expected to leave its field focused, so the focused
            // node takes the input.
            compose.onAllNodes(isFocused())[0].performTextInput("13812345678")
            tap("获取验证码")
            tap("验证码")
            compose.onAllNodes(isFocused())[0].performTextInput("123456")
            tap("登录")
            shows("Three")
            // The token comes from the code-login reply.
            assertEquals("tok-9", TokenStore.token(context))
            tap("我的")
            shows("退出登录")
            tap("首页")
            shows("Three")
        }
        // containsAll ignores order and any other requests, such as the progress calls.
        assertTrue(requests.containsAll(listOf("POST /api/auth/sms/send", "POST /api/auth/code-login")))
    }

    @Test
    fun anExpiredSessionBringsLoginBack() {
        ConsentStore.grant(context)
        TokenStore.save(context, "expired")
        launch().use {
            // The expiry message and the login entry must both appear.
            shows("登录已过期，请重新登录")
            shows("手机号 / 邮箱登录")
        }
    }

    @Test
    fun theProfileTabReachesTheGraphForTheVocabularyCountTheAssessmentConsentAndTheNickname() {
        ConsentStore.grant(context)
        TokenStore.save(context, "tok-9")
        // Cached user id 9 matches the word cache key below, so the vocabulary row can count three
        // words.
        UserCache.write(context, UserCache.CachedUser(id = 9, nickname = "小明"))
        SharedPrefsWordCache(context).write(9, listOf("friend", "coffee", "way").mapIndexed { i, w ->
            SavedWord(i.toLong(), w, null, null, null, null, null, null, null, false, 0, false, null)
        })
        launch().use {
            tap("我的")
            shows("小明")
            // The label and the count must be merged into one node.
            compose.onNode(hasText("生词本") and hasText("3")).assertExists()
            compose.onNodeWithContentDescription("修改昵称").performClick()
            // Targets the text field holding the current nickname.
            compose.onNode(hasSetTextAction() and hasText("小明")).performTextReplacement("小红")
            tap("保存")
            shows("小红")
            assertTrue("POST /api/auth/profile" in requests)
            // the assessment's switch, the first of the settings' switches (the daily reminder's follows)
            compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
            // The consent request may arrive after the click returns, so this waits up to 5 s
            // instead of asserting at once.
            compose.waitUntil(5_000) { "POST /api/assess/consent" in requests }
        }
    }

    @Test
    fun accountBindingSendsACodeAndBindsAPhone() {
        ConsentStore.grant(context)
        TokenStore.save(context, "tok-9")
        UserCache.write(context, UserCache.CachedUser(id = 9, nickname = "小明"))
        launch().use {
            tap("我的")
            shows("账号绑定")
            // The row may lie below the visible part of the profile, so it is scrolled to before
            // the click.
            compose.onNodeWithText("账号绑定").performScrollTo().performClick()
            tap("绑定") // the phone's row comes first
            shows("绑定手机号")
            // The first text field takes the phone number and the second, at 170, takes the code.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("13812345678")
            tap("获取验证码")
            // The resend label appears only after the code request.
            shows("重新发送")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("123456")
            tap("完成")
            shows("138****5678")
        }
        assertTrue(requests.containsAll(listOf("POST /api/auth/sms/send", "POST /api/auth/bind-phone")))
        // The bind-phone reply's token replaces the one seeded before launch.
        assertEquals("tok-10", TokenStore.token(context))
    }
}
