package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.awaitState
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackEvents
import com.dorrevo.app.core.audio.PlaybackResumeStore
import com.dorrevo.app.core.audio.PlaybackService
import com.dorrevo.app.core.audio.PlayedClock
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.ContentApi
import com.dorrevo.app.core.content.ContentSignApi
import com.dorrevo.app.core.content.ContentSignRepository
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.lesson.LessonListApi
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
 * The parts of the playlist that run without a connected PlaybackService: the service can't be
 * bound here, so the player's commands go nowhere and only the view model's own state is checked.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistViewModelTest {
    private val server = MockWebServer()
    private val context = freshContext().also {
        // no service here: binding fails, and the player's commands are dropped with the connection
        shadowOf(it as Application).declareComponentUnbindable(ComponentName(it, PlaybackService::class.java))
    }
    private val retrofit = testRetrofit(server.url("/api/").toString())
    private val manifests = ManifestRepository(retrofit.create(ContentApi::class.java), context)
    private val signRepo = ContentSignRepository(retrofit.create(ContentSignApi::class.java)) { false }
    private val sentenceLoop = SentenceLoopState()
    private val resumeStore = PlaybackResumeStore({ null }, { _, _ -> }, {}, { "7" })
    private fun newVm() = PlaylistViewModel(context, retrofit.create(LessonListApi::class.java), SentenceTimings(manifests, signRepo),
        PlaybackController(context, PlayedClock(), signRepo, manifests), sentenceLoop, resumeStore, PlaybackEvents())
    private val vm = newVm()

    @After fun stop() = server.shutdown()


    @Test
    fun loadsTheUnlockedLessonsInTheSavedOrder() {
        PlaylistPrefs.saveSort(context, PlaylistSort.Desc)
        server.enqueue(MockResponse().setBody("""{"nextDay":2,"maxAvailableDay":5,""" +
            """"lessonTitles":{"day0":"Day 0 · 入门","day1":"Day 1 · 朋友","day2":"Day 2 · 城市","day3":"Day 3 · 未开","intro":"导读"}}"""))
        vm.load(false)
        val s = vm.state.awaitState { !it.loading }
        assertEquals("/api/progress/state", server.takeRequest().path)
        assertEquals(listOf("day2" to "城市", "day1" to "朋友", "day0" to "入门"), s.entries.map { it.id to it.title })

        // a lesson of the list loops alone until the playlist is left, which restores the saved mode
        assertTrue(vm.playSingleLoop("day1"))
        assertEquals(PlaylistLoopMode.Single, vm.state.value.loopMode)
        assertFalse(vm.playSingleLoop("day9"))
        vm.leavePlaylist()
        assertEquals(PlaylistLoopMode.List, vm.state.value.loopMode)
    }

    @Test
    fun settingsAreSavedAndNeedNoTrackToChange() {
        vm.setRate(1.25f)
        // with nothing playing the variant switch only changes the preference
        vm.toggleVariant()
        // and the sentence loop, lacking a track, falls back to the list loop with a notice
        vm.toggleLoopMode()
        vm.toggleLoopMode()
        val s = vm.state.value
        assertEquals(PlaylistLoopMode.List to "先开始播放，再切单句循环", s.loopMode to s.notice)
        assertEquals(1.25f to PlaylistVariant.Mumble, s.rate to s.variant)
        val again = newVm().state.value
        assertEquals(1.25f to PlaylistVariant.Mumble, again.rate to again.variant)
    }

    @Test
    fun aTrialShowsDay0AndAFailedLoadShowsWhy() {
        vm.load(true)
        assertEquals(listOf("day0"), vm.state.value.entries.map { it.id })
        server.enqueue(MockResponse().setBody("""{"lessonTitles":"oops"}"""))
        vm.load(false)
        assertEquals("服务返回了预期外的数据", vm.state.awaitState { !it.loading }.error)
        server.shutdown()
        vm.load(false)
        assertEquals("网络不太好，稍后重试", vm.state.awaitState { !it.loading }.error)
    }
}
