/*
 * Tests PlaylistHomeViewModel against a MockWebServer that replies to queued responses in order,
 * so each test enqueues bodies in the order the view model asks for them. The shared `load()`
 * helper runs a full non-trial load: it answers the progress-state request and then the adult
 * playlists request, waits for loading to end, and checks that both paths arrived in that order. A
 * PlaybackResumeStore built from lambdas over the local `resume` var keeps the resume record in
 * memory. The tests cover the tab lists, picker filtering and counts, saving the sort, add and
 * remove that show at once and roll back on failure, the read-only trial, and the server's message
 * on a failed load.
 */
package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.awaitState
import android.os.Looper
import com.dorrevo.app.core.audio.PlaybackResumeStore
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.lesson.LessonListApi
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistHomeViewModelTest {
    private val server = MockWebServer()
    private val context = freshContext()
    /**
     * Every path the tests assert therefore starts with /api/.
     */
    private val retrofit = testRetrofit(server.url("/api/").toString())
    /**
     * The record names "day1", and day1 is in the default list the server returns, so the loaded
     * state can resolve its entry lesson to it.
     */
    private var resume: PlaybackResumeStore.Record? = PlaybackResumeStore.Record("day1", false, 5_000, "7")
    /**
     * The first three functions read, replace and clear the `resume` var, so the store and the
     * test share one record; the fourth returns "7", the same value as the record's last field.
     */
    private val resumeStore = PlaybackResumeStore({ resume }, { r, _ -> resume = r }, { resume = null }, { "7" })
    private fun newVm() = PlaylistHomeViewModel(context, retrofit.create(LessonListApi::class.java),
        PlaylistRepository(retrofit.create(PlaylistApi::class.java)), resumeStore)
    /**
     * Built when the test class is constructed, before anything is enqueued; nothing reaches the
     * server until a test calls `load`.
     */
    private val vm = newVm()

    @After fun stop() = server.shutdown()


    private fun load(): PlaylistHomeViewModel.UiState {
        // nextDay 3 is above maxAvailableDay 2, so the pool ends at day2 and "day3" is left out.
        // "Day 2. 城市" uses a period instead of " · ", yet the test still expects "城市", so
        // stripping the prefix accepts both forms.
        server.enqueue(MockResponse().setBody("""{"nextDay":3,"maxAvailableDay":2,"highestCompletedDay":1,""" +
            """"lastCompletionDate":"2000-01-01","lessonTitles":{"day0":"Day 0 · 入门","day1":"Day 1 · 朋友","day2":"Day 2. 城市","day3":"Day 3 · 未开"}}"""))
        // Favorites hold day2; recommended holds day2 then day0, and that order is kept in the
        // Recommended tab.
        server.enqueue(MockResponse().setBody("""{"defaultList":["day0","day1"],"favorites":["day2"],"recommended":["day2","day0"],"version":1}"""))
        vm.load(false)
        val s = vm.state.awaitState { !it.loading }
        // takeRequest returns requests in arrival order, so progress state must be fetched before
        // the playlists.
        assertEquals("/api/progress/state", server.takeRequest().path)
        assertEquals("/api/playlists?track=adult", server.takeRequest().path)
        return s
    }

    @Test
    fun loadsTabsPickerTitlesAndTheEntryLesson() {
        val s = load()
        // the pool stops at min(nextDay, maxAvailableDay), titles lose their day prefix
        assertEquals(listOf("入门", "朋友", "城市"), s.pool.map { it.title })
        // The picker pool is narrower than the pool: day2 is in the pool but is not offered in the
        // picker.
        assertEquals(listOf("day0", "day1"), s.pickerPool.map { it.id })
        assertEquals(listOf("day0", "day1"), s.entriesFor(PlaylistHomeTab.Default).map { it.id })
        assertEquals(listOf("day2", "day0"), s.entriesFor(PlaylistHomeTab.Recommended).map { it.id })
        // the resume lesson is in the default list, so the player opens on it
        assertEquals("day1" to true, s.entryLessonId to s.entryResolved)
        // the picker searches the English titles the screen hands in
        val titleEn = mapOf("day1" to "My Friend")
        // On the Favorites tab, with the filter flag false and the query "friend", only day1
        // matches, through its English title; day0 gets "" from the lookup and never matches.
        assertEquals(listOf("day1"), s.pickerRows(PlaylistHomeTab.Favorites, false, "friend") { titleEn[it] ?: "" }.map { it.lesson.id })
        // Both picker lessons are already in the default list, and the counts for that tab come
        // out as 2, 0, 2.
        assertEquals(Triple(2, 0, 2), s.pickerCounts(PlaylistHomeTab.Default))

        vm.setSort(PlaylistSort.Desc)
        assertEquals(listOf("day1", "day0"), vm.state.value.entriesFor(PlaylistHomeTab.Default).map { it.id })
        // A second view model on the same context starts with Desc, so setSort saves the order as
        // well as putting it in the state.
        assertEquals(PlaylistSort.Desc, newVm().state.value.sort)
    }

    @Test
    fun addAndRemoveShowAtOnceAndRollBackOnFailure() {
        load()
        server.enqueue(MockResponse().setBody("{}"))
        vm.add(PlaylistHomeTab.Favorites, PlaylistLesson("day0", 0, "入门"))
        // day0 is appended to the loved list before the test reads the POST, so the change appears
        // in state without waiting for the reply.
        assertEquals(listOf("day2", "day0"), vm.state.value.loved)
        val add = server.takeRequest()
        assertEquals("POST /api/playlists/favorites/items", "${add.method} ${add.path}")
        // No variant is passed to `add`, and the body shows "native" as the default.
        assertEquals("""{"lessonId":"day0","variant":"native"}""", add.body.readUtf8())

        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"errorCode":"BOOM"}"""))
        vm.remove(PlaylistHomeTab.Default, PlaylistLesson("day1", 1, "朋友"))
        // day1 leaves the custom list at once, although the server will fail the DELETE.
        assertEquals(listOf("day0"), vm.state.value.custom)
        // The notice appears only after the failed reply has been handled, so waiting for it also
        // waits for the rollback.
        val s = vm.state.awaitState { it.notice != null }
        assertEquals("DELETE /api/playlists/default/items/day1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals("没能从播单移除：失败（500）", s.notice)
        // The rollback puts day1 back in its original place after day0.
        assertEquals(listOf("day0", "day1"), s.custom)
    }

    @Test
    fun aTrialIsReadOnlyAndAFailedLoadShowsTheServerMessage() {
        // A trial load fills the state synchronously with day0 alone and sends no request.
        vm.load(true)
        assertEquals(listOf("day0") to "day0", vm.state.value.custom to vm.state.value.entryLessonId)
        vm.add(PlaylistHomeTab.Favorites, PlaylistLesson("day0", 0, "试学课程"))
        // Adding during a trial changes nothing, and the state reports itself as not editable.
        assertFalse(vm.state.value.editable || vm.state.value.loved.isNotEmpty())

        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"errorCode":"BUSY","message":"服务繁忙"}"""))
        vm.load(false)
        assertEquals("服务繁忙", vm.state.awaitState { !it.loading }.error)
        // Only the failing load reached the server, so neither the trial load nor the ignored add
        // sent a request.
        assertEquals(1, server.requestCount)
    }
}
