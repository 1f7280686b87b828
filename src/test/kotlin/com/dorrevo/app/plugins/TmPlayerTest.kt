/*
 * Checks that TmPlayer's setQueue, called through a started host, gives a lesson to
 * PlaybackService's player and that the player's state reaches the caller as tmPlayerState events.
 * A MockWebServer serves the lesson URL. The Robolectric-built service is registered as the binder
 * returned for PlaybackService's component, so the plugin reaches it by binding. tearDown destroys
 * the service and shuts the server down after each test.
 */
package com.dorrevo.app.plugins

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.dorrevo.app.DorreVoApp
import com.dorrevo.app.core.audio.PlaybackService
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DorreVoApp::class) // PlaybackService takes its members from the app's Hilt graph
class TmPlayerTest {
    /**
     * One queued response answers the player's audio request; the test checks only that request's
     * path, not how the body plays.
     */
    private val server = MockWebServer().apply { enqueue(MockResponse().setBody("ID3")) }

    private val service = Robolectric.buildService(PlaybackService::class.java)

    // PlaybackService's session has media3's default id: released, it leaves none behind in the sandbox.
    @After fun tearDown() { service.destroy(); server.shutdown() }

    @Test
    fun setQueueQueuesTheLessonOnPlaybackServiceAndReportsItsState() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Binding the session service reaches PlaybackService, created and injected as the system would.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java),
            service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val host = startHost(TmPlayer::class.java)
        // The returned handle is read repeatedly below, and each host.answer(states) gives one
        // tmPlayerState event.
        val states = host.send("TmPlayer", "addListener", JSONObject().put("eventName", "tmPlayerState"))

        val lesson = JSONObject().put("url", server.url("/audio/day1.mp3").toString()).put("title", "Day 1")
        val queued = host.call("TmPlayer", "setQueue", JSONObject().put("items", JSONArray().put(lesson)).put("autoPlay", false))
        assertTrue(queued.toString(), queued.getBoolean("success"))

        // The service's player loads the lesson: its state comes back as tmPlayerState events.
        val state = generateSequence { host.answer(states).getJSONObject("data") }.first { it.getInt("state") != Player.STATE_IDLE }
        assertEquals(Player.STATE_BUFFERING, state.getInt("state"))
        assertEquals(0, state.getInt("index"))
        assertFalse(state.getBoolean("playing"))
        // takeRequest waits up to five seconds and gives null when no request came, which then
        // fails the path comparison.
        assertEquals("/audio/day1.mp3", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }
}
