/*
 * Drives AuthViewModel through one-time-code login against the shared mock API server, with the
 * real network module, auth repository, entitlement repository and token store wired together. One
 * test runs four steps in order. First, a malformed email is rejected locally. Second, a code is
 * sent and a 60-second cooldown starts. Third, a server rejection surfaces its message as the
 * error. Fourth, a successful login marks the state done and stores the token. Queued responses
 * are used in request order, so each enqueue must come before the call it answers.
 */
package com.dorrevo.app.feature.auth

import android.os.Looper
import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.di.AudioModule
import com.dorrevo.app.core.di.NetworkModule
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val server = apiServer
    private val context = freshContext()
    private val vm = NetworkModule.INSTANCE.let { m ->
        val retrofit = m.retrofit(m.okHttp(context), m.json())
        val repo = AuthRepository(m.authApi(retrofit), context,
            EntitlementRepository(retrofit.create(EntitlementApi::class.java), CurrentUserId { UserCache.userId(context) }),
            AudioModule.INSTANCE.playbackResumeStore(context))
        AuthViewModel(repo, WechatAuth(context))
    }

    /**
     * The ViewModel posts work to the main looper, which Robolectric runs only when idled, while
     * the HTTP call may finish on another thread. So this idles and sleeps in 20 ms steps until
     * busy clears, and gives up after 5 seconds instead of hanging.
     */
    private fun settle() {
        val until = System.currentTimeMillis() + 5_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (vm.state.value.busy && System.currentTimeMillis() < until)
    }

    @Test
    fun codeLoginByEmailOrPhone() {
        vm.setIdentifier("a@b")
        vm.sendUnifiedCode()
        // No response is queued, because "a@b" fails the account check before any request; the
        // expected error comes from the same validator the ViewModel uses.
        assertEquals(AuthValidation.account(Credential.EMAIL, "a@b"), vm.state.value.error)

        server.enqueue(MockResponse().setBody("""{"sent":true}"""))
        vm.setIdentifier("lin@example.com")
        vm.sendUnifiedCode()
        settle()
        // An identifier containing '@' is sent to the email endpoint, not the SMS one.
        assertEquals("/api/auth/email/send", server.takeRequest().path)
        assertEquals(60, vm.state.value.smsCooldown)

        vm.setIdentifier("13812345678")
        // The code is typed with a dash and a space; the server mock accepts any body, so this
        // step does not test how separators are handled.
        vm.setCode("12-34 56")
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"验证码错误"}"""))
        vm.codeLogin()
        settle()
        assertEquals("验证码错误", vm.state.value.error)
        // Removes the rejected request from the server's queue, so the next takeRequest returns
        // the successful login's request.
        server.takeRequest()

        server.enqueue(MockResponse().setBody("""{"token":"tok-9","userId":9}"""))
        vm.codeLogin()
        settle()
        assertEquals("/api/auth/code-login", server.takeRequest().path)
        assertTrue(vm.state.value.done)
        // The token from the response body is persisted and can be read back through TokenStore
        // with the same context.
        assertEquals("tok-9", TokenStore.token(context))
    }
}
