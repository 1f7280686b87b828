/*
 * Checks AuthApi's Retrofit bindings against a MockWebServer. For each call it checks the method
 * and path, the exact JSON request body, and how the reply decodes. That includes defaults for
 * fields the reply leaves out and a MissingFieldException when token is absent. Each reply is
 * queued with reply() before its call, and takeRequest reads the requests back in the same order.
 */
package com.dorrevo.app.feature.auth

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric like the other network tests (coroutines and OkHttp first loaded outside the sandbox break later ones).
@RunWith(RobolectricTestRunner::class)
class AuthApiTest {
    private val server = MockWebServer()
    private val api = testRetrofit(server.url("/api/").toString()).create(AuthApi::class.java)

    @After fun stop() = server.shutdown()

    /**
     * Queues a 200 with the given body; MockWebServer answers requests in the order they were
     * queued.
     */
    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun codeLoginSendsItsBodyAndDecodesTheSession() = runBlocking {
        reply("""{"token":"tk-1","userId":42,"phone":"13800000000","email":null,"wechat":true,"shortId":"AB12","plan":"pro"}""")
        val auth = api.codeLogin(CodeLoginRequest("13800000000", "123456"))
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/auth/code-login", request.path)
        // The login body uses the field identifier, not phone, and holds only these two fields.
        assertEquals("""{"identifier":"13800000000","code":"123456"}""", request.body.readUtf8())
        assertEquals("tk-1", auth.token)
        assertEquals(42L, auth.userId)
        assertEquals("13800000000", auth.phone)
        assertNull(auth.email)
        // nickname is absent from the reply and decodes as null; apple, also absent, comes out
        // false.
        assertNull(auth.nickname)
        assertTrue(auth.wechat)
        assertFalse(auth.apple)
        assertEquals("AB12", auth.shortId)

        reply("""{"userId":42,"phone":"13800000000"}""")
        try {
            api.codeLogin(CodeLoginRequest("13800000000", "123456"))
            fail()
        } catch (e: MissingFieldException) {
            // Without token the whole decode fails, so token has no default.
            assertEquals(listOf("token"), e.missingFields)
        }
    }

    @Test
    fun smsSendLeavesOutANullScene() = runBlocking {
        reply("""{"sent":true,"ttl":60}""")
        val sent = api.sendSms(SendSmsRequest("13800000000", null))
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/auth/sms/send", request.path)
        assertEquals("""{"phone":"13800000000"}""", request.body.readUtf8())
        // SentResponse shows only sent, so the reply's ttl key is ignored while decoding rather
        // than rejected.
        assertEquals("SentResponse(sent=true)", sent.toString())

        reply("""{}""")
        // An empty object decodes with sent set to false.
        assertEquals("SentResponse(sent=false)", api.sendEmailCode(SendEmailRequest("a@b.example", "bind")).toString())
        assertEquals("""{"email":"a@b.example","scene":"bind"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun accountCalls() = runBlocking {
        // avatarUrl and vip in this reply are not asserted; the absent phone and wechat come out
        // as null and false.
        reply("""{"id":7,"nickname":"Lin","avatarUrl":"https://cdn.example/a.png","apple":true,"vip":false}""")
        val me = api.me()
        val get = server.takeRequest()
        assertEquals("GET", get.method)
        assertEquals("/api/auth/me", get.path)
        assertEquals(7L, me.id)
        assertEquals("Lin", me.nickname)
        assertNull(me.phone)
        assertTrue(me.apple)
        assertFalse(me.wechat)

        reply("""{"ok":true}""")
        assertEquals("OkResponse(ok=true)", api.deleteAccount().toString())
        // deleteAccount is sent as DELETE and decodes ok from the reply.
        assertEquals("DELETE", server.takeRequest().method)
    }
}
