/*
 * Drives ManifestRepository over a Retrofit ContentApi aimed at a MockWebServer, with replies
 * queued in the order the repository asks for them. For a sealed lesson the order is the sealed
 * manifest, then the key that opens it, then a 304 for the background revalidation. The second
 * test covers day0 on the trial path and maps a 403 paywall reply to ApiFailure.Server.
 */
package com.dorrevo.app.core.content

import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.core.testRetrofit
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManifestRepositoryTest {
    private val context = freshContext()
    private val server = MockWebServer()
    private val repo = ManifestRepository(testRetrofit(server.url("/api/").toString()).create(ContentApi::class.java), context)

    @After fun stop() = server.shutdown()

    private val plain = """{"id":"d5","title":"第五课","sentences":[{"en":"Hello there.","cn":"你好。"}],"extra":1}"""

    /**
     * Builds the sealed form the repository reads. It uses a fresh 12-byte IV and AES-GCM with a
     * 128-bit tag over the UTF-8 text, where doFinal appends the tag to the ciphertext. The result
     * is version-2 JSON carrying the IV and ciphertext in Base64.
     */
    private fun seal(text: String, key: ByteArray): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        val b64 = Base64.getEncoder()
        return """{"v":2,"iv":"${b64.encodeToString(iv)}","ct":"${b64.encodeToString(cipher.doFinal(text.toByteArray()))}"}"""
    }

    @Test
    fun aSealedManifestIsDecryptedCachedAndRevalidatedWithItsEtag() = runBlocking {
        // A random 32-byte key for each run, handed over later by the key endpoint reply.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        server.enqueue(MockResponse().setBody(seal(plain, key)).setHeader("ETag", "\"m1\""))
        server.enqueue(MockResponse().setBody("""{"v":2,"key":"${Base64.getEncoder().encodeToString(key)}"}"""))
        // Only the background revalidation uses this reply; a 304 keeps the cached manifest.
        server.enqueue(MockResponse().setResponseCode(304))
        assertEquals("Hello there.", repo.load("d5").sentences[0].en)
        assertEquals("/api/content/manifest/d5", server.takeRequest().path)
        assertEquals("/api/content/key", server.takeRequest().path)
        // the second load is served from the cache, and checked in the background with the ETag
        assertEquals("第五课", repo.load("d5").title)
        // The timeout is needed because this request is made after load has already returned the
        // cached copy.
        assertEquals("\"m1\"", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!.getHeader("If-None-Match"))
    }

    @Test
    fun day0IsPlainAndAPaywallComesBackAsAServerFailure() = runBlocking {
        server.enqueue(MockResponse().setBody(plain.replace("d5", "day0")))
        assertEquals("第五课", repo.load("day0").title)
        // day0 is fetched from the trial lesson path and read as plain JSON, with no key request.
        assertEquals("/api/trial/lesson/day0", server.takeRequest().path)
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"errorCode":"PAYWALL_REQUIRED","message":"需要会员"}"""))
        try {
            repo.load("d9")
            fail()
        } catch (e: ApiFailure.Server) {
            assertTrue(e.isPaywall)
            // The reply's message field becomes the exception message.
            assertEquals("需要会员", e.message)
        }
    }
}
