/*
 * Tests PlaylistPlayerViewModel, the text side of the playlist player, against a MockWebServer
 * whose dispatcher answers by path rather than by queue, because requests come from several
 * coroutines in no fixed order. The day0 manifest has two sentences, one dictionary word and two
 * trigger times. Real manifest, word, sign and dictionary repositories are wired to the server,
 * while the WordSpeak stub reports success without sound and the current user id is fixed at 7.
 * The tests check the loaded sentences, their start times and the word index; that a repeat load
 * is skipped and a null load clears the text; and that the word card pauses the player and closing
 * it resumes once.
 */
package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.awaitState
import android.os.Looper
import com.dorrevo.app.core.content.ContentApi
import com.dorrevo.app.core.content.ContentSignApi
import com.dorrevo.app.core.content.ContentSignRepository
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.di.DictModule_WordDictDatabaseFactory
import com.dorrevo.app.core.dict.WordDictRepository
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordApi
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordRepository
import com.dorrevo.app.feature.vocabulary.WordSpeak
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistPlayerViewModelTest {
    /**
     * The trigger times 2.5 and 5.0 give Mumble starts of 0.0 and 2.5: the first sentence starts
     * at zero and the second at the first trigger.
     */
    private val manifest = """{"id":"day0","title":"入门","sentences":[{"en":"My friend is here.","cn":"我的朋友在这里。"},""" +
        """{"en":"Hello.","cn":"你好。"}],"wordDict":{"friend":{"phonetic":"/frend/","meaning":"n. 朋友"}},"outputs":{"triggerTimes":[2.5,5.0]}}"""
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path == "/api/trial/lesson/day0" -> MockResponse().setBody(manifest)
                // Matched by prefix so that any query string gets an empty word list; the `!!`
                // relies on every recorded request having a path.
                request.path!!.startsWith("/api/words?") -> MockResponse().setBody("[]")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }
    private val context = freshContext()
    private val retrofit = testRetrofit(server.url("/api/").toString())
    private val manifests = ManifestRepository(retrofit.create(ContentApi::class.java), context)
    private val words = WordRepository(retrofit.create(WordApi::class.java))
    private val cache = SharedPrefsWordCache(context)
    private val speaker = object : WordSpeak {
        override fun open() {}
        override fun close() {}
        // Reports that speaking succeeded without playing anything.
        override suspend fun speak(audioUrl: String?, word: String, volume: Float) = true
    }
    private val user = CurrentUserId { 7L }
    /**
     * Each collaborator gets its own API instance from the same Retrofit, so all of them talk to
     * this one server.
     */
    private val vm = PlaylistPlayerViewModel(manifests,
        SentenceTimings(manifests, ContentSignRepository(retrofit.create(ContentSignApi::class.java)) { false }),
        WordCardStore(context, speaker, WordDictRepository(context, DictModule_WordDictDatabaseFactory.wordDictDatabase(context)), words, cache, user),
        VocabIndex(words, cache), speaker, user)

    @After fun stop() = server.shutdown()


    @Test
    fun loadsTheSentencesTheirStartsAndTheWordIndexOnce() {
        vm.load("day0", PlaylistVariant.Mumble)
        val s = vm.state.awaitState { !it.loading }
        assertEquals(listOf("My friend is here.", "Hello."), s.sentences.map { it.en })
        // Mumble starts: 0, then every trigger but the last
        assertEquals(listOf(0.0, 2.5), s.starts)
        assertEquals(setOf("friend"), s.wordDict.keys)
        // the manifest (fetched again for the timings: day0 without an ETag is not cached) and the word index
        val paths = List(3) { server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.substringBefore('?') }.sorted()
        assertEquals(listOf("/api/trial/lesson/day0", "/api/trial/lesson/day0", "/api/words"), paths)
        // A position of 3_000 lies past the 2.5 start of the second sentence, so the current index
        // is 1.
        assertEquals(1, PlaylistPlayerViewModel.currentIndex(s.starts, 3_000))

        // the same video is not loaded again; none clears the text
        vm.load("day0", PlaylistVariant.Mumble)
        // The whole state equals the earlier one, so loading the same id and variant again changed
        // nothing.
        assertEquals(s, vm.state.value)
        vm.load(null, PlaylistVariant.Mumble)
        // Loading null clears both the sentences and the lesson id.
        assertTrue(vm.state.value.sentences.isEmpty() && vm.state.value.lessonId == null)
    }

    @Test
    fun aWordCardPausesThePlayerAndClosingItResumesOnce() {
        vm.load("day0", PlaylistVariant.Mumble)
        val s = vm.state.awaitState { !it.loading }
        var paused = false
        var resumed = 0
        // The raw token "Friend," carries a capital letter and a comma. The lambda is the pause
        // callback, and the test only records that it ran.
        vm.openWord("Friend,", s.sentences[0], true) { paused = true }
        // Waits until the lookup has finished, not just until a card exists.
        val card = vm.state.awaitState { it.wordCard?.lookingUp == false }.wordCard!!
        assertTrue(paused)
        // The token is normalized to "friend", and the card takes its Chinese context from the
        // tapped sentence's cn field.
        assertEquals("friend" to "我的朋友在这里。", card.result.normalized to card.contextZh)
        vm.closeWordCard { resumed++ }
        vm.closeWordCard { resumed++ }
        // The second close finds no open card, so the resume callback runs only once.
        assertEquals(1, resumed)
        assertNull(vm.state.awaitState { it.wordCard == null }.wordCard)

        // Sets a fixed notice, which dismissNotice then clears.
        vm.noticeNeedLogin()
        assertEquals("登录后才能加入生词本", vm.state.value.notice)
        vm.dismissNotice()
        assertNull(vm.state.value.notice)
    }
}
