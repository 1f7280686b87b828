/*
 * Drives IntensiveViewModel through loading, phases, cloze blanks, the word card, the check-in and
 * the chapter assessment, with the view model built by hand from real repositories. A
 * MockWebServer dispatcher serves the lesson manifest, progress state, feedback and words. It
 * records every request as "METHOD path body" in seen, so tests can check which calls were or
 * weren't made. Assessment calls go to the shared apiServer instead, whose responses are queued in
 * advance and consumed in order. A test calls signIn before newViewModel when it needs a logged-in
 * user. It then calls loaded, which blocks until the lesson's sentences arrive, before driving the
 * view model.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.awaitState
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.FacadeSignal
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackService
import com.dorrevo.app.core.audio.PlaybackTelemetry
import com.dorrevo.app.core.audio.PlayedClock
import com.dorrevo.app.core.audio.SentenceCue
import com.dorrevo.app.core.audio.SentenceLoopState
import com.dorrevo.app.core.content.ContentApi
import com.dorrevo.app.core.content.ContentSignApi
import com.dorrevo.app.core.content.ContentSignRepository
import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.core.di.DictModule_WordDictDatabaseFactory
import com.dorrevo.app.core.di.ProgressModule
import com.dorrevo.app.core.dict.WordDictRepository
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.assess.AssessApi
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.assess.AssessRepository
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.guest.GuestGateKind
import com.dorrevo.app.feature.playlist.SentenceTimings
import com.dorrevo.app.feature.progress.FeedbackApi
import com.dorrevo.app.feature.progress.Mood
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordApi
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordRepository
import com.dorrevo.app.feature.vocabulary.WordSpeak
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The view model built as the Hilt component builds it, against a test server for content,
 * progress and words and against apiServer for the assessment. The PlaybackService can't be
 * bound here, so player commands go nowhere and no clip is played.
 */
@RunWith(RobolectricTestRunner::class)
class IntensiveViewModelTest {
    /**
     * Two sentences, a dictionary entry for "friend" and trigger times 2.5 and 5.0. The extra
     * top-level key does not stop the load that every test waits on.
     */
    private val manifest = """{"id":"day0","title":"入门","sentences":[{"en":"Hello there.","cn":"你好。"},""" +
        """{"en":"My friend is here.","cn":"我的朋友在这里。"}],"wordDict":{"friend":{"phonetic":"/frend/","meaning":"n. 朋友"}},""" +
        """"outputs":{"triggerTimes":[2.5,5.0]},"extra":1}"""

    /** The progress state the server reports; the check-in reads it before and after completing. */
    private var progressState = """{"nextDay":1,"completedLessons":[]}"""
    /**
     * When set, a POST to complete replaces progressState with this value, so the next state read
     * sees the advanced progress; null leaves the state as it was.
     */
    private var progressAfterComplete: String? = null
    /**
     * Synchronized because the dispatcher appends on the server's threads while the test thread
     * reads it with none, any and toList.
     */
    private val seen: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Routes on the path alone and answers 404 for any path it doesn't know.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped, so neither the routing nor the recorded entry
                // depends on it.
                val path = request.path!!.substringBefore('?')
                // A request without a body is trimmed to "GET /api/progress/state"; a POST keeps
                // its JSON, e.g. "POST /api/progress/complete {"lessonId":"day0"…}".
                seen += "${request.method} $path ${request.body.readUtf8()}".trim()
                return when (path) {
                    "/api/trial/lesson/day0" -> MockResponse().setBody(manifest)
                    "/api/progress/state" -> MockResponse().setBody(progressState)
                    "/api/progress/complete" -> {
                        // The swap happens before the reply, so a state read issued after the
                        // complete call returns the new progress.
                        progressAfterComplete?.let { progressState = it }
                        MockResponse().setBody("""{"ok":true}""")
                    }
                    "/api/feedback" -> MockResponse().setBody("{}")
                    "/api/words" -> MockResponse().setBody("[]")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }
    /**
     * A fresh context per test instance, with the player service made unbindable on it.
     */
    private val context = freshContext().also {
        shadowOf(it as Application).declareComponentUnbindable(ComponentName(it, PlaybackService::class.java))
    }
    /**
     * Every word the card or a revealed blank asks to be spoken, in order; tests wait on it
     * because speaking runs asynchronously.
     */
    private val spoken = mutableListOf<String>()
    private val speaker = object : WordSpeak {
        override fun open() {}
        override fun close() {}
        // Records the word and returns add's result; the URL and volume are ignored.
        override suspend fun speak(audioUrl: String?, word: String, volume: Float) = spoken.add(word)
    }

    /**
     * Builds a new graph on each call: two view models in one test share the server, the context
     * and its stores, but no repository. Content, progress, words and feedback all resolve against
     * this server's /api/ base.
     */
    private fun newViewModel(): IntensiveViewModel {
        val retrofit = testRetrofit(server.url("/api/").toString())
        val manifests = ManifestRepository(retrofit.create(ContentApi::class.java), context)
        val signRepo = ContentSignRepository(retrofit.create(ContentSignApi::class.java)) { false }
        val controller = PlaybackController(context, PlayedClock(), signRepo, manifests)
        val recorder = LessonRecorder(context)
        val words = WordRepository(retrofit.create(WordApi::class.java))
        val cache = SharedPrefsWordCache(context)
        val userId = ProgressModule.INSTANCE.currentUserId(context)
        val tracker = StudyTimeTracker(context, retrofit.create(ProgressApi::class.java))
        val consent = AssessConsentRepository(context)
        // Arguments in the constructor's order. The LoggedIn lambda reads the token store on each
        // call, so it follows whatever signIn has written.
        return IntensiveViewModel(
            context, manifests, SentenceTimings(manifests, signRepo), controller, SentenceCue(), SentenceLoopState(),
            recorder, ClipPlayer(context, controller, recorder, FacadeSignal()), speaker, tracker,
            WordCardStore(context, speaker, WordDictRepository(context, DictModule_WordDictDatabaseFactory.wordDictDatabase(context)), words, cache, userId),
            AssessRepository(AssessApi(context), PlaybackTelemetry(context), consent, context), consent,
            VocabIndex(words, cache), userId, LoggedIn { TokenStore.token(context) != null },
            ProgressRepository(retrofit.create(ProgressApi::class.java), tracker),
            ProgressModule.INSTANCE.reviewAnchorStore(context), tracker, retrofit.create(FeedbackApi::class.java),
        )
    }

    /**
     * Only this test's server is shut down; apiServer is left running.
     */
    @After fun stop() = server.shutdown()


    /**
     * Starts loading day0 and returns the first state that is no longer loading and has sentences.
     */
    private fun IntensiveViewModel.loaded(): IntensiveUiState {
        load("day0")
        return state.awaitState { !it.loading && it.sentences.isNotEmpty() }
    }

    /**
     * Writes token "t0" and a cached user with id 7 into the context's stores; call it before
     * newViewModel so everything built there sees a signed-in user.
     */
    private fun signIn() {
        TokenStore.save(context, "t0")
        UserCache.write(context, UserCache.CachedUser(id = 7))
    }

    @Test
    fun loadsTheLessonAndMovesThroughThePhasesAndAGuestFinishesLocally() {
        val vm = newViewModel()
        val s = vm.loaded()
        // Title and English lines come straight from the manifest.
        assertEquals("入门" to listOf("Hello there.", "My friend is here."), s.title to s.sentences.map { it.en })
        // Mumble starts: 0, then every trigger but the last; the triggers themselves arm the takes
        assertEquals(listOf(0.0, 2.5) to listOf(2.5, 5.0), s.starts to s.triggers)
        // The starting subtitle flag is whatever the global SubtitleStore holds.
        assertEquals(SubtitleStore.INSTANCE.visible.value, s.cnVisible)
        assertNull(s.notice)

        vm.goTo(IntensivePhase.Mumble)
        vm.continueRead(0)
        // continueRead from sentence 0 in the Mumble phase moves to index 1 and starts playing it.
        assertEquals(Triple(IntensivePhase.Mumble, 1, SentenceStep.Playing), vm.state.value.let { Triple(it.phase, it.currentIndex, it.step) })
        // Seeking with false steps back, here from 1 to 0.
        vm.seekSentence(false)
        assertEquals(0, vm.state.value.currentIndex)
        vm.goTo(IntensivePhase.Challenge)
        // Entering the challenge resets the step to Idle.
        assertEquals(IntensivePhase.Challenge to SentenceStep.Idle, vm.state.value.phase to vm.state.value.step)
        // the last phase after the challenge; a guest's lesson is marked done here, without the server
        vm.continueRead(0)
        // Result rows appear asynchronously, so the test waits for them as well as for the Finish
        // phase.
        val done = vm.state.awaitState { it.phase == IntensivePhase.Finish && it.resultRows.isNotEmpty() }
        // Completed on the device only: nothing is in flight and nothing was reported.
        assertTrue(done.completed && !done.completing && !done.completedReported)
        assertEquals(listOf(ResultRow.Before, ResultRow.After, ResultRow.Native), done.resultRows.map { it.row })
        // No token was saved, so no progress request reaches the server.
        assertTrue(seen.none { it.startsWith("POST /api/progress") })
    }

    @Test
    fun subtitlesBlanksAndHintTiersToggle() {
        val vm = newViewModel()
        // The starting value is remembered, so the test holds whatever SubtitleStore held before
        // it.
        val cn = vm.loaded().cnVisible
        vm.toggleCn()
        assertEquals(!cn, vm.state.awaitState { it.cnVisible != cn }.cnVisible)
        vm.toggleCn()
        // Toggled back and awaited so the global store is left as it was found for later tests.
        vm.state.awaitState { it.cnVisible == cn }

        // the second sentence has one blank at the default tier; revealing it reads the answer
        val answer = (ClozeText.INSTANCE.mask("My friend is here.", ClozeText.HintTier.DEFAULT.maskPercent, 1)
            .single { it is ClozeText.Token.Blank } as ClozeText.Token.Blank).answer
        // ClozeKey(1, 0): sentence 1, blank 0.
        vm.toggleBlank(1, 0)
        assertEquals(setOf(ClozeKey(1, 0)), vm.state.value.revealed)
        vm.state.awaitState { spoken.isNotEmpty() }
        assertEquals(listOf(answer), spoken)
        // A second toggle on the same key hides it again.
        vm.toggleBlank(1, 0)
        assertTrue(vm.state.value.revealed.isEmpty())
        // a new tier clears what was revealed under the old one
        vm.toggleBlank(1, 0)
        vm.setHintTier(ClozeText.HintTier.Mid)
        // The tier changes and the blank revealed just before is dropped.
        assertEquals(ClozeText.HintTier.Mid to emptySet<ClozeKey>(), vm.state.value.hintTier to vm.state.value.revealed)
    }

    @Test
    fun aGuestsWordCardAsksToRegisterInsteadOfSaving() {
        val vm = newViewModel()
        vm.loaded()
        // The raw token, with a capital and a trailing comma, is normalized to "friend"; the
        // context line is sentence 1's Chinese text.
        vm.openWord("Friend,", 1)
        val card = vm.state.awaitState { it.wordCard != null }.wordCard!!
        assertEquals(Triple("friend", "n. 朋友", "我的朋友在这里。"), Triple(card.result.normalized, card.result.meaning, card.contextZh))
        // Opening the card speaks the normalized word, not the raw token.
        vm.state.awaitState { spoken.isNotEmpty() }
        assertEquals(listOf("friend"), spoken)

        // saving needs an account: the card closes and the register prompt opens
        vm.toggleWord()
        // The card closing is the signal to wait on; the gate kind tells which register prompt to
        // show.
        val gated = vm.state.awaitState { it.wordCard == null }
        assertEquals(GuestGateKind.Vocab, gated.guestGate)
        vm.dismissGuestGate()
        assertNull(vm.state.value.guestGate)
        // The guest's word never reaches the words endpoint.
        assertTrue(seen.none { it.startsWith("POST /api/words") })
    }

    @Test
    fun aCheckInAheadOfProgressIsBlockedAndAnAllowedOneIsRecordedWithTheMood() {
        // Both view models in this test are built after signing in.
        signIn()
        // the server's next lesson is day1, so day0 can't be checked in: no request is made
        val ahead = newViewModel()
        ahead.loaded()
        ahead.goTo(IntensivePhase.Finish)
        // Waits until the check-in attempt has settled with a lesson it is ahead of.
        val blocked = ahead.state.awaitState { !it.completing && it.completeAheadOf != null }
        assertEquals("day1" to false, blocked.completeAheadOf to blocked.completed)
        assertTrue(seen.none { it.startsWith("POST /api/progress/complete") })

        // The second view model reads nextDay 0, so day0 is allowed; the complete call then swaps
        // in the post-complete state.
        progressState = """{"nextDay":0,"completedLessons":[]}"""
        progressAfterComplete =
            """{"highestCompletedDay":0,"nextDay":1,"tomorrowUnlocked":true,"completedLessons":["day0"],"lessonsWithFeedback":["day0"]}"""
        // A new view model is needed so the load reads the changed progress state.
        val vm = newViewModel()
        vm.loaded()
        vm.goTo(IntensivePhase.Finish)
        val done = vm.state.awaitState { it.completedReported }
        assertTrue(done.completed && !done.completing && !done.completeFailed && done.gradedClean)
        // the state read afterwards has day0 as the highest, with tomorrow open: day1 is next
        assertEquals("day1", done.nextLessonId)
        assertTrue(seen.any { it.startsWith("POST /api/progress/complete {\"lessonId\":\"day0\"") })

        vm.submitMood(Mood.Smooth)
        vm.submitMood(Mood.Hard)
        // moodDone is already true on return, before any feedback request is seen.
        assertTrue(vm.state.value.moodDone)
        // The feedback POST is sent asynchronously, so the test polls for up to 5 s.
        val end = System.currentTimeMillis() + 5_000
        while (seen.none { it.startsWith("POST /api/feedback") } && System.currentTimeMillis() < end) Thread.sleep(5)
        // Exactly one feedback request, carrying the first mood's text and the app version string;
        // the second submit adds none by the time of this check.
        assertEquals(listOf("""POST /api/feedback {"lessonId":"day0","mood":"顺利","appVersion":"android 2.0.0"}"""),
            seen.toList().filter { it.startsWith("POST /api/feedback") })
    }

    @Test
    fun theChapterAssessmentAsksForConsentAndRunsOnceItIsGranted() {
        signIn()
        // the intro's whole-passage take, as the recorder leaves it: 1 s of 16 kHz mono 16-bit
        val pcm = ByteArray(32_000) { (it % 64).toByte() }
        // Written under index -3 for day0, with a WAV header sized to the PCM, before the view
        // model loads, so loading finds the take.
        RecordingStore.INSTANCE.fileFor(context, "day0", -3).writeBytes(LessonRecorder.wavHeader(pcm.size.toLong()) + pcm)
        val vm = newViewModel()
        assertTrue(-3 in vm.loaded().recordings)

        // apiServer answers strictly in the order of enqueueing, so each response is queued just
        // before the call that uses it.
        apiServer.enqueue(MockResponse().setBody("""{"consented":false}"""))
        vm.assess(-3)
        val asked = vm.state.awaitState { it.assess?.needsConsent == true }.assess!!
        // Index -3 is treated as a chapter take; nothing is running while consent is asked.
        assertEquals(Triple(-3, true, false), Triple(asked.index, asked.chapter, asked.running))
        assertEquals("GET /api/assess/consent-status", apiServer.takeRequest(5, TimeUnit.SECONDS)!!.let { "${it.method} ${it.path}" })

        // a grant the server refuses leaves the prompt up, with a notice
        apiServer.enqueue(MockResponse().setResponseCode(500))
        vm.grantAssessConsent()
        assertEquals("授权没保存成功，检查网络后再试", vm.state.awaitState { it.notice != null }.notice)
        assertTrue(vm.state.value.assess!!.needsConsent)
        // Drains the refused grant so the following takeRequest calls see the next grant and the
        // scoring call.
        apiServer.takeRequest(5, TimeUnit.SECONDS)

        // An empty 200 for the grant, then the score for the POST that follows it.
        apiServer.enqueue(MockResponse())
        // Two scored words, each with a begin and end time in milliseconds.
        apiServer.enqueue(MockResponse().setBody(
            """{"overall":81,"words":[{"word":"hello","score":90,"begMs":100,"endMs":500},{"word":"there","score":70,"begMs":520,"endMs":900}]}"""))
        vm.grantAssessConsent()
        val scored = vm.state.awaitState { it.assess?.result != null }.assess!!
        assertFalse(scored.running || scored.needsConsent)
        // The result is expected to be the Scored case, with overall 81.
        assertEquals(81.0, (scored.result as AssessRepository.Result.Scored).response.overall!!, 0.0)
        // each scored word got its slice of the take
        assertEquals(setOf(0, 1), scored.slices.keys)
        val grant = apiServer.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/assess/consent {\"consent\":true}", "${grant.method} ${grant.path} ${grant.body.readUtf8()}")
        // The grant is sent before the assessment itself.
        assertEquals("POST /api/assess", apiServer.takeRequest(5, TimeUnit.SECONDS)!!.let { "${it.method} ${it.path}" })
    }
}
