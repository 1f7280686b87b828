/*
 * Runs the Compose playlist screens under Robolectric with their real view models and a
 * MockWebServer whose `answer` lambda maps "METHOD path" keys to JSON bodies; the requests it sees
 * are collected in `seen`. FakePlayer, a SimpleBasePlayer, keeps the media ids, index, play flag,
 * speed and repeat mode that the controller sets. FakeSessionService serves it in a MediaSession,
 * and its binder is registered on the shadow application under PlaybackService's component name,
 * so PlaybackController's bind reaches the fake. Compose's waits do not drain the main looper, so
 * `until` idles it on every poll. The tests drive the player host's controls, the guest path for
 * an unentitled user, and playlist editing on the home host.
 */
package com.dorrevo.app.feature.playlist

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.unit.dp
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
import com.dorrevo.app.core.di.DictModule_WordDictDatabaseFactory
import com.dorrevo.app.core.dict.WordDictRepository
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.entitlement.EntitlementApi
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.lesson.LessonListApi
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import com.dorrevo.app.feature.vocabulary.SharedPrefsWordCache
import com.dorrevo.app.feature.vocabulary.VocabIndex
import com.dorrevo.app.feature.vocabulary.WordApi
import com.dorrevo.app.feature.vocabulary.WordCardStore
import com.dorrevo.app.feature.vocabulary.WordRepository
import com.dorrevo.app.feature.vocabulary.WordSpeak
import com.google.common.util.concurrent.Futures
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** Stands in for PlaybackService's player: it keeps what the controller asks of it. */
class FakePlayer : SimpleBasePlayer(Looper.getMainLooper()) {
    /**
     * Each field is written by the handler for the matching command and read back by getState and
     * by the assertions.
     */
    var ids = listOf<String>(); var index = 0; var play = false; var speed = 1f; var repeat = Player.REPEAT_MODE_OFF

    /**
     * The state is rebuilt from the fields on every call, and every command is made available so
     * the controller never finds one refused. An empty id list reports STATE_IDLE; any other
     * reports STATE_READY.
     */
    override fun getState(): State = State.Builder()
        .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
        .setPlaylist(ids.map { MediaItemData.Builder(it).setMediaItem(MediaItem.Builder().setMediaId(it).build()).build() })
        .setCurrentMediaItemIndex(index).setRepeatMode(repeat).setPlaybackParameters(PlaybackParameters(speed))
        .setPlayWhenReady(play, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setPlaybackState(if (ids.isEmpty()) Player.STATE_IDLE else Player.STATE_READY).build()

    /**
     * Runs the change at once and returns an already completed future, so each command is applied
     * before its handler returns.
     */
    private fun done(block: () -> Unit) = Futures.immediateVoidFuture().also { block() }
    /**
     * A negative start index becomes 0, and the given start position is not kept.
     */
    override fun handleSetMediaItems(items: MutableList<MediaItem>, start: Int, pos: Long) = done { ids = items.map { it.mediaId }; index = maxOf(start, 0) }
    override fun handlePrepare() = done {}
    override fun handleSetPlayWhenReady(p: Boolean) = done { play = p }
    override fun handleSetPlaybackParameters(p: PlaybackParameters) = done { speed = p.speed }
    override fun handleSetRepeatMode(m: Int) = done { repeat = m }
    /**
     * A seek with a negative item index keeps the current item; the position is never stored.
     */
    override fun handleSeek(i: Int, pos: Long, cmd: Int) = done { if (i >= 0) index = i }
}

class FakeSessionService : MediaSessionService() {
    /**
     * Built lazily from the companion's player, which must be set before the first onGetSession;
     * the id comes from the instance, so each service instance's session gets its own id.
     */
    private val session by lazy { MediaSession.Builder(this, player).setId("$this").build() }
    override fun onGetSession(info: MediaSession.ControllerInfo) = session
    /**
     * Set by the test class's `player` property, which is initialised before the service is built.
     */
    companion object { lateinit var player: FakePlayer }
}

/**
 * The playlist screens with their real ViewModels against a local test server; binding the
 * PlaybackService reaches a media session over [FakePlayer].
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorrevo.app.feature.playlist.PlaylistPlayerHostKt"]) // the sleep timer's clock follows the test's
class PlaylistScreensTest {
    @get:Rule val rule = createComposeRule()
    private val server = MockWebServer()
    private val context = freshContext()
    private val retrofit = testRetrofit(server.url("/api/").toString())
    private val manifests = ManifestRepository(retrofit.create(ContentApi::class.java), context)
    private val signRepo = ContentSignRepository(retrofit.create(ContentSignApi::class.java)) { false }
    /**
     * Never returns a resume record and discards every write.
     */
    private val resumeStore = PlaybackResumeStore({ null }, { _, _ -> }, {}, { "7" })
    /**
     * Declared before `service`, so the companion's player is set before the service is created.
     */
    private val player = FakePlayer().also { FakeSessionService.player = it }
    // held here: the service's lifecycle only keeps a weak reference to it
    private val service = Robolectric.buildService(FakeSessionService::class.java).create().get().also {
        // The binder comes from onBind with the MediaSessionService interface intent, and any bind
        // to PlaybackService's component receives it.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaybackService::class.java), it.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
    }
    /**
     * playVm and homeVm share resumeStore and the same Retrofit, so both see the same server
     * answers.
     */
    private val playVm = PlaylistViewModel(context, retrofit.create(LessonListApi::class.java), SentenceTimings(manifests, signRepo),
        PlaybackController(context, PlayedClock(), signRepo, manifests), SentenceLoopState(), resumeStore, PlaybackEvents())
    private val homeVm = PlaylistHomeViewModel(context, retrofit.create(LessonListApi::class.java),
        PlaylistRepository(retrofit.create(PlaylistApi::class.java)), resumeStore)
    private val seen = server.answer { key ->
        when {
            // `entitled` is read when the request arrives, not when this lambda is built, so a
            // test can set it before showing the screen.
            key == "GET /api/entitlement" -> json("""{"entitled":$entitled,"status":"active","periodEnd":"2099-01-01T00:00:00"}""")
            // nextDay 2 is capped by maxAvailableDay 1, which leaves day0 and day1 unlocked; that
            // is the queue of ids(Native, 0, 1) the first test expects.
            key == "GET /api/progress/state" -> json("""{"nextDay":2,"maxAvailableDay":1,"highestCompletedDay":1,""" +
                """"lessonTitles":{"day0":"Day 0 · 入门","day1":"Day 1 · 朋友"}}""")
            key == "GET /api/playlists?track=adult" -> json("""{"defaultList":["day0","day1"],"favorites":[],"recommended":[],"version":1}""")
            // Only day0 has a manifest, so it is the only lesson whose sentences can show.
            key == "GET /api/trial/lesson/day0" -> json("""{"id":"day0","title":"入门","sentences":[{"en":"My friend is here.","cn":"我的朋友在这里。"}]}""")
            key.startsWith("GET /api/words") -> json("[]")
            // Every playlist add or remove succeeds with an empty object.
            key.startsWith("POST /api/playlists/") || key.startsWith("DELETE /api/playlists/") -> json("{}")
            else -> null
        }
    }
    private var entitled = true

    @After fun stop() = server.shutdown()

    /**
     * Builds the expected queue ids from day numbers; for example ids(Mumble, 0, 1) gives
     * "day0:mumble" and "day1:mumble". The empty title does not affect the media id.
     */
    private fun ids(variant: PlaylistVariant, vararg days: Int) = days.map { PlaylistLesson("day$it", it, "").mediaId(variant) }

    private fun showPlayer(isGuest: Boolean) {
        val words = WordRepository(retrofit.create(WordApi::class.java))
        val cache = SharedPrefsWordCache(context)
        val speaker = object : WordSpeak {
            override fun open() {}
            override fun close() {}
            override suspend fun speak(audioUrl: String?, word: String, volume: Float) = true
        }
        val user = CurrentUserId { 7L }
        // A fresh text view model for each call, wired the same way as in
        // PlaylistPlayerViewModelTest.
        val textVm = PlaylistPlayerViewModel(manifests, SentenceTimings(manifests, signRepo),
            WordCardStore(context, speaker, WordDictRepository(context, DictModule_WordDictDatabaseFactory.wordDictDatabase(context)), words, cache, user),
            VocabIndex(words, cache), speaker, user)
        // the entitlement gate takes its ViewModel from the store
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The indexing call creates the view model now and keeps it in the owner's store, so the
        // gate later finds this instance, which is wired to the test server.
        ViewModelProvider.create(owner, viewModelFactory {
            initializer { MembershipBadgeViewModel(EntitlementRepository(retrofit.create(EntitlementApi::class.java), user)) }
        })[MembershipBadgeViewModel::class]
        rule.setContent {
            // The host resolves its view models from the owner provided here rather than from the
            // test activity.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                PlaylistPlayerHost(isGuest, null, {}, playVm, homeVm, textVm)
            }
        }
    }

    /** Compose's wait does not run the main looper, where the ViewModels' coroutines resume. */
    private fun until(done: () -> Boolean) = rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /**
     * Taps the node with this content description, then polls with the looper drained until the
     * condition holds.
     */
    private fun tapUntil(label: String, done: () -> Boolean) {
        rule.onNodeWithContentDescription(label).performClick()
        until(done)
    }

    @Test
    fun thePlayerPlaysALessonAndItsControlsReachThePlaybackController() {
        showPlayer(isGuest = false)
        // the home entry lesson starts by itself, in a queue of the unlocked lessons
        until { player.ids == ids(PlaylistVariant.Native, 0, 1) && player.play }
        until { rule.onAllNodesWithText("My friend is here.").fetchSemanticsNodes().isNotEmpty() }
        // the Chinese subtitles show by default and the top bar's switch hides them
        rule.onNodeWithText("我的朋友在这里。").assertExists()
        tapUntil("中文字幕") { rule.onAllNodesWithText("我的朋友在这里。").fetchSemanticsNodes().isEmpty() }
        tapUntil("暂停") { !player.play }
        tapUntil("播放") { player.play }
        // "下一课" moves the player to the queue's second item.
        tapUntil("下一课") { player.index == 1 }
        // The control described as "列表循环" switches the player to REPEAT_MODE_ONE.
        tapUntil("列表循环") { player.repeat == Player.REPEAT_MODE_ONE }
        rule.onNodeWithText("碎碎念").performClick()
        // Switching the variant rebuilds the queue with Mumble ids and stays on the second lesson.
        until { player.ids == ids(PlaylistVariant.Mumble, 0, 1) && player.index == 1 }

        // the rate ruler: a tap near its right end picks the highest step
        rule.onNodeWithText("倍速").performClick()
        // The rate button also shows text, so the ruler's "1×" label is picked as the node that
        // has no click action.
        val rate = rule.onNode(hasText("1×") and !hasClickAction())
        val b = rate.getBoundsInRoot()
        val w = b.left + b.right
        // x is 97% of the way along (w - 40dp) after a 20dp inset, shifted into the node's own
        // coordinates by subtracting b.left; y is the label's height plus 38dp, which puts the tap
        // below the label.
        rate.performTouchInput { click(Offset((20.dp + (w - 40.dp) * 0.97f - b.left).toPx(), (b.bottom - b.top + 38.dp).toPx())) }
        // 1.5 is the highest step the ruler offers.
        until { player.speed == 1.5f }

        // the sleep timer pauses once its time is up
        rule.onNodeWithText("定时").performClick()
        rule.onNodeWithText("15 分钟").performClick()
        // Moves the system clock by exactly the 15 minutes just chosen.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15))
        // Advances Compose's frame clock so that delays in the composition elapse and the timer
        // can see the advanced system time.
        rule.mainClock.advanceTimeBy(2_000)
        until { !player.play }
    }

    @Test
    fun aBlockedUserIsTreatedAsAGuest() {
        // The entitlement reply now reports entitled false.
        entitled = false
        showPlayer(isGuest = false)
        // the trial lesson plays, and no progress or playlist is asked for
        until { player.ids == ids(PlaylistVariant.Native, 0) }
        // `seen` holds every "METHOD path" key the server answered, so this shows the entitlement
        // was checked and nothing else was fetched.
        assertTrue("GET /api/entitlement" in seen && seen.none { "/progress/" in it || "/playlists" in it })
    }

    @Test
    fun theHomeSwitchesTabsAddsFromThePickerAndRemoves() {
        // The home host alone, with no player host and no entitlement gate.
        rule.setContent { PlaylistHomeHost(false, {}, vm = homeVm, playbackVm = playVm) }
        until { rule.onAllNodesWithText("朋友").fetchSemanticsNodes().isNotEmpty() }
        // the default list's second lesson is removed
        rule.onAllNodesWithContentDescription("\u2764")[1].performClick()
        // Waits for the DELETE to reach the server before checking that the row is gone.
        until { "DELETE /api/playlists/default/items/day1" in seen }
        rule.onNodeWithText("朋友").assertDoesNotExist()

        // The favorites list starts empty, so its empty-state text shows.
        rule.onNodeWithText("心爱播单").performClick()
        rule.onNodeWithText("还没有心爱的课程").assertExists()
        rule.onNodeWithText("添加课程").performClick()
        rule.onNodeWithText("尚未添加").performClick()
        // The query narrows the "not yet added" filter to rows whose first "加入" button belongs to
        // day1.
        rule.onNode(hasSetTextAction()).performTextInput("day 1")
        rule.onAllNodesWithText("加入").onFirst().performClick()
        // Waits for the server to record the add before checking the filtered list.
        until { "POST /api/playlists/favorites/items" in seen }
        // the added row leaves the "not yet added" filter
        rule.onNodeWithText("没有匹配的课程").assertExists()
        rule.onNodeWithText("完成").performClick()
        rule.onNodeWithText("朋友").assertExists()
        assertEquals(listOf("day1"), homeVm.state.value.loved)
        // The earlier removal from the default list stays in effect after the favorites change.
        assertFalse("day1" in homeVm.state.value.custom)
    }
}
