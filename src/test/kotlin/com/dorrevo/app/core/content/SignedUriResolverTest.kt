/*
 * Exercises SignedUriResolver over ContentSignRepository, whose login check is the lambda reading
 * loggedIn. A resolve posts the media path to the sign endpoint and replaces the DataSpec's URI
 * with the signed one. That result is reused while fresh and renewed inside the server's
 * refreshAheadSeconds. A 403 paywall sets repo.paywall and throws IOException, while being logged
 * out or a 409 disabled reply gives back the original DataSpec.
 */
package com.dorrevo.app.core.content

import android.net.Uri
import androidx.media3.datasource.DataSpec
import com.dorrevo.app.core.testRetrofit
import java.io.IOException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignedUriResolverTest {
    private val server = MockWebServer()
    /**
     * The lambda reads this on each call, so a test can change login state midway.
     */
    private var loggedIn = true
    private val repo = ContentSignRepository(
        testRetrofit(server.url("/api/").toString()).create(ContentSignApi::class.java)) { loggedIn }
    private val resolver = SignedUriResolver(repo)
    private val media = DataSpec(Uri.parse("https://cdn.lessonapp.example/lessons/d5/output.mp3?v=3"))

    @After fun stop() = server.shutdown()

    @Test
    fun mediaUrlsAreSignedAndAPaywallStopsThePublicFallback() {
        // expiresAt is in epoch seconds, so this is one hour ahead.
        val exp = System.currentTimeMillis() / 1000 + 3600
        server.enqueue(MockResponse().setBody(
            """{"expiresAt":$exp,"urls":{"/lessons/d5/output.mp3":"https://cdn.lessonapp.example/lessons/d5/output.mp3?sig=abc"}}"""))
        assertEquals("sig=abc", resolver.resolveDataSpec(media).uri.query)
        assertTrue(server.takeRequest().body.readUtf8().contains("/lessons/d5/output.mp3"))
        // served from the cache while fresh
        assertEquals("sig=abc", resolver.resolveDataSpec(media).uri.query)
        assertEquals(1, server.requestCount)

        // Drops the cached signature so that the next resolve goes to the server again.
        repo.invalidate()
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"errorCode":"PAYWALL_REQUIRED"}"""))
        try {
            resolver.resolveDataSpec(media)
            fail()
        } catch (e: IOException) {
            assertTrue(repo.paywall.value)
        }
    }

    @Test
    fun aSignatureIsRenewedAheadOfItsExpiry() {
        // Both replies are queued up front. Expiry is only 60 s away, so the second resolve uses
        // the second reply.
        val exp = System.currentTimeMillis() / 1000 + 60
        for (sig in listOf("old", "new")) server.enqueue(MockResponse().setBody(
            """{"expiresAt":$exp,"refreshAheadSeconds":600,"urls":{"/lessons/d5/output.mp3":"https://cdn.lessonapp.example/lessons/d5/output.mp3?sig=$sig"}}"""))
        assertEquals("sig=old", resolver.resolveDataSpec(media).uri.query)
        // a minute left is inside the ten minutes the server asks to renew ahead
        assertEquals("sig=new", resolver.resolveDataSpec(media).uri.query)
    }

    @Test
    fun withoutLoginOrWhenSigningIsOffThePublicUrlIsUsed() {
        loggedIn = false
        // No request is made and the very same DataSpec object comes back.
        assertSame(media, resolver.resolveDataSpec(media))
        loggedIn = true
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"errorCode":"CONTENT_SIGN_DISABLED"}"""))
        assertSame(media, resolver.resolveDataSpec(media))
        assertSame(media, resolver.resolveDataSpec(media))
        // One request in all: after the 409, the next resolve asks nothing of the server.
        assertEquals(1, server.requestCount)
    }
}
