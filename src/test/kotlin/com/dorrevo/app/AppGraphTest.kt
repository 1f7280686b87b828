/*
 * Runs two Robolectric tests against DorreVoApp's generated Hilt component. The first launches the
 * launcher activity, has ViewModelProvider create each listed view model, and asks entry points
 * for their objects, using identity checks where a binding must be shared. The second builds
 * PlaybackService itself and registers its binder for bindService. It then drives the graph's
 * playback controller and checks that each command reaches the service session's player.
 */
package com.dorrevo.app

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.audio.AudioTrack
import com.dorrevo.app.core.audio.PlaybackService
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.feature.auth.AuthViewModel
import com.dorrevo.app.feature.entitlement.AlipayWiringEntryPoint
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.entitlement.MembershipViewModel
import com.dorrevo.app.feature.home.HomeViewModel
import com.dorrevo.app.feature.intensive.CheckinCardViewModel
import com.dorrevo.app.feature.intensive.IntensiveViewModel
import com.dorrevo.app.feature.lesson.LessonDetailViewModel
import com.dorrevo.app.feature.lesson.LessonListViewModel
import com.dorrevo.app.feature.messages.MessagesViewModel
import com.dorrevo.app.feature.playlist.PlaylistHomeViewModel
import com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel
import com.dorrevo.app.feature.playlist.PlaylistViewModel
import com.dorrevo.app.feature.profile.ProfileEntryPoint
import com.dorrevo.app.feature.progress.HiltWrapper_VocabCountEntryPoint
import com.dorrevo.app.feature.progress.ProgressViewModel
import com.dorrevo.app.feature.progress.StudyTimeWiring
import com.dorrevo.app.feature.referral.ReferralViewModel
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel
import com.dorrevo.app.ui.AudioDebugViewModel
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManagerHolder
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** DorreVoApp's Hilt graph: its view models, its entry points, and playback through its service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DorreVoApp::class)
class AppGraphTest {
    /**
     * The cast to Application is needed because shadowOf(context) below must use the application's
     * shadow for the bind registrations.
     */
    private val context = freshContext() as Application

    /** The test server is shared: the next test finds it as a fresh one, with nothing of this app's requests. */
    @After fun restore() {
        // A new QueueDispatcher drops any dispatcher a test installed, such as the second test's
        // never-answering fail-fast one.
        apiServer.dispatcher = QueueDispatcher()
        // Drains the recorded requests. Each takeRequest waits up to 200 ms, so the loop ends
        // after the first quiet 200 ms and teardown costs at least that much.
        while (apiServer.takeRequest(200, TimeUnit.MILLISECONDS) != null) continue
    }

    @Test
    fun eachViewModelComesFromHiltsFactoryAndEachEntryPointHandsOutItsObjects() {
        // view models that bind the player find no service here (the test below binds it)
        shadowOf(context).declareComponentUnbindable(ComponentName(context, PlaybackService::class.java))
        // checkNotNull fails the test if the package declares no launcher activity; use closes the
        // scenario even when an assertion fails.
        ActivityScenario.launch<Activity>(checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))).use {
            it.onActivity { activity ->
                val provider = ViewModelProvider(activity as MainActivity)
                // provider[...] goes through the activity's default factory. A view model that
                // cannot be created throws here, and the class comparison rejects any other
                // runtime type.
                listOf(AudioDebugViewModel::class, AuthViewModel::class, CheckinCardViewModel::class, HomeViewModel::class,
                    IntensiveViewModel::class, LessonDetailViewModel::class, LessonListViewModel::class,
                    MembershipBadgeViewModel::class, MembershipViewModel::class, MessagesViewModel::class,
                    PlaylistHomeViewModel::class, PlaylistPlayerViewModel::class, PlaylistViewModel::class,
                    ProgressViewModel::class, ReferralViewModel::class, VocabularyViewModel::class,
                ).forEach { vm -> assertEquals(vm, provider[vm.java]::class) }

                // Each call asks the application component afresh, so two calls that return the
                // same instance show a shared binding.
                fun <T> entry(type: Class<T>): T = EntryPointAccessors.fromApplication(context, type)
                val profile = entry(ProfileEntryPoint::class.java)
                // singletons: what the entry points hand out is what the activity was given
                assertSame(activity.authRepository, profile.authRepository())
                assertNotNull(profile.wechatBinder())
                assertNotNull(profile.assessConsent())
                assertSame(profile.wordCache(), entry(HiltWrapper_VocabCountEntryPoint::class.java).wordCache())
                assertNotNull(entry(AlipayWiringEntryPoint::class.java).alipayConfirmer())
                val deps = entry(StudyTimeWiring.Deps::class.java)
                assertNotNull(deps.tracker())
                assertNotNull(deps.source())
                val boot = entry(AppBootstrap.PlaybackLifecycleEntryPoint::class.java)
                assertNotNull(boot.playbackLifecycle())
                // Calling the same accessor twice and getting one object shows the binding is
                // scoped; an unscoped binding would hand out a new instance per call.
                assertSame(boot.playbackTelemetry(), boot.playbackTelemetry())
                assertSame(deps.playedClock(), deps.playedClock())
            }
        }
    }

    @Test
    fun aLessonPlaysThroughTheControllersMediaControllerInPlaybackServiceAndPauseAndNextReachIt() {
        // the media never arrives, so the player waits with the queue it was given
        apiServer.dispatcher = QueueDispatcher().apply { setFailFast(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)) }
        // The playback controller is read straight from the generated singleton component's
        // provider rather than through an entry point, so this cast ties the test to Hilt's
        // generated class name.
        val graph = (context as GeneratedComponentManagerHolder).generatedComponent() as DaggerDorreVoApp_HiltComponents_SingletonC.SingletonCImpl
        val built = Robolectric.buildService(PlaybackService::class.java).create()
        val service = built.get()
        // From here on, a bindService to PlaybackService's component connects to this service
        // instance, so the controller and the assertions share one session.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val controller = graph.playbackControllerProvider.get()
        // The track URLs point at the test server, which never answers, so nothing plays and the
        // checks see only queue and play-flag state.
        val audio = apiServer.url("/audio/").toString()
        controller.setQueue(listOf(AudioTrack("day0", audio + "day0.mp3", "入门", "", null), AudioTrack("day1", audio + "day1.mp3", "朋友", "", null)))
        controller.state.awaitState { it.connected && it.playWhenReady && it.currentId == "day0" }
        // single() fails unless the service holds exactly one session; its player is the service
        // side of what the controller commands.
        val player = service.sessions.single().player
        assertTrue(player.playWhenReady)
        // Two items means both tracks from setQueue reached the service.
        assertEquals(2, player.mediaItemCount)

        controller.pause()
        controller.state.awaitState { !it.playWhenReady }
        assertFalse(player.playWhenReady)
        controller.next()
        controller.state.awaitState { it.currentId == "day1" }
        assertEquals("day1", player.currentMediaItem?.mediaId)
        // The controller is released first, while the service still runs; destroy then ends the
        // service that Robolectric created.
        controller.release()
        built.destroy()
    }
}
