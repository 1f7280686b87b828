/*
 * Hosts the full-screen playlist player, wiring PlaylistViewModel (playback and queue),
 * PlaylistHomeViewModel (entry lesson and sort) and PlaylistPlayerViewModel (sentences, word
 * cards, notices) into PlaylistPlayerScreen. Playback state flows from playVm into the screen, and
 * the playing id selects which lesson text textVm loads. Auto-start is gated by two flags on
 * playVm so that a single-lesson loop request takes priority and each start runs once. The sleep
 * timer, sheet selection and title cache live as local Compose state. RateSheet, TimerSheet and
 * PlaylistBottomSheet edit that state or call into playVm.
 */
package com.dorrevo.app.feature.playlist

import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.feature.entitlement.GatePendingScreen
import com.dorrevo.app.feature.entitlement.GateState
import com.dorrevo.app.feature.entitlement.rememberEntitlementGate
import com.dorrevo.app.feature.intensive.IntensivePrefs
import com.dorrevo.app.feature.intensive.WordCardSheet
import com.dorrevo.app.feature.lesson.LessonTitles
import com.dorrevo.app.ui.TmPredictiveBack
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

// 播放器整屏：装载三个 VM、自动起播、定时/倍速/列表底部表。
@Composable
fun PlaylistPlayerHost(
    isGuest: Boolean,
    startLessonId: String? = null,
    onCollapse: () -> Unit,
    playVm: PlaylistViewModel = viewModel(),
    homeVm: PlaylistHomeViewModel = viewModel(),
    textVm: PlaylistPlayerViewModel = viewModel(),
) {
    // Back runs the same teardown as the screen's close callback: the text VM first, then the
    // playlist, then the caller's collapse.
    TmPredictiveBack {
        textVm.leavePlayer()
        playVm.leavePlaylist()
        onCollapse()
    }
    val gate = rememberEntitlementGate(isGuest)
    // While entitlement is unresolved, only the pending screen is shown and nothing below runs, so
    // no VM loads until the gate settles.
    if (gate == GateState.Pending) {
        GatePendingScreen {
            playVm.leavePlaylist()
            onCollapse()
        }
        return
    }
    // 被拦下的用户按游客处理
    val effectiveGuest = isGuest || gate == GateState.Blocked
    val ui by playVm.state.collectAsState()
    val pb by playVm.playback.collectAsState()
    val home by homeVm.state.collectAsState()
    val text by textVm.state.collectAsState()
    val subsVisible by SubtitleStore.visible.collectAsState()
    val ctx = LocalContext.current

    // Keyed on effectiveGuest, so both VMs reload if the gate later resolves to Blocked and the
    // user becomes a guest.
    LaunchedEffect(effectiveGuest) {
        playVm.load(effectiveGuest)
        homeVm.load(effectiveGuest)
    }
    // 排序变化 → 重排列表
    LaunchedEffect(home.sort) { playVm.resortEntries() }

    // 回到前台时重新绑定播放服务
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is removed on dispose, so a replaced lifecycle owner stops triggering rebinds.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_START) playVm.playbackBind()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // 指定单课进入 → 单课循环（只一次）
    LaunchedEffect(startLessonId, ui.entries) {
        if (startLessonId == null) return@LaunchedEffect
        if (playVm.startLoopConsumed) return@LaunchedEffect
        if (playVm.playSingleLoop(startLessonId)) {
            playVm.startLoopConsumed = true
            playVm.entryAutoStarted = true
        }
    }

    // 首页入口课已确定 → 若当前没在放，自动起播（只一次）
    LaunchedEffect(home.entryResolved, home.entryLessonId, ui.entries) {
        val id = home.entryLessonId
        if (id == null || playVm.entryAutoStarted || !home.entryResolved) return@LaunchedEffect
        // Suspends until playback either has a current id or reports not playing, so the decision
        // is not made on a transient state.
        val pbNow = playVm.playback.first { it.currentId != null || !it.playing }
        // Rechecked because the single-loop effect may have set the flag while this one was
        // suspended.
        if (playVm.entryAutoStarted) return@LaunchedEffect
        // Something is already loaded, so mark auto-start done without replacing it.
        if (pbNow.currentId != null) {
            playVm.entryAutoStarted = true
            return@LaunchedEffect
        }
        // If the entry list does not contain the lesson yet, the flag stays unset and the effect
        // reruns when ui.entries changes.
        val target = ui.entries.firstOrNull { it.id == id } ?: return@LaunchedEffect
        playVm.entryAutoStarted = true
        playVm.play(target, playVm.resumePositionFor(target.id), reason = "\u8fdb\u9875\u81ea\u52a8\u64ad")
    }

    // currentId encodes lesson and variant; rawId strips the variant so it can match ui.entries
    // ids.
    val rawId = pb.currentId?.let { PlaylistLesson.rawId(it) }
    val lesson = rawId?.let { id -> ui.entries.firstOrNull { it.id == id } }
    // Falls back to the list's selected variant when nothing is loaded.
    val playingVariant = pb.currentId?.let { PlaylistLesson.variantOf(it) } ?: ui.variant
    LaunchedEffect(rawId, playingVariant) { textVm.load(rawId, playingVariant) }

    // Starts from the cached titles, then refreshes once and re-reads so the header updates
    // without blocking the first frame.
    var titles by remember { mutableStateOf(LessonTitles.peek(ctx)) }
    LaunchedEffect(Unit) {
        LessonTitles.refresh(ctx)
        titles = LessonTitles.peek(ctx)
    }
    val entry = rawId?.let { titles[it] }

    // 定时关闭：只在本界面存活期间轮询，到点暂停
    var timerEndsAt by rememberSaveable { mutableLongStateOf(0L) }
    var timerLeft by remember { mutableLongStateOf(0L) }
    // Example: picking 30 minutes sets the end to now + 1,800,000; the loop updates timerLeft each
    // second. At expiry it writes 0, which restarts this effect into the zero branch, and pauses
    // playback or stops announcing, whichever is active.
    LaunchedEffect(timerEndsAt) {
        if (timerEndsAt <= 0L) {
            timerLeft = 0L
            return@LaunchedEffect
        }
        while (true) {
            val left = timerEndsAt - System.currentTimeMillis()
            timerLeft = left
            if (left <= 0L) {
                timerEndsAt = 0L
                val pbNow = playVm.playback.value
                if (pbNow.playing) playVm.togglePlayPause()
                else if (pbNow.announcing) playVm.stopAnnounce()
                break
            }
            delay(1000L)
        }
    }

    // Only one sheet can be open at a time; every dismiss path resets this to None.
    var sheet by remember { mutableStateOf(PlayerSheet.None) }

    // Prefers the Chinese-only form of the cached title and falls back to the playlist entry's
    // title when that is blank.
    var title = entry?.t?.let { LessonTitles.cnOnly(it) }.orEmpty()
    if (title.isBlank()) title = lesson?.title.orEmpty()
    val subtitle = entry?.te.orEmpty()

    // Arguments are positional, so their order must match PlaylistPlayerScreen's parameter list.
    // The highlighted sentence is derived from the sentence start times and the playback position.
    // A sentence tap seeks to its start, given in seconds and rounded up to ms, e.g. 3.2004 s
    // becomes 3201 ms.
    PlaylistPlayerScreen(
        lesson?.dayNumber,
        title,
        subtitle,
        text.sentences,
        PlaylistPlayerViewModel.currentIndex(text.starts, pb.positionMs),
        pb.announcing,
        text.starts,
        { i -> text.starts.getOrNull(i)?.let { playVm.seekTo(ceil(it * 1000).toLong()) } },
        { i, w -> text.sentences.getOrNull(i)?.let { textVm.openWord(w, it, pb.playing) { playVm.pauseNow() } } },
        subsVisible,
        { SubtitleStore.INSTANCE.set(ctx, !subsVisible) },
        playingVariant,
        { if (it != playingVariant) playVm.toggleVariant() },
        pb.positionMs,
        pb.durationMs,
        playVm::seekTo,
        pb.playing || pb.announcing,
        {
            // While announcing, the main button stops the announcement instead of touching
            // playback.
            if (pb.announcing) playVm.stopAnnounce()
            else playVm.togglePlayPause()
        },
        playVm::previous,
        playVm::next,
        ui.loopMode,
        playVm::toggleLoopMode,
        ui.rate,
        { sheet = PlayerSheet.Rate },
        if (timerLeft > 0L) fmtLeft(timerLeft) else "\u5b9a\u65f6",
        { sheet = PlayerSheet.Timer },
        { sheet = PlayerSheet.Playlist },
        {
            textVm.leavePlayer()
            playVm.leavePlaylist()
            onCollapse()
        },
    )

    // A non-null wordCard opens the sheet. Toggling the word passes a login notice for guests and
    // a resume callback; closing also resumes playback paused by openWord.
    val card = text.wordCard
    if (card != null) {
        WordCardSheet(
            card,
            textVm::speakWord,
            { textVm.toggleWord({ textVm.noticeNeedLogin() }) { playVm.resumeNow() } },
            { textVm.closeWordCard { playVm.resumeNow() } },
        )
    }

    val noticeText = text.notice
    // Dismissing clears the notice, so a later identical message changes the key again and is
    // shown again.
    LaunchedEffect(noticeText) {
        if (noticeText != null) {
            Toast.makeText(ctx, noticeText, Toast.LENGTH_SHORT).show()
            textVm.dismissNotice()
        }
    }

    // Every sheet's dismiss and pick callbacks return to None.
    when (sheet) {
        PlayerSheet.None -> {}
        PlayerSheet.Rate -> RateSheet(ui.rate, { playVm.setRate(it) }) { sheet = PlayerSheet.None }
        PlayerSheet.Playlist -> PlaylistBottomSheet(effectiveGuest) { sheet = PlayerSheet.None }
        PlayerSheet.Timer -> TimerSheet(timerLeft, { m ->
            timerEndsAt = if (m <= 0) 0L else System.currentTimeMillis() + m * 60_000L
            sheet = PlayerSheet.None
        }) { sheet = PlayerSheet.None }
    }
}

/**
 * Hosts the playlist home inside a fully expanded sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlaylistBottomSheet(isGuest: Boolean, onDismiss: () -> Unit) {
    // Height is 74% of the screen height, e.g. 800dp gives a 592dp list.
    val screenH = LocalConfiguration.current.screenHeightDp.dp
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        PlaylistHomeHost(isGuest, onDismiss, Modifier.height(screenH * 0.74f))
    }
}

/**
 * Shows the current rate large above a ruler; each pick applies immediately and leaves the sheet
 * open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RateSheet(rate: Float, onPick: (Float) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("\u500d\u901f", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            Text(
                fmtRate(rate),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 34.sp,
                fontWeight = FontWeight.Medium,
            )
            RateRulerBar(rate, onPick)
        }
    }
}

// 倍速刻度尺：点按或横向拖动选档
@Composable
private fun RateRulerBar(rate: Float, onPick: (Float) -> Unit) {
    val steps = IntensivePrefs.STEPS
    val dim = MaterialTheme.colorScheme.onSurfaceVariant
    val accent = MaterialTheme.colorScheme.primary
    // Starts at 1 and is floored at 1 on resize, so pickAt never divides by zero before
    // measurement.
    var widthPx by remember { mutableStateOf(1f) }

    fun pickAt(x: Float) {
        // Maps x to the nearest step index. Example with 7 steps and width 600: x=260 gives 0.433
        // × 6 = 2.6, which rounds to index 3; positions off either edge clamp to the ends.
        val idx = ((x / widthPx).coerceIn(0f, 1f) * (steps.size - 1)).roundToInt().coerceIn(0, steps.lastIndex)
        onPick(steps[idx])
    }

    Canvas(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .onSizeChanged { widthPx = it.width.toFloat().coerceAtLeast(1f) }
            .pointerInput(Unit) {
                // Drag and tap are separate pointerInput blocks, so both gestures pick a step
                // through pickAt.
                detectHorizontalDragGestures { change, _ -> pickAt(change.position.x) }
            }
            .pointerInput(Unit) {
                detectTapGestures { pickAt(it.x) }
            }
    ) {
        // Ticks are spaced evenly, with the first at x=0 and the last at the full width, matching
        // pickAt's mapping.
        val gap = size.width / (steps.size - 1)
        steps.forEachIndexed { i, v ->
            val x = i * gap
            // 整 0.5 档画长刻度
            val major = (10 * v).toInt() % 5 == 0
            val h = size.height * if (major) 0.42f else 0.26f
            // Float comparison uses a 0.001 tolerance rather than equality.
            val color = if (abs(v - rate) < 0.001f) accent else dim.copy(alpha = 0.5f)
            drawLine(
                color,
                Offset(x, size.height * 0.55f - h),
                Offset(x, size.height * 0.55f),
                strokeWidth = if (major) 3f else 2f,
            )
        }
        val idx = steps.indexOfFirst { abs(it - rate) < 0.001f }
        // If the rate is not one of the steps, the marker sits under the first tick.
        val cx = gap * (if (idx >= 0) idx else 0)
        // An upward-pointing triangle, 24px wide, with its tip just below the tick baseline.
        val marker = Path().apply {
            moveTo(cx, size.height * 0.6f)
            lineTo(cx - 12f, size.height * 0.78f)
            lineTo(cx + 12f, size.height * 0.78f)
            close()
        }
        drawPath(marker, accent)
    }
}

/**
 * Lists preset durations; the cancel row appears only while a timer is running and reports 0.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimerSheet(leftMs: Long, onPick: (Int) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp)) {
            Text(
                if (leftMs > 0L) "\u5b9a\u65f6 \u00b7 \u8fd8\u5269 " + fmtLeft(leftMs) else "\u5b9a\u65f6\u5173\u95ed",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                "\u5230\u70b9\u81ea\u52a8\u6682\u505c\u3002\u2605\u8fd9\u4e00\u7248\u53ea\u5728 App \u8fd8\u6d3b\u7740\u65f6\u6709\u6548\uff0c\u89c1\u4ee3\u7801\u6ce8\u91ca\u3002",
                Modifier.padding(top = 4.dp, bottom = 10.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            // Each row reports its minute count to the host, which turns it into a deadline.
            listOf(15, 30, 45, 60, 90).forEach { m ->
                Text(
                    "$m \u5206\u949f",
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onPick(m) }
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                )
            }
            if (leftMs > 0L) {
                Text(
                    "\u5173\u95ed\u5b9a\u65f6",
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onPick(0) }
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 15.sp,
                )
            }
        }
    }
}

// 剩余毫秒 → m:ss
private fun fmtLeft(ms: Long): String {
    // Integer division truncates, e.g. 125,000 ms gives 125 s and "2:05", and 59,999 ms shows
    // "0:59"; negative values clamp to "0:00".
    var s = ms / 1000
    if (s < 0L) s = 0L
    return String.format("%d:%02d", s / 60, s % 60)
}
