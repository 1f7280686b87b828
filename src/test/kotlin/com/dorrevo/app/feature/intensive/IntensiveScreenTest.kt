/*
 * Runs IntensiveScreen under Robolectric with a real IntensiveViewModel whose collaborators are
 * wired by hand against a MockWebServer; assessment calls go to the shared apiServer instead.
 * Playback either goes through a MediaSession bound in place of PlaybackService, whose
 * RecordingPlayer logs each command it gets, or that service is declared unbindable so no player
 * is reached. Each test optionally signs in, builds the screen with show(), drives it by text or
 * content description, and waits with waitFor, which idles the main looper on every poll so posted
 * work runs. The top-level sessionPlayer must be set before SessionService is created, because its
 * onCreate builds the session over it.
 */
package com.dorrevo.app.feature.intensive

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onChildren
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.dorrevo.app.core.answer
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
import com.dorrevo.app.core.json
import com.dorrevo.app.core.redirectClient
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.assess.AssessApi
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.assess.AssessRepository
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.AlipayApi
import com.dorrevo.app.feature.entitlement.AlipayConfirmer
import com.dorrevo.app.feature.entitlement.AlipayRepository
import com.dorrevo.app.feature.entitlement.BillingApi
import com.dorrevo.app.feature.entitlement.BillingRepository
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.entitlement.MembershipViewModel
import com.dorrevo.app.feature.home.QuoteSource
import com.dorrevo.app.feature.playlist.SentenceTimings
import com.dorrevo.app.feature.progress.FeedbackApi
import com.dorrevo.app.feature.progress.ProgressApi
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordApi
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordRepository
import com.dorrevo.app.feature.vocabulary.WordSpeak
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The lesson screen with the real IntensiveViewModel, built as the Hilt component builds it,
 * against a test server; the sheets' own view models come from the screen's ViewModelStoreOwner.
 */
@RunWith(RobolectricTestRunner::class)
class IntensiveScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = freshContext()
    private val server = MockWebServer()
    private val retrofit = testRetrofit(server.url("/api/").toString())
    /**
     * Two sentences and two trigger times; the extra field shows that unknown keys do not stop the
     * lesson from loading.
     */
    private val manifest = """{"id":"day0","title":"入门","sentences":[{"en":"Hello there.","cn":"你好。"},""" +
        """{"en":"My friend is here.","cn":"我的朋友在这里。"}],""" +
        """"outputs":{"triggerTimes":[2.5,5.0]},"extra":1}"""
    /**
     * Matching on the path without its query lets one case serve any query string; the request
     * lines received are kept in seen for later checks.
     */
    private val seen = server.answer {
        when (it.substringBefore('?')) {
            "GET /api/trial/lesson/day0" -> json(manifest)
            "GET /api/progress/state" -> json("""{"nextDay":1,"completedLessons":[]}""")
            "GET /api/words" -> json("[]")
            "POST /api/words/save" -> json("{}")
            "GET /api/entitlement" -> json("""{"entitled":false,"status":"none","purchaseOpen":true}""")
            else -> null
        }
    }
    /**
     * Shared with the view model, so the test can read which sentence is current.
     */
    private val cue = SentenceCue()
    private val player = RecordingPlayer()
    // held as Android holds a running service: its lifecycle registry keeps it only weakly
    private var service: SessionService? = null
    /**
     * Counts calls to the screen's register callback.
     */
    private var registered = 0

    @After fun stop() = server.shutdown()

    /** The screen as MainActivity shows it; a guest is not signed in. */
    private fun show(lessonId: String = "day0", guest: Boolean = true) {
        // The id is read from UserCache on each call, so a sign-in after show() still takes
        // effect.
        val uid = CurrentUserId { UserCache.userId(context) }
        val entitlements = EntitlementRepository(retrofit.create(EntitlementApi::class.java), uid)
        val tracker = StudyTimeTracker(context, retrofit.create(ProgressApi::class.java))
        val alipay = AlipayRepository(retrofit.create(AlipayApi::class.java), context)
        val quotes = QuoteSource().also { redirectClient(it, server) }
        val badge = MembershipBadgeViewModel(entitlements)
        // The factory returns the same badge instance that is also passed straight to
        // IntensiveScreen.
        val factory = viewModelFactory {
            initializer { badge }
            initializer { CheckinCardViewModel(context, ProgressRepository(retrofit.create(ProgressApi::class.java), tracker), quotes) }
            initializer {
                MembershipViewModel(entitlements, BillingRepository(retrofit.create(BillingApi::class.java)), alipay,
                    AlipayConfirmer(alipay, entitlements, uid), uid, LoggedIn { TokenStore.token(context) != null })
            }
        }
        // What hiltViewModel() finds in the owner's store
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // Each indexed get creates and stores its view model now, so later lookups through owner
        // find these instances.
        ViewModelProvider(owner, factory).let {
            it[MembershipBadgeViewModel::class.java]; it[CheckinCardViewModel::class.java]; it[MembershipViewModel::class.java]
        }
        val vm = newViewModel(tracker)
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // The third argument is the register callback that bumps registered; guest, vm and
                // badge follow the three other callbacks.
                IntensiveScreen(lessonId, {}, { registered++ }, {}, {}, guest, vm, badge)
            }
        }
    }

    private fun newViewModel(tracker: StudyTimeTracker): IntensiveViewModel {
        val manifests = ManifestRepository(retrofit.create(ContentApi::class.java), context)
        val signRepo = ContentSignRepository(retrofit.create(ContentSignApi::class.java)) { false }
        val controller = PlaybackController(context, PlayedClock(), signRepo, manifests)
        val recorder = LessonRecorder(context)
        val words = WordRepository(retrofit.create(WordApi::class.java))
        val cache = SharedPrefsWordCache(context)
        val userId = ProgressModule.INSTANCE.currentUserId(context)
        val consent = AssessConsentRepository(context)
        // A WordSpeak with empty open and close whose speak always returns true, so word cards
        // work without audio.
        val speaker = object : WordSpeak {
            override fun open() {}
            override fun close() {}
            override suspend fun speak(audioUrl: String?, word: String, volume: Float) = true
        }
        return IntensiveViewModel(
            context, manifests, SentenceTimings(manifests, signRepo), controller, cue, SentenceLoopState(),
            recorder, ClipPlayer(context, controller, recorder, FacadeSignal()), speaker, tracker,
            WordCardStore(context, speaker, WordDictRepository(context, DictModule_WordDictDatabaseFactory.wordDictDatabase(context)), words, cache, userId),
            AssessRepository(AssessApi(context), PlaybackTelemetry(context), consent, context), consent,
            VocabIndex(words, cache), userId, LoggedIn { TokenStore.token(context) != null },
            ProgressRepository(retrofit.create(ProgressApi::class.java), tracker),
            ProgressModule.INSTANCE.reviewAnchorStore(context), tracker, retrofit.create(FeedbackApi::class.java),
        )
    }

    private fun signIn() {
        // A stored token makes the LoggedIn checks true, and cached user 7 gives CurrentUserId a
        // value.
        TokenStore.save(context, "t0")
        UserCache.write(context, UserCache.CachedUser(id = 7))
    }

    /** Player commands go to [player] through a session bound as the PlaybackService. */
    private fun bindPlayer() {
        // Must be set before the service is created, because SessionService.onCreate builds its
        // session from it.
        sessionPlayer = player
        val service = Robolectric.buildService(SessionService::class.java).create().get().also { this.service = it }
        // A bind to PlaybackService now gets this session's binder, so the app's controller ends
        // up driving RecordingPlayer.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaybackService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
    }

    /**
     * bindService for PlaybackService then fails, so these tests run without a player.
     */
    private fun unbindable() =
        shadowOf(context as Application).declareComponentUnbindable(ComponentName(context, PlaybackService::class.java))

    /**
     * Idles the main looper before each check, so work posted there, such as session callbacks,
     * runs while the test waits.
     */
    private fun waitFor(what: () -> Boolean) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        what()
    }

    /**
     * The true argument searches the unmerged tree, so text inside merged nodes is found too.
     */
    private fun gone(text: String, substring: Boolean = false) =
        rule.onAllNodes(hasText(text, substring), true).fetchSemanticsNodes().isEmpty()

    private fun shown(text: String, substring: Boolean = false) = waitFor { !gone(text, substring) }

    /**
     * Phase buttons are matched by a content description that only has to contain the label.
     */
    private fun phase(label: String) = rule.onNodeWithContentDescription(label, substring = true).performClick()

    /** Taps the [n]th word link of the sentence [en]. */
    private fun tapWord(en: String, n: Int) =
        rule.onNodeWithText(en).onChildren()[n].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun theLessonShowsItsSentencesAndTheTransportReachesThePlayer() {
        // Bound before show(), so the session exists when the screen starts playback.
        bindPlayer()
        show()
        shown("Hello there.")
        shown("My friend is here.")

        rule.onNodeWithContentDescription("进入下一阶段").performClick()
        // the first sentence starts on its own: the lesson's audio is queued on the player
        waitFor { player.calls.any { it.startsWith("queue") } }
        rule.onNodeWithContentDescription("播放").performClick()
        waitFor { player.calls.last() == "play" }
        rule.onNodeWithContentDescription("暂停").performClick()
        waitFor { player.calls.last() == "pause" }
        rule.onNodeWithContentDescription("下一句").performClick()
        // Checked on the cue, which the view model shares with the test.
        waitFor { cue.current.value == 1 }
        rule.onNodeWithContentDescription("前进 5 秒").performClick()
        // Only the seek command is checked, not the position.
        waitFor { player.calls.last().startsWith("seek") }
    }

    @Test
    fun aWordOpensItsCardAGuestMeetsTheGateAndASignedInUserSavesIt() {
        // No player is needed for word cards and the gate.
        unbindable()
        show()
        shown("My friend is here.")
        phase("录制整段")
        // the current sentence's words open their card
        tapWord("Hello there.", 0)
        shown("你好")
        rule.onNodeWithText("生词").performClick()
        // A guest who taps the vocabulary button gets the sign-up gate instead of a save.
        shown("生词本需要注册后使用")
        rule.onNodeWithText("注册 / 登录").performClick()
        // The gate's button calls the register callback once and closes the gate.
        waitFor { registered == 1 && gone("生词本需要注册后使用") }

        // The same screen carries on, since the uid and LoggedIn lambdas read the new token and
        // user on their next call.
        signIn()
        tapWord("Hello there.", 0)
        shown("你好")
        rule.onNodeWithText("生词").performClick()
        shown("已加入")
        // The save must have reached this test's server.
        assertTrue(seen.toList().any { it.startsWith("POST /api/words/save") })
    }

    @Test
    fun recordingArmsAndTheAssessSheetShowsAResult() {
        unbindable()
        signIn()
        // Recording needs RECORD_AUDIO, granted to the app in the shadow.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the whole-passage take of the challenge, as the recorder leaves it: 1 s of 16 kHz mono 16-bit
        val pcm = ByteArray(32_000) { (it % 64).toByte() }
        // A WAV header sized to the PCM makes a complete stored take for the assess button to use.
        RecordingStore.INSTANCE.fileFor(context, "day0", -1).writeBytes(LessonRecorder.wavHeader(pcm.size.toLong()) + pcm)
        show(guest = false)
        shown("My friend is here.")
        phase("录制整段")

        // the microphone here hears silence: the take ends on its own and says so
        rule.onNodeWithText("重录").performClick()
        shown("几乎没收到声音", substring = true)

        // Assessment calls go to the shared apiServer, whose replies are queued in call order;
        // this one reports no consent yet.
        apiServer.enqueue(MockResponse().setBody("""{"consented":false}"""))
        rule.onNodeWithText("测评").performClick()
        shown("同意并测评")
        // An empty reply for the consent post, then the score reply for the assessment.
        apiServer.enqueue(MockResponse())
        apiServer.enqueue(MockResponse().setBody("""{"overall":81,"words":[{"word":"hello","score":90},{"word":"there","score":70}]}"""))
        rule.onNodeWithText("同意并测评").performClick()
        shown("81")
        // Of the two word scores, 90 and 70, only one is counted as needing work.
        shown("待提升 1")
        // The order shows that consent is checked, then granted, before the assessment is posted.
        assertEquals(listOf("GET /api/assess/consent-status", "POST /api/assess/consent", "POST /api/assess"),
            List(3) { apiServer.takeRequest(5, TimeUnit.SECONDS)!!.let { r -> "${r.method} ${r.path}" } })
    }

    @Test
    fun aFinishedLessonShowsTheCheckinCard() {
        unbindable()
        show()
        shown("Hello there.")
        phase("学习成果")
        // a guest's lesson is marked done on the device
        shown("今天完成")
        // Scrolled into view first, because the button can sit below the visible area.
        rule.onNodeWithText("今天完成").performScrollTo().performClick()
        shown("累计打卡")
    }

    @Test
    fun aPaywalledLessonShowsThePaywall() {
        unbindable()
        signIn()
        show("day3", guest = false)
        shown("解锁这一课")
        // Entitlement may be fetched more than once, but only from this one endpoint, which
        // reports the user as not entitled.
        assertEquals(listOf("GET /api/entitlement"), seen.toList().filter { it.contains("entitlement") }.distinct())
    }
}

/** The player behind the test session: records what reaches it. */
class RecordingPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
    /**
     * A synchronized list, since the test reads it while commands are being added.
     */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var playWhenReady = false
    private var items: List<MediaItem> = emptyList()

    /**
     * The state is rebuilt from the two fields on each call: idle with no items and ready once
     * media is set, so the controller sees a player it can use without loading anything.
     */
    override fun getState(): State = State.Builder()
        .setAvailableCommands(
            Player.Commands.Builder().addAll(
                Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SET_SPEED_AND_PITCH, Player.COMMAND_CHANGE_MEDIA_ITEMS, Player.COMMAND_SET_REPEAT_MODE,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE,
            ).build(),
        )
        .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setPlaylist(items.map { MediaItemData.Builder(it.mediaId).setMediaItem(it).build() })
        .setPlaybackState(if (items.isEmpty()) Player.STATE_IDLE else Player.STATE_READY)
        .build()

    /**
     * Logs the command and completes it at once.
     */
    private fun did(call: String): ListenableFuture<*> {
        calls += call
        return Futures.immediateVoidFuture()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        this.playWhenReady = playWhenReady
        return did(if (playWhenReady) "play" else "pause")
    }
    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int) = did("seek $positionMs")
    /**
     * The logged form lists the queued media ids.
     */
    override fun handleSetMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        items = mediaItems.toList()
        return did("queue ${items.map { it.mediaId }}")
    }
    override fun handlePrepare() = did("prepare")
    override fun handleSetPlaybackParameters(playbackParameters: PlaybackParameters) = did("rate ${playbackParameters.speed}")
    override fun handleSetRepeatMode(repeatMode: Int) = did("repeat $repeatMode")
}

/**
 * Top level because Robolectric creates SessionService itself, so the player cannot be passed in;
 * bindPlayer sets it.
 */
private var sessionPlayer: Player? = null

/** Stands in for PlaybackService: a session over the test's player. */
class SessionService : MediaSessionService() {
    private var session: MediaSession? = null
    override fun onCreate() {
        super.onCreate()
        // The instance's own string is the id, so each service gets a distinct session id.
        session = MediaSession.Builder(this, sessionPlayer!!).setId("$this").build()
    }
    /**
     * Every controller is handed the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = session
    override fun onDestroy() {
        // The session is released before the service's own teardown.
        session?.release()
        super.onDestroy()
    }
}
