/*
 * Checks `VocabularyViewModel` against a MockWebServer, a preference-backed word cache and stub
 * environment and speaker objects. The view model reads the cache for user 7 first, then loads the
 * word list page by page until an empty page arrives, and writes the result back to the cache. It
 * derives day groups, search, lesson filter and sort order from that list. Deletes are applied to
 * the list at once and undone when the server fails.
 */
package com.dorrevo.app.feature.vocabulary

import com.dorrevo.app.core.awaitState
import android.os.Looper
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VocabularyViewModelTest {
    private val server = MockWebServer()
    private val context = freshContext()
    private val cache = SharedPrefsWordCache(context)
    private var savedSortDesc = true
    private val spoken = mutableListOf<String?>()
    /**
     * Fixed lesson titles, plus a sort flag kept in a field, so that `toggleSort` can be seen
     * persisting.
     */
    private val env = object : VocabEnv {
        override suspend fun lessonTitles(force: Boolean) = mapOf("day2" to "我的朋友")
        override fun sortDesc() = savedSortDesc
        override fun setSortDesc(value: Boolean) { savedSortDesc = value }
    }
    /**
     * Records each audio URL and reports that nothing was played, which makes the view model show
     * its no-sound toast.
     */
    private val speaker = object : WordSpeak {
        override fun open() {}
        override fun close() {}
        override suspend fun speak(audioUrl: String?, word: String, volume: Float): Boolean { spoken += audioUrl; return false }
    }
    /**
     * The user id 7 matches the key under which the tests read and write the cache.
     */
    private val vm = VocabularyViewModel(WordRepository(testRetrofit(server.url("/api/").toString()).create(WordApi::class.java)),
        CurrentUserId { 7L }, speaker, cache, env)

    @After fun stop() = server.shutdown()

    /** Runs the main looper (viewModelScope) until the state meets [done]. */

    private fun loadWords(body: String) {
        // The empty second page ends the paging.
        server.enqueue(MockResponse().setBody(body))
        server.enqueue(MockResponse().setBody("[]"))
        vm.load()
        vm.state.awaitState { !it.loading }
        // Both page requests are drained so that a later `takeRequest` sees only the request that
        // follows.
        server.takeRequest(); server.takeRequest()
    }

    /**
     * 42 is a keyword in day2, 43 is in day10, and 44 has no lesson plus an unknown key that
     * decoding must ignore.
     */
    private val words = """[{"id":42,"word":"friend","wordDisplay":"Friend","meaning":"n. 朋友","lessonId":"day2","isKeyword":true},""" +
        """{"id":43,"word":"apple","meaning":"n. 苹果","lessonId":"day10"},{"id":44,"word":"tree","extra":1}]"""

    @Test
    fun loadsGroupsSearchesFiltersAndSorts() {
        // cached words show while the list loads
        cache.write(7, listOf(SavedWord(9, "old", null, null, null, null, null, null, null, false, 0, false, null)))
        server.enqueue(MockResponse().setBody(words))
        server.enqueue(MockResponse().setBody("[]"))
        vm.load()
        // Before the server answers, the cached word is shown and `loading` is still true.
        assertEquals(listOf("old") to true, vm.state.value.words.map { it.word } to vm.state.value.loading)
        val s = vm.state.awaitState { !it.loading }
        // `load` uses the API's default paging: limit 5000, offset 0, adult track, with context.
        assertEquals("/api/words?limit=5000&offset=0&track=adult&withContext=true", server.takeRequest().path)
        assertEquals(listOf(42L, 43L, 44L), s.words.map { it.id })
        assertEquals(listOf(42L, 43L, 44L), cache.read(7)!!.map { it.id })
        // newest day first, titles from the env, words without a lesson last
        assertEquals(listOf(Triple("DAY 10", "", 1), Triple("DAY 2", "我的朋友", 1), Triple("其他", "", 1)),
            s.grouped!!.map { Triple(it.dayLabel, it.title, it.words.size) })
        // Lesson options run day2 then day10, even though the groups put the newest day first.
        assertEquals(listOf("day2", "day10"), s.lessonOptions)

        // The query matches the meaning "朋友", and while a search is active there are no groups.
        vm.setQuery("朋友")
        assertEquals(listOf("friend"), vm.state.value.visible.map { it.word })
        assertNull(vm.state.value.grouped)
        vm.setQuery("")
        vm.setLessonFilter("day10")
        // The filter keeps only the day10 word, and the label is written as "Day 10".
        assertEquals(listOf("apple") to "Day 10", vm.state.value.visible.map { it.word } to vm.state.value.filterLabel)
        vm.toggleSort()
        // Sort goes from descending to ascending, and the new value is saved through the env.
        assertTrue(!vm.state.value.sortDesc && !savedSortDesc)

        // a keyword is spoken from its course clip; no sound leaves a toast
        vm.speak(s.words[0])
        assertEquals("这个词暂时没有发音", vm.state.awaitState { it.toast != null }.toast)
        // The clip path is built from the lesson id and the display form "Friend".
        assertTrue(spoken.single()!!.endsWith("/lessons/day2/words/Friend.mp3"))
    }

    @Test
    fun deletesAndPutsAWordBackWhenTheDeleteFails() {
        loadWords(words)
        server.enqueue(MockResponse().setResponseCode(204))
        // `words[1]` is id 43; it leaves the list before the server answers.
        vm.delete(vm.state.value.words[1])
        assertEquals(listOf(42L, 44L), vm.state.value.words.map { it.id })
        val delete = server.takeRequest()
        assertEquals("DELETE /api/words/43", "${delete.method} ${delete.path}")
        // The cache is written after the 204 arrives, so the test waits for it to shrink to two
        // words.
        vm.state.awaitState { cache.read(7)!!.size == 2 }

        server.enqueue(MockResponse().setResponseCode(500))
        vm.delete(vm.state.value.words[0])
        // After the 500, the removed word is put back, so the list is again 42 and 44.
        val s = vm.state.awaitState { it.toast != null }
        assertEquals("删除失败，请重试", s.toast)
        assertEquals(listOf(42L, 44L), s.words.map { it.id })
    }

    @Test
    fun aFailedLoadShowsTheErrorOnlyWithNothingToShow() {
        // With no cached words, the 401 surfaces as the login-expired error.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"errorCode":"UNAUTHORIZED"}"""))
        vm.load()
        assertEquals("登录已失效，请重新登录", vm.state.awaitState { !it.loading }.error)

        loadWords(words)
        // Once words are loaded, a 503 reload keeps them and shows no error.
        server.enqueue(MockResponse().setResponseCode(503))
        vm.load()
        val s = vm.state.awaitState { !it.loading }
        assertNull(s.error)
        assertEquals(3, s.words.size)
    }
}
