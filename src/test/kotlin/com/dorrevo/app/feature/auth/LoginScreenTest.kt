/*
 * Runs the login screen end to end through Compose semantics, with its ViewModel built from the
 * real network stack against the shared mock server. The test opens the phone/email form, ticks
 * the agreement, enters an 11-digit number, requests a code and logs in. It asserts that the SMS
 * send endpoint is hit and that the logged-in callback fires after code login. Each response is
 * enqueued just before the click that triggers its request.
 */
package com.dorrevo.app.feature.auth

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.di.AudioModule
import com.dorrevo.app.core.di.NetworkModule
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.waitFor
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = freshContext()
    private val vm = NetworkModule.INSTANCE.let { m ->
        val retrofit = m.retrofit(m.okHttp(context), m.json())
        val repo = AuthRepository(m.authApi(retrofit), context,
            EntitlementRepository(retrofit.create(EntitlementApi::class.java), CurrentUserId { UserCache.userId(context) }),
            AudioModule.INSTANCE.playbackResumeStore(context))
        AuthViewModel(repo, WechatAuth(context))
    }

    @Test
    fun sendACodeThenLogIn() {
        var loggedIn = false
        // The second lambda is the logged-in callback the test watches; the first argument and the
        // third lambda are left empty.
        rule.setContent { LoginScreen(null, { loggedIn = true }, {}, vm = vm) }
        rule.onNodeWithText("手机号 / 邮箱登录").performClick()
        // A substring match on "" matches every node that has any text, so the negation keeps
        // clickable nodes with no text; onNode fails unless exactly one node matches.
        rule.onNode(hasClickAction() and !hasText("", substring = true)).performClick() // the agreement box
        rule.onNodeWithText("手机号 / 邮箱").performTextInput("13812345678")

        apiServer.enqueue(MockResponse().setBody("""{"sent":true}"""))
        rule.onNodeWithText("获取验证码").performClick()
        // A positive cooldown shows the send has completed, so takeRequest then reads a request
        // that was already made.
        rule.waitFor { vm.state.value.smsCooldown > 0 }
        assertEquals("/api/auth/sms/send", apiServer.takeRequest().path)

        apiServer.enqueue(MockResponse().setBody("""{"token":"tok-9","userId":9}"""))
        rule.onNodeWithText("验证码").performTextInput("123456")
        rule.onNodeWithText("登录").performClick()
        // waitFor polls until the callback passed to the screen sets the flag.
        rule.waitFor { loggedIn }
        assertEquals("/api/auth/code-login", apiServer.takeRequest().path)
    }
}
