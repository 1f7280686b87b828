/*
 * Checks that LessonDetailViewModel loads a lesson through its content channel, reports the
 * sentence starts, and sets a readable error when the server refuses. The view model is a field,
 * so each test gets a new one over its own MockWebServer. The real ManifestRepository and
 * SentenceTimings both fetch the manifest, which is why the first test queues it twice. Play and
 * pause are checked through the starting flag alone, with the main looper advanced by hand past
 * the start delay.
 */
package com.dorrevo.app.feature.lesson

import com.dorrevo.app.core.awaitState
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackService
import com.dorrevo.app.core.audio.PlayedClock
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.ContentApi
import com.dorrevo.app.core.content.ContentSignApi
import com.dorrevo.app.core.content.ContentSignRepository
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.playlist.SentenceTimings
import java.time.Duration
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Loading runs against the server; play/pause is checked only as far as the view model's own
 * state, since the PlaybackService can't be bound here and the player's commands go nowhere.
 */
@RunWith(RobolectricTestRunner::class)
class LessonDetailViewModelTest {
    /**
     * Answers in the order responses are enqueued; a request with nothing queued waits.
     */
    private val server = MockWebServer()
    private val context = freshContext().also {
        shadowOf(it as Application).declareComponentUnbindable(ComponentName(it, PlaybackService::class.java))
    }
    private val retrofit = testRetrofit(server.url("/api/").toString())
    private val manifests = ManifestRepository(retrofit.create(ContentApi::class.java), context)
    private val signRepo = ContentSignRepository(retrofit.create(ContentSignApi::class.java)) { false }
    /**
     * Built on the same repositories the timings use.
     */
    private val vm = LessonDetailViewModel(manifests, PlaybackController(context, PlayedClock(), signRepo, manifests),
        SentenceTimings(manifests, signRepo), SentenceLoopState())

    @After fun stop() = server.shutdown()


    @Test
    fun loadsTheLessonAndItsSentenceStartsThenStartsAndPausesIt() {
        // day0 without an ETag is not cached: the timings fetch it again
        repeat(2) {
            // Trigger times 1.5 and 3.0; the starts are 0 and then every trigger but the last, 0.0
            // and 1.5.
            server.enqueue(MockResponse().setBody("""{"id":"day0","title":"入门","titleEn":"Intro","sentences":[{"en":"Hi.","cn":"嗨。"},""" +
                """{"en":"Bye.","cn":"再见。"}],"outputs":{"triggerTimes":[1.5,3.0]}}"""))
        }
        vm.load("day0")
        // The channel label and loading flag are set synchronously by load, before any response
        // arrives.
        assertEquals("明文专口 /trial/lesson/day0" to true, vm.state.value.channel to vm.state.value.loading)
        val s = vm.state.awaitState { it.sentenceStarts.isNotEmpty() }
        // day0 is fetched from the trial path, not the content manifest path.
        assertEquals("/api/trial/lesson/day0", server.takeRequest().path)
        // The audio URL is the one LessonAudio builds for the lesson id.
        assertEquals("入门" to LessonAudio.outputMp3("day0"), s.manifest!!.title to s.audioUrl)
        assertEquals(listOf(0.0, 1.5), s.sentenceStarts)

        // not the player's current lesson (it never connects here): after the 2 s wait it is started
        vm.toggle()
        // Advances the main looper 3 s, past the 2 s wait, so the pending start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(vm.state.value.starting)
        // a tap while the start is pending pauses and drops the spinner
        vm.toggle()
        assertFalse(vm.state.value.starting)
    }

    @Test
    fun aFailedLoadSaysWhy() {
        // A 403 carrying an error code and message in its body.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"errorCode":"PAYWALL_REQUIRED","message":"需要会员"}"""))
        vm.load("day9")
        // For day9 the envelope channel is chosen, and the request goes to the content manifest
        // path.
        assertEquals("密文信封 /content/manifest + /content/key", vm.state.value.channel)
        // The refusal becomes the error text once loading stops.
        assertEquals("该课程需要会员", vm.state.awaitState { !it.loading }.error)
        assertEquals("/api/content/manifest/day9", server.takeRequest().path)
        // A bare 503 on the manifest gives a different message.
        server.enqueue(MockResponse().setResponseCode(503))
        vm.load("day8")
        assertEquals("内容通道未启用（服务端 vault 未开）", vm.state.awaitState { !it.loading }.error)
    }
}
