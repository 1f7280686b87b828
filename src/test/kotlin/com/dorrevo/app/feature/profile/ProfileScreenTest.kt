/*
 * Composes ProfileScreen with real progress, membership badge and messages view models built over
 * a MockWebServer, and records each navigation callback as a tag in opened, so tests can assert
 * which rows fired and in what order. showProfile returns a setter for a round counter; changing
 * the round recomposes the screen under a new key, with guest(round) deciding guest mode for that
 * round. Theme and font scale live in global stores, so their values at construction are written
 * back after every test, together with the server shutdown. The class fixes a portrait window
 * size; the reminder test overrides it with a landscape one.
 */
package com.dorrevo.app.feature.profile

import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.config.NativeConfig
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.redirectClient
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.messages.MessagesRepository
import com.dorrevo.app.feature.messages.MessagesViewModel
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.ProgressViewModel
import com.dorrevo.app.feature.progress.StudyTimeFlusher
import com.dorrevo.app.feature.reminder.DailyReminder
import com.dorrevo.app.ui.theme.FontScaleStore
import com.dorrevo.app.ui.theme.ThemeStore
import com.dorrevo.app.ui.theme.TmFontScale
import com.dorrevo.app.ui.theme.TmThemeId
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile tab with its real view models against a local server. What goes through the Hilt
 * graph (ProfileEntryPoint: nickname, assessment consent, vocabulary count) is tested with the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = freshContext()
    private val server = MockWebServer()
    private val opened = mutableListOf<String>()
    /**
     * Captured when the test instance is built, before any test changes them, so stop can restore
     * the stores for the tests that run later.
     */
    private val theme = ThemeStore.current.value
    private val fontScale = FontScaleStore.current.value

    @After fun stop() {
        server.shutdown()
        ThemeStore.set(context, theme)
        FontScaleStore.set(context, fontScale)
    }

    /** The profile tab; [guest] decides per round, and a new round composes it afresh. */
    private fun showProfile(guest: (Int) -> Boolean = { false }): (Int) -> Unit {
        val retrofit = testRetrofit(server.url("/api/").toString())
        // The study-time flusher does nothing here; no test in this class counts flushes.
        val progress = ProgressViewModel(ProgressRepository(retrofit.create(ProgressApi::class.java), StudyTimeFlusher { }), context)
        val badge = MembershipBadgeViewModel(EntitlementRepository(retrofit.create(EntitlementApi::class.java)) { null })
        // MessagesBadge takes its model from the ViewModelStoreOwner, as hiltViewModel() would.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The handler returns null for every request; no test here depends on a server reply.
        server.answer { null }
        // redirectClient points the messages repository's client at the mock server.
        val messages = MessagesRepository(context).also { redirectClient(it, server) }
        // Creating the model now stores it in the owner's ViewModelStore, so when MessagesBadge
        // looks it up through LocalViewModelStoreOwner it gets this instance.
        ViewModelProvider.create(owner, viewModelFactory { initializer { MessagesViewModel(messages) } })[MessagesViewModel::class]
        // Each change of round makes key(round) drop the old composition and build a new one, so
        // remembered state resets and guest(round) is read again.
        var round by mutableIntStateOf(0)
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                key(round) {
                    // The callbacks are positional. Each appends its tag to opened, and the legal
                    // one appends its argument as well, for example "legal:TERMS".
                    ProfileScreen(
                        {}, { opened += "vocab" }, { opened += "membership" }, guest(round), { opened += "login" },
                        { opened += "binding" }, { opened += "contact" }, { opened += "legal:$it" }, { opened += "update" },
                        { opened += "share" }, { opened += "storage" }, { opened += "logout" }, {},
                        progress, badge,
                    )
                }
            }
        }
        // The returned setter is the only way a test moves to another round.
        return { round = it }
    }

    /**
     * Scrolls first because rows can lie below the visible part of the configured window, and
     * clicks need a node that is on screen.
     */
    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun rowsOpenTheirOverlaysAndAGuestIsAskedToLogIn() {
        UserCache.write(context, UserCache.CachedUser(id = 7, nickname = "小明", phone = "13812345678"))
        // Only round 2 renders a guest; rounds 0 and 1 show the cached user.
        val next = showProfile { it == 2 }
        rule.onNodeWithText("小明").assertExists()
        // The phone number is shown with its middle four digits masked.
        rule.onNodeWithText("138****5678").assertExists()
        // Tap order matters: opened must list the tags in exactly this order.
        listOf("开通会员，解锁全部课程", "生词本", "账号绑定", "联系我们", "分享中心", "清理缓存", "用户协议", "退出登录").forEach(::tap)
        assertEquals(listOf("membership", "vocab", "binding", "contact", "share", "storage", "legal:TERMS", "logout"), opened)

        // The share centre row follows the config flag.
        val field = NativeConfig::class.java.getDeclaredField("current").apply { isAccessible = true }
        field.set(NativeConfig, JsonObject(mapOf("shareCenterEnabled" to JsonPrimitive(false))))
        try {
            // Moving to round 1 recomposes the screen so it reads the new flag.
            next(1)
            rule.onAllNodesWithText("分享中心").assertCountEquals(0)
        } finally {
            // Reset to an empty config object in finally, so later rounds and tests are not left
            // with the flag off.
            field.set(NativeConfig, JsonObject(emptyMap()))
        }

        // A guest's card and binding row ask for login; no share centre, no logout.
        opened.clear()
        next(2)
        // For a guest, the login card and the binding row each call login, while the vocabulary
        // row adds no tag, which leaves exactly two entries.
        listOf("登录 / 注册", "登录后可绑定", "生词本").forEach(::tap)
        assertEquals(listOf("login", "login"), opened)
        rule.onAllNodesWithText("分享中心").assertCountEquals(0)
        rule.onAllNodesWithText("退出登录").assertCountEquals(0)
    }

    @Test
    fun skinAndFontSizeReachTheirStores() {
        showProfile()
        // Takes the first theme that differs from the current one, so the click has to change the
        // store for the assert to pass.
        val skin = TmThemeId.entries.indexOfFirst { it != theme }
        // Each skin preview shows "Hi"; the test relies on these nodes appearing in the same order
        // as TmThemeId.entries.
        rule.onAllNodesWithText("Hi")[skin].performScrollTo().performClick()
        assertEquals(TmThemeId.entries[skin], ThemeStore.current.value)
        tap("大")
        assertEquals(TmFontScale.LARGE, FontScaleStore.current.value)
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land")
    fun theDailyReminderSwitchAndTimeReachDailyReminder() {
        // Grants the notification permission and forces 24-hour time before composing, so the
        // switch and the time picker run under those settings.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        showProfile()
        // The reminder switch is the only toggleable node on the screen.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        assertTrue(DailyReminder.isOn(context) && DailyReminder.isScheduled(context))

        // Landscape gives the time input; its two fields are hour and minute.
        tap("提醒时间")
        // In landscape the picker shows text inputs, where the first field is the hour and the
        // second the minute; entering 7 and 30 is expected to store 7:30.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("7")
        fields[1].performTextReplacement("30")
        rule.onNodeWithText("确定").performClick()
        assertEquals(7 to 30, DailyReminder.hour(context) to DailyReminder.minute(context))
        // After confirming, the new time label appears in exactly two nodes.
        rule.onAllNodesWithText(DailyReminder.timeLabel(context)).assertCountEquals(2)
    }
}
