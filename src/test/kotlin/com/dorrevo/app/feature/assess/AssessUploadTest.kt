/*
 * Tests AssessRepository and AssessConsentRepository over AssessApi against the shared apiServer.
 * A signed-in user's assessment goes to /api/assess as multipart, with gzip-compressed PCM and
 * sentence fields, and the reply's counts land in AssessQuotaCache. Once the user cache is
 * cleared, the same repository posts to /api/trial/assess with raw PCM and fewer fields. 429
 * replies become Result.Failed with a message and either a quota flag or a guest gate action.
 * Consent is posted on grant and revoke, and it is fetched only when not already known as granted.
 */
package com.dorrevo.app.feature.assess

import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.audio.PlaybackTelemetry
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.progress.AssessScoreLog
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pronunciation assessment through AssessApi's multipart upload on ApiTransport. */
@RunWith(RobolectricTestRunner::class)
class AssessUploadTest {
    private val server = apiServer
    private val context = freshContext()
    private val consent = AssessConsentRepository(context)
    private val repo = AssessRepository(AssessApi(context), PlaybackTelemetry(context), consent, context)
    /**
     * 3200 bytes are 1600 two-byte samples, which is 0.1 s at 16 000 samples per second. The
     * values cycle from 0 to 49, so the round trip is checked on varied data.
     */
    private val pcm = ByteArray(3200) { (it % 50).toByte() } // 100 ms of 16 kHz mono s16le

    /**
     * A cached user with an id marks the signed-in state; UserCache.clear later turns the same
     * repo into the guest path.
     */
    private fun signIn() = UserCache.write(context, UserCache.CachedUser(id = 42))

    /** A 16 kHz mono 16-bit WAV, as the recorder writes it. */
    private fun wav(): File = File(context.cacheDir, "s0.wav").apply {
        // The 44-byte RIFF header, little-endian as WAV requires. The chunk size is 36 plus the
        // data bytes. The 16-byte fmt chunk gives PCM format 1, 1 channel, 16 000 Hz, a byte rate
        // of 32 000 (16 000 × 2), block align 2 and 16 bits. The data chunk length follows.
        val h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        h.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(16_000).putInt(32_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm.size)
        writeBytes(h.array() + pcm)
    }

    /**
     * Splits the multipart body with OkHttp's MultipartReader, using the boundary taken from
     * Content-Type. The result maps each part's name from Content-Disposition to its bytes; if two
     * parts share a name, the last one is kept.
     */
    private fun parts(req: RecordedRequest): Map<String, ByteArray> {
        val boundary = req.getHeader("Content-Type")!!.substringAfter("boundary=")
        return MultipartReader(req.body, boundary).use { r ->
            generateSequence { r.nextPart() }.associate { p ->
                Regex("name=\"([^\"]+)\"").find(p.headers["Content-Disposition"]!!)!!.groupValues[1] to p.body.readByteArray()
            }
        }
    }

    @Test
    fun aSignedInUserUploadsGzippedPcmWithTheSentenceFields() = runBlocking {
        signIn()
        server.enqueue(MockResponse().setBody(
            """{"overall":87.5,"accuracy":90,"words":[{"word":"first","score":88}],"remainingToday":3,"dailyQuota":20,"trace":"x"}"""))
        val result = repo.assess(wav(), "On the 1st day", "day3", 2, AssessRepository.Mode.Sentence)
        assertEquals(87.5, (result as AssessRepository.Result.Scored).response.overall!!, 0.0)

        val req = server.takeRequest()
        assertEquals("POST /api/assess", "${req.method} ${req.path}")
        val p = parts(req)
        // The text sent is not the raw input: 1st goes out spelled as first.
        assertEquals("On the first day", String(p.getValue("text")))
        assertEquals(mapOf("lessonId" to "day3", "sentenceIdx" to "2", "mode" to "sentence", "gz" to "1"),
            listOf("lessonId", "sentenceIdx", "mode", "gz").associateWith { String(p.getValue(it)) })
        // Unzipping gives back pcm exactly, so the 44-byte WAV header is not part of the upload.
        assertArrayEquals(pcm, GZIPInputStream(p.getValue("audio").inputStream()).readBytes())
        // the reply's counts feed the quota shown in Profile
        assertEquals(AssessQuotaCache.Quota(3, 20), AssessQuotaCache.INSTANCE.today(context, LocalDate.now().toString()))
        // a sentence score is not logged; only whole-page scores are
        assertTrue(AssessScoreLog.load(context).isEmpty())
    }

    @Test
    fun anExhaustedQuotaIsFlaggedForUsersAndGatesGuests() = runBlocking {
        signIn()
        server.enqueue(MockResponse().setResponseCode(429).setBody("""{"errorCode":"ASSESS_QUOTA_EXCEEDED"}"""))
        // assessPcm takes the samples directly, with no file and no mode. For a signed-in user, a
        // 429 with ASSESS_QUOTA_EXCEEDED sets quotaExhausted.
        val user = repo.assessPcm(pcm, "hello", "day3", 0) as AssessRepository.Result.Failed
        assertEquals(AssessRepository.Result.Failed("今日测评次数已用完，明天再来", quotaExhausted = true), user)
        assertEquals("/api/assess", server.takeRequest().path)

        UserCache.clear(context)
        server.enqueue(MockResponse().setResponseCode(429))
        val guest = repo.assessPcm(pcm, "hello", "day0", 0) as AssessRepository.Result.Failed
        // The guest 429 has no body at all, yet it still yields the trial message and the GateOnly
        // action.
        assertEquals(AssessRepository.Result.Failed("试用测评次数已用完，注册后可以继续", GuestAssessGate.Action.GateOnly), guest)
        val req = server.takeRequest()
        assertEquals("/api/trial/assess", req.path)
        // the guest path sends the raw PCM and no sentence index
        val p = parts(req)
        assertArrayEquals(pcm, p.getValue("audio"))
        // Exactly these four parts: sentenceIdx, mode and gz are absent, and device is present.
        assertEquals(setOf("text", "lessonId", "device", "audio"), p.keys)
    }

    @Test
    fun consentIsGrantedThenRevokedOnTheServer() = runBlocking {
        signIn()
        server.enqueue(MockResponse())
        assertTrue(consent.grant())
        val grant = server.takeRequest()
        // grant posts consent true and returns true on the empty 200 reply.
        assertEquals("POST /api/assess/consent {\"consent\":true}", "${grant.method} ${grant.path} ${grant.body.readUtf8()}")
        // granted consent is remembered, so this asks nothing of the server
        assertTrue(consent.isGranted())

        server.enqueue(MockResponse())
        assertTrue(consent.revoke())
        assertEquals("{\"consent\":false}", server.takeRequest().body.readUtf8())
        server.enqueue(MockResponse().setBody("""{"consented":false}"""))
        // After revoke, the granted state no longer holds, so isGranted asks consent-status and
        // reads its consented field.
        assertEquals(false, consent.isGranted())
        assertEquals("GET /api/assess/consent-status", server.takeRequest().let { "${it.method} ${it.path}" })
    }
}
