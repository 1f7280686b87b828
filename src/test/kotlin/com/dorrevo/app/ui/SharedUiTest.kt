/*
 * Compose UI tests for shared dialogs and screens, run under Robolectric with an empty
 * ComponentActivity as host. They cover the privacy consent dialog, the tab bar, the update dialog
 * in its soft and forced forms, the notification priming dialog with NotificationGate, and the
 * bundled legal page. Each test sets its content, acts on nodes found by their visible text, and
 * then checks which callbacks ran or which texts are shown.
 */
package com.dorrevo.app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performFirstLinkClick
import androidx.compose.ui.text.LinkAnnotation
import androidx.test.core.app.ApplicationProvider
import com.dorrevo.app.core.audio.NotificationGate
import com.dorrevo.app.feature.update.UpdateDecision
import com.dorrevo.app.feature.update.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedUiTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun consentDialogButtonsAndLinksReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        // Each lambda records its own name, so the final order in calls shows that the agree
        // button, the refuse button, the terms link and the privacy link each reached their own
        // callback.
        rule.setContent { PrivacyConsentDialog({ calls += "agree" }, { calls += "refuse" }, { calls += "terms" }, { calls += "privacy" }) }
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText("不同意并退出").performClick()
        // The dialog body is found by the terms title it contains. performFirstLinkClick clicks
        // the first clickable link whose tag matches, so the two links are told apart by tag, not
        // by their text.
        val body = rule.onNodeWithText("《用户协议》", substring = true)
        body.performFirstLinkClick { (it.item as LinkAnnotation.Clickable).tag == "terms" }
        body.performFirstLinkClick { (it.item as LinkAnnotation.Clickable).tag == "privacy" }
        assertEquals(listOf("agree", "refuse", "terms", "privacy"), calls)
    }

    @Test
    fun tabBarHandsOnThePickedTab() {
        var picked: TmTab? = null
        rule.setContent { TmTabBar(TmTab.Home) { picked = it } }
        rule.onNodeWithText(TmTab.Profile.label).performClick()
        assertEquals(TmTab.Profile, picked)
    }

    @Test
    fun updateDialogShowsSoftAndForceWithTheirButtons() {
        // decision is snapshot state, so assigning it later recomposes UpdateDialog without
        // calling setContent again; the dismiss callback sets None, which makes the soft dialog
        // disappear.
        var decision by mutableStateOf<UpdateDecision>(UpdateDecision.Soft(140, "2.1.0", "https://x.example/a.apk", null))
        rule.setContent { UpdateDialog(decision) { decision = UpdateDecision.None } }
        rule.onNodeWithText("有新版本 2.1.0").assertExists()
        rule.onNodeWithText("去应用商店更新").assertExists()
        rule.onNodeWithText("以后再说").performClick()
        rule.onNodeWithText("有新版本 2.1.0").assertDoesNotExist()

        // Switching to Force in the same composition shows that the forced form adds its notes and
        // has no later button.
        decision = UpdateDecision.Force(150, "3.0.0", "https://x.example/b.apk", "修了很多")
        rule.onNodeWithText("需要更新后继续").assertExists()
        rule.onNodeWithText("修了很多").assertExists()
        rule.onNodeWithText("去应用商店更新").assertExists()
        rule.onNodeWithText("以后再说").assertDoesNotExist()
    }

    @Test
    fun primeDialogChoicesReachNotificationGate() {
        var agreed = false
        // Wired as the Profile reminder row wires it: "later" snoozes the priming for a week.
        rule.setContent {
            NotificationPrimeDialog({ agreed = true }, { NotificationGate.INSTANCE.snooze(context, 7L) }, PrimeReason.DailyReminder)
        }
        // The gate must allow priming before any choice and refuse it once the later callback has
        // snoozed it for seven days.
        assertTrue(NotificationGate.INSTANCE.shouldPrime(context))
        rule.onNodeWithText(context.getString(com.dorrevo.app.R.string.notif_prime_reminder_title)).assertExists()
        rule.onNodeWithText(context.getString(com.dorrevo.app.R.string.notif_prime_later)).performClick()
        assertFalse(NotificationGate.INSTANCE.shouldPrime(context))
        // Neither callback here dismisses the dialog, so the OK button is still there to click
        // after later.
        rule.onNodeWithText(context.getString(com.dorrevo.app.R.string.notif_prime_ok)).performClick()
        assertTrue(agreed)
    }

    @Test
    fun bundledLegalPageLoads() {
        rule.setContent { LegalScreen(LegalDoc.PRIVACY, {}) }
        rule.onNodeWithText("隐私政策").assertExists()
        // Lets the composition settle before the window's views are searched for the page's
        // WebView.
        rule.waitForIdle()
        val web = findWebView(rule.activity.window.decorView)!!
        // The WebView must load the asset copy of the page, and that asset must carry the privacy
        // heading, so the page comes from the bundled file.
        assertEquals("file:///android_asset/legal/privacy.html", web.url)
        val page = context.assets.open("legal/privacy.html").bufferedReader().readText()
        assertTrue(page.contains("<h1>隐私政策</h1>"))
    }

    /**
     * Depth-first search from the decor view that returns the first WebView in child order, or
     * null when there is none; the caller's !! then fails the test.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
