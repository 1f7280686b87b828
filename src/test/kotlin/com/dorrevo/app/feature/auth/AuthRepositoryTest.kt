/*
 * Tests AuthRepository built on NetworkModule's OkHttp client, Json and Retrofit, all aimed at the
 * shared apiServer. It gets an EntitlementRepository whose user id comes from UserCache, and
 * AudioModule's playback resume store. Code login trims the identifier and stores the token and a
 * CachedUser. Logout posts with the bearer token and then clears both. A 401 on the cold-start me
 * check clears the session.
 */
package com.dorrevo.app.feature.auth

import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.di.AudioModule
import com.dorrevo.app.core.di.NetworkModule
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AuthRepository over NetworkModule's Retrofit and shared client, against the API test server. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val server = apiServer
    private val context = freshContext()
    /**
     * Built by hand from the modules' provider functions rather than through injection.
     */
    private val repo = NetworkModule.INSTANCE.let { m ->
        val retrofit = m.retrofit(m.okHttp(context), m.json())
        AuthRepository(
            m.authApi(retrofit),
            context,
            EntitlementRepository(retrofit.create(EntitlementApi::class.java), CurrentUserId { UserCache.userId(context) }),
            AudioModule.INSTANCE.playbackResumeStore(context),
        )
    }

    @Test
    fun codeLoginStoresTheTokenAndTheUserAndLogoutClearsThem() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"token":"tok-1","userId":42,"phone":"13812345678","nickname":"Lin","wechat":true,"shortId":"A7","extra":1}"""))
        // The spaces around the number are trimmed before the request is sent.
        repo.codeLogin(" 13812345678 ", "123456")
        val login = server.takeRequest()
        assertEquals("POST /api/auth/code-login", "${login.method} ${login.path}")
        assertEquals("""{"identifier":"13812345678","code":"123456"}""", login.body.readUtf8())
        assertEquals("tok-1", TokenStore.token(context))
        // The cached user holds the reply's id, phone, nickname, wechat flag and shortId, while
        // the unknown extra key does not break decoding.
        assertEquals(UserCache.CachedUser(42, "13812345678", null, "Lin", true, false, "A7"), UserCache.read(context))

        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        repo.logout()
        val logout = server.takeRequest()
        assertEquals("POST /api/auth/logout", "${logout.method} ${logout.path}")
        // The token is cleared only after the logout request has been sent with it.
        assertEquals("Bearer tok-1", logout.getHeader("Authorization"))
        assertNull(TokenStore.token(context))
        assertNull(UserCache.read(context))
    }

    @Test
    fun aRejectedTokenOnTheColdStartCheckClearsTheSession() = runBlocking {
        TokenStore.save(context, "stale")
        UserCache.write(context, UserCache.CachedUser(id = 7, nickname = "Old"))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":"unauthorized"}"""))
        // The 401 reply to GET /auth/me is what marks the stored token as rejected.
        assertEquals(AuthRepository.ColdStart.SessionInvalid, repo.verifyOnColdStart())
        assertEquals("GET /api/auth/me", server.takeRequest().let { "${it.method} ${it.path}" })
        assertNull(TokenStore.token(context))
        assertNull(UserCache.read(context))
        // with no token left, the next cold start makes no request
        assertEquals(AuthRepository.ColdStart.NotLoggedIn, repo.verifyOnColdStart())
    }
}
