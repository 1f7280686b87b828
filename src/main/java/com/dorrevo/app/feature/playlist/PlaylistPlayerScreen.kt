/*
 * Renders a stateless playlist player screen in Compose: every value arrives as a parameter and
 * every user action leaves through a callback. PlaylistPlayerScreen stacks a top bar, the sentence
 * list, a variant toggle, a progress bar, transport buttons and a bottom bar. Playback position,
 * duration and sentence start times flow into lineProgress, which yields a 0..1 fill for the
 * active sentence, and KaraokeLine spreads that fill over word weights to colour words. PlayerBody
 * records where the user leaves the active sentence after scrolling and scrolls each new active
 * sentence back to that spot. PlayerProgress holds local scrub state that overrides the playback
 * position while a drag is in progress.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.core.content.Manifest
import com.dorrevo.app.feature.intensive.WordLookup
import com.dorrevo.app.ui.CnSubtitleToggle
import com.dorrevo.app.ui.theme.ThemeStore
import com.dorrevo.app.ui.theme.ambientTintsFor

/**
 * 播放身体：整句列表放在一个 `LazyColumn` 里，上下各留出一段空白，
 * 当前句随 [activeIdx] 自动滚动到位；词可点击，点词 → [onTapWord]。
 */
@Composable
private fun PlayerBody(
    lines: List<Manifest.Sentence>,
    activeIdx: Int,
    playOffsetsSec: List<Double>,
    positionMs: Long,
    durationMs: Long,
    onTapSentence: (Int) -> Unit,
    onTapWord: (Int, String) -> Unit,
    cnVisible: Boolean,
    alwaysKaraoke: Boolean,
    readerMode: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The two effects and the LazyColumn share this single list state, and both effects read their
    // geometry from its layoutInfo.
    val listState = rememberLazyListState()

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Eighty percent of the available height is used as both top and bottom content padding,
        // so the first and last sentences can also be scrolled away from the list edges toward the
        // recorded focus position.
        val padV = maxHeight * 0.8f
        // Starts at 0.5, the viewport centre. The scroll-stop collector writes it, and the
        // activeIdx effect reads it.
        var focusFraction by remember { mutableFloatStateOf(0.5f) }
        // The collector below is keyed only on listState and never restarts, so it reads activeIdx
        // through this updated state to see the current sentence rather than the one from its
        // first launch.
        val currentIdx by rememberUpdatedState(activeIdx)
        // 滚动停下时记下当前句在视口中的纵向位置
        LaunchedEffect(listState) {
            // The flow emits each time scrolling starts or stops, and only the stop case is
            // handled. The animated scroll started by the activeIdx effect also toggles this flag,
            // so the fraction is re-measured after each automatic scroll too.
            snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
                if (scrolling) return@collect
                val info = listState.layoutInfo
                // If the active sentence is scrolled out of view, the previous fraction is kept
                // unchanged.
                val item = info.visibleItemsInfo.firstOrNull { it.index == currentIdx } ?: return@collect
                val viewport = info.viewportEndOffset - info.viewportStartOffset
                // The viewport is zero before the first layout, and this guard prevents dividing
                // by it.
                if (viewport > 0) {
                    // Records where the active sentence's centre sits, as a fraction of the
                    // viewport height. For example, a viewport of 1000 px with the item 600 px
                    // below the viewport top and size 100 gives 650 / 1000 = 0.65.
                    focusFraction = ((item.offset - info.viewportStartOffset + item.size / 2f) / viewport).coerceIn(0f, 1f)
                }
            }
        }
        // 切句时把当前句滚到记下的位置
        LaunchedEffect(activeIdx) {
            // An index outside the list, such as -1 before playback starts, skips scrolling
            // entirely.
            if (activeIdx in lines.indices) {
                val info = listState.layoutInfo
                val viewport = info.viewportEndOffset - info.viewportStartOffset
                // The item's size is known only if it is currently visible; otherwise 0 is used,
                // and the centre correction drops out. For example, itemSize 100,
                // viewportStartOffset -800 (from 800 px of top padding), viewport 1000 and
                // fraction 0.5 give a scroll offset of 50 + 800 - 500 = 350.
                val itemSize = info.visibleItemsInfo.firstOrNull { it.index == activeIdx }?.size ?: 0
                // The offset places the item's centre at the recorded fraction of the viewport
                // height. The sentence therefore returns to wherever the user last left it.
                listState.animateScrollToItem(
                    activeIdx,
                    (itemSize / 2f - info.viewportStartOffset - viewport * focusFraction).toInt(),
                )
            }
        }
        // Because the effect is keyed on activeIdx, a new sentence cancels any scroll animation
        // still running for the previous one.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(20.dp, padV, 20.dp, padV),
        ) {
            // Sentences before the active one are drawn fully in the done colour, and later ones
            // fully in the pending colour. The active sentence fills gradually only in the
            // always-karaoke variant or in reader mode; otherwise it is shown fully done at once.
            itemsIndexed(lines) { i, s ->
                val lp = when {
                    i < activeIdx -> 1f
                    i > activeIdx -> 0f
                    alwaysKaraoke || readerMode -> lineProgress(playOffsetsSec, i, positionMs, durationMs)
                    else -> 1f
                }
                // Tapping anywhere in the sentence row reports the sentence index. Word taps are
                // delivered separately through link annotations inside KaraokeLine.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onTapSentence(i) }
                        .padding(vertical = 8.dp),
                ) {
                    KaraokeLine(
                        text = s.en,
                        lineProgress = lp,
                        doneColor = MaterialTheme.colorScheme.onBackground,
                        todoColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        onWordTap = { word -> onTapWord(i, word) },
                    )
                    // The Chinese line is drawn only when the toggle is on and the sentence
                    // actually has Chinese text.
                    if (cnVisible && s.cn.isNotBlank()) {
                        Text(s.cn, Modifier.padding(top = 3.dp), MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}


/** 底部栏：循环（点击换模式）·倍速（打开选速）·睡眠定时·播单。 */
@Composable
private fun PlayerBottomBar(
    loopMode: PlaylistLoopMode,
    onToggleLoop: () -> Unit,
    speed: Float,
    onOpenRate: () -> Unit,
    timerLabel: String,
    onOpenTimer: () -> Unit,
    onOpenPlaylist: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Each loop mode gets its own icon, while the caption comes from the mode's label.
        val icon = when (loopMode) {
            PlaylistLoopMode.List -> Icons.Filled.Repeat
            PlaylistLoopMode.Single -> Icons.Filled.RepeatOne
            PlaylistLoopMode.Sentence -> Icons.Filled.Replay
        }
        BottomActionIcon(icon = icon, label = loopMode.label, onClick = onToggleLoop)
        // Speed is shown as formatted text rather than an icon, so this slot uses the text variant
        // of the action.
        BottomAction(top = fmtRate(speed), bottom = "倍速", onClick = onOpenRate)
        BottomActionIcon(icon = Icons.Filled.Bedtime, label = timerLabel, onClick = onOpenTimer)
        BottomActionIcon(icon = Icons.AutoMirrored.Filled.QueueMusic, label = "播单", onClick = onOpenPlaylist)
    }
}

/** 底部动作：上方大字、下方小标签。 */
@Composable
private fun BottomAction(top: String, bottom: String, onClick: () -> Unit) {
    // The bottom caption doubles as the accessibility click label.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClickLabel = bottom, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(top, color = MaterialTheme.colorScheme.onBackground, fontSize = 19.sp)
        Spacer(Modifier.height(3.dp))
        Text(bottom, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}

/** 底部动作：上方图标、下方小标签。 */
@Composable
private fun BottomActionIcon(icon: ImageVector, label: String, onClick: () -> Unit) {
    // The same label serves as the icon's content description, the click label and the visible
    // caption.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClickLabel = label, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            icon,
            label,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(Modifier.height(4.dp))
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}

/**
 * Rounds to one decimal place and drops a trailing ".0". For example, 1.0 gives "1×"; 1.25 gives
 * Math.round(12.5) = 13 and then "1.3×"; 0.75 rounds to 8 and gives "0.8×".
 */
fun fmtRate(s: Float): String {
    val r = Math.round(s * 10) / 10f
    return if (r == r.toInt().toFloat()) "${r.toInt()}×" else "${r}×"
}

/** 顶部栏：收起按钮居左、Day·中英标题居中、中文字幕开关居右。 */
@Composable
private fun PlayerTopBar(
    day: Int?,
    titleCn: String,
    titleEn: String,
    cnVisible: Boolean,
    onToggleCn: () -> Unit,
    onCollapse: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.ExpandMore,
            "收起播放器",
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClickLabel = "收起播放器", onClick = onCollapse)
                .padding(10.dp)
                .size(28.dp),
            tint = MaterialTheme.colorScheme.onBackground,
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null day produces empty text instead of removing the Text, so the chapter slot
            // stays in the layout.
            val chapterText = day?.let { "Day $it" } ?: ""

            Text(
                text = chapterText,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 21.sp,
                fontWeight = FontWeight.Medium,
            )
            // The Chinese and English titles are each omitted when blank, so the column shrinks to
            // whatever is present.
            if (titleCn.isNotBlank()) {
                Text(
                    text = titleCn,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
            if (titleEn.isNotBlank()) {
                Text(
                    text = titleEn,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
        CnSubtitleToggle(cnVisible, onToggleCn)
    }
}

/** 中央传输区：上一课·播放/暂停大圆·下一课。 */
@Composable
private fun PlayerTransport(
    playing: Boolean,
    onPlayPause: () -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransportIcon(Icons.Filled.SkipPrevious, "上一课", onPrev)
        Spacer(Modifier.width(24.dp))
        // The central 68 dp circle's icon and click label both switch with the playing flag.
        Box(
            modifier = Modifier
                .size(68.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary)
                .clickable(onClickLabel = if (playing) "暂停" else "播放", onClick = onPlayPause),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                if (playing) "暂停" else "播放",
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
        Spacer(Modifier.width(24.dp))
        TransportIcon(Icons.Filled.SkipNext, "下一课", onNext)
    }
}

/**
 * Gives a 44 dp circular touch target around a 30 dp icon, with the label used for both
 * accessibility and the click action.
 */
@Composable
private fun TransportIcon(icon: ImageVector, label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .clickable(onClickLabel = label, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            icon,
            label,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/** 变体一键切换：居中胶囊，点击即切换。 */
@Composable
private fun VariantToggle(
    variant: PlaylistVariant,
    onPickVariant: (PlaylistVariant) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(3.dp),
        ) {
            // One segment is drawn for every PlaylistVariant entry, so a new entry appears here
            // automatically. The selected entry gets the primary background, and tapping it again
            // still calls onPickVariant.
            PlaylistVariant.entries.forEach { v ->
                val on = v == variant
                Text(
                    text = v.label,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(if (on) MaterialTheme.colorScheme.primary else Color.Transparent)
                        .clickable(onClick = { onPickVariant(v) })
                        .padding(horizontal = 20.dp, vertical = 7.dp),
                    color = if (on) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/** 播放进度条：可拖动或点击跳转，下方显示已播时间与剩余时间。 */
@Composable
private fun PlayerProgress(positionMs: Long, durationMs: Long, onSeek: (Long) -> Unit) {
    // While true, the bar follows scrubValue instead of the playback position, so incoming
    // position updates do not pull the thumb away from the finger.
    var scrubbing by remember { mutableStateOf(false) }
    var scrubValue by remember { mutableFloatStateOf(0f) }
    // Starts at 1 and is clamped to at least 1 on every size change, so the x / widthPx divisions
    // never divide by zero.
    var widthPx by remember { mutableFloatStateOf(1f) }
    // Gives 0 when the duration is unknown or zero. For example, 30000 of 120000 ms gives 0.25.
    val fraction = if (durationMs > 0L) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
    val shown = if (scrubbing) scrubValue else fraction
    val accent = MaterialTheme.colorScheme.secondary

    // 按横坐标换算进度并跳转
    fun commit(x: Float) {
        val v = (x / widthPx).coerceIn(0f, 1f)
        scrubbing = false
        if (durationMs > 0L) {
            onSeek((v * durationMs).toLong())
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .onSizeChanged { widthPx = it.width.toFloat().coerceAtLeast(1f) }
                .pointerInput(durationMs) {
                    // A drag starts scrubbing at the touch point, updates scrubValue on every move
                    // and seeks once on release. A cancelled drag only ends scrubbing and performs
                    // no seek.
                    detectHorizontalDragGestures(
                        onDragStart = { offset ->
                            scrubbing = true
                            scrubValue = (offset.x / widthPx).coerceIn(0f, 1f)
                        },
                        onDragEnd = { commit(scrubValue * widthPx) },
                        onDragCancel = { scrubbing = false },
                    ) { change, _ ->
                        scrubValue = (change.position.x / widthPx).coerceIn(0f, 1f)
                    }
                }
                .pointerInput(durationMs) {
                    // A tap sets the shown fraction and seeks immediately. It is detected in its
                    // own pointerInput, separate from dragging.
                    detectTapGestures(onTap = { offset ->
                        scrubValue = (offset.x / widthPx).coerceIn(0f, 1f)
                        commit(offset.x)
                    })
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
            // The filled part is drawn over the full-width track, with its width set to the shown
            // fraction.
            Box(
                Modifier
                    .fillMaxWidth(shown)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(accent)
            )
            // The thumb is shifted left by half of its 20 dp size so that its centre sits on the
            // current position. At 0 it therefore extends half its width past the start of the
            // track.
            Box(
                modifier = Modifier
                    .offset(x = with(LocalDensity.current) { (widthPx * shown).toDp() } - 10.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(accent.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(accent)
                )
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // Both labels are derived from the shown fraction, so they follow the finger while
            // scrubbing. For example, 0.25 of 120000 ms shows "00:30" and "-01:30".
            val shownMs = (shown * durationMs).toLong()
            Text(
                fmtTime(shownMs),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
            Spacer(Modifier.weight(1f))
            // The remaining time is left empty when no duration is known.
            Text(
                if (durationMs > 0L) "-${fmtTime(durationMs - shownMs)}" else "",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}

/**
 * 播放页整体：纵向 顶栏 → 句列表(weight1) → 变体切换 → 进度条 → 传输区 → 底部栏。
 * 点词 → [onTapWord]。
 */
@Composable
fun PlaylistPlayerScreen(
    day: Int?,
    titleCn: String,
    titleEn: String,
    sentences: List<Manifest.Sentence>,
    activeIdx: Int,
    magnifierOn: Boolean = false,
    starts: List<Double>,
    onTapSentence: (Int) -> Unit,
    onTapWord: (Int, String) -> Unit,
    cnVisible: Boolean,
    onToggleCn: () -> Unit,
    variant: PlaylistVariant,
    onPickVariant: (PlaylistVariant) -> Unit,
    positionMs: Long,
    durationMs: Long,
    onSeek: (Long) -> Unit,
    playing: Boolean,
    onPlayPause: () -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    loopMode: PlaylistLoopMode,
    onToggleLoop: () -> Unit,
    speed: Float,
    onOpenRate: () -> Unit,
    timerLabel: String,
    onOpenTimer: () -> Unit,
    onOpenPlaylist: () -> Unit,
    onCollapse: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // 环境底色：取当前主题的 ambientTints，按天号挑一档做竖向渐变
    val theme by ThemeStore.current.collectAsState()
    // Reading the theme through collectAsState recomposes the screen, and so swaps the ambient
    // tints, whenever the theme changes.
    val ambient = ambientTintsFor(theme)
    // The solid background is painted first and the gradient on top of it. Both come before
    // systemBarsPadding, so they cover the area behind the system bars while the content stays
    // inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .background(ambientBrush(day, ambient))
            .systemBarsPadding(),
    ) {
        PlayerTopBar(day, titleCn, titleEn, cnVisible, onToggleCn, onCollapse)
        // The Native variant always fills the active sentence gradually.
        val alwaysKtv = variant == PlaylistVariant.Native
        // With weight 1 the sentence list takes all the height left over after the fixed-height
        // bars around it.
        PlayerBody(
            lines = sentences,
            activeIdx = activeIdx,
            playOffsetsSec = starts,
            positionMs = positionMs,
            durationMs = durationMs,
            onTapSentence = onTapSentence,
            onTapWord = onTapWord,
            cnVisible = cnVisible,
            alwaysKaraoke = alwaysKtv,
            readerMode = magnifierOn,
            modifier = Modifier.weight(1f),
        )
        VariantToggle(variant = variant, onPickVariant = onPickVariant)
        Spacer(Modifier.height(6.dp))
        PlayerProgress(positionMs = positionMs, durationMs = durationMs, onSeek = onSeek)
        PlayerTransport(playing = playing, onPlayPause = onPlayPause, onPrev = onPrev, onNext = onNext)
        PlayerBottomBar(
            loopMode = loopMode,
            onToggleLoop = onToggleLoop,
            speed = speed,
            onOpenRate = onOpenRate,
            timerLabel = timerLabel,
            onOpenTimer = onOpenTimer,
            onOpenPlaylist = onOpenPlaylist,
        )
    }
}

/**
 * 环境底色：按 dayIndex 稳定挑一档 ambient 色 → 竖向渐变：顶部该色、45% 起透明。
 * 无天号或无色时整块透明。
 */
private fun ambientBrush(dayIndex: Int?, tints: List<Color>): Brush {
    // The double modulo keeps the index in range for negative days. For example, day -1 with 3
    // tints gives (-1 + 3) % 3 = 2, and day 7 gives 1.
    if (dayIndex != null && tints.isNotEmpty()) {
        val pick = ((dayIndex % tints.size) + tints.size) % tints.size
        val mid = tints[pick]
        return Brush.verticalGradient(
            0f to mid,
            0.45f to Color.Transparent,
            1f to Color.Transparent,
        )
    }
    // With no day or no tints, a fully transparent gradient is returned, leaving only the solid
    // background visible.
    return Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
}

/** 单句逐字着色：按播放进度给词上色，词可点击，点词 → [onWordTap]。 */
@Composable
internal fun KaraokeLine(
    text: String,
    lineProgress: Float,
    doneColor: Color,
    todoColor: Color,
    onWordTap: (String) -> Unit,
) {
    // Segmentation is recomputed only when the text changes, and is called with two empty sets.
    val tokens = remember(text) { WordLookup.segment(text, emptySet(), emptySet()) }

    // The annotated string is rebuilt on every progress change. For example, tokens "Hi", ", ",
    // "there" have weights 3, 0 and 6 (total 9). At progress 0.5, doneTotal is 4.5: "Hi" needs 1.5
    // and is done, ", " needs 3 and is done, and "there" needs 6 and is not done.
    val annotated = remember(tokens, lineProgress, doneColor, todoColor, onWordTap) {
        // 每个词按字符数 +1 计权，非词 token 计 0
        val counts = tokens.map { if (it.word != null) it.text.length + 1.0 else 0.0 }
        val total = counts.sum()
        // 已播到的计权位置；总量不足 1 时按 1 计
        val doneTotal = lineProgress * (if (total < 1.0) 1.0 else total)
        buildAnnotatedString {
            var offset = 0.0
            tokens.forEachIndexed { i, token ->
                // 词播过一半即着已播色
                val done = doneTotal >= offset + counts[i] * 0.5
                val style = SpanStyle(color = if (done) doneColor else todoColor)
                if (token.word == null) {
                    withStyle(style) { append(token.text) }
                } else {
                    // Each word becomes a clickable link tagged "pm-word" that reports its own
                    // text. PLAIN_LINK adds no style of its own, so the colour comes only from the
                    // inner span.
                    withLink(LinkAnnotation.Clickable("pm-word", PLAIN_LINK) { onWordTap(token.text) }) {
                        withStyle(style) { append(token.text) }
                    }
                }
                offset += counts[i]
            }
        }
    }

    Text(
        text = annotated,
        fontSize = 19.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 19.sp * 1.35f,
    )
}

// 词链接不带额外样式，颜色完全由逐字着色决定。
private val PLAIN_LINK = TextLinkStyles(SpanStyle())
// ─── 辅助函数 ───────────────────────────────────────────────────────────────

/** 毫秒 → "MM:SS"。 */
private fun fmtTime(ms: Long): String {
    // Negative values are clamped to 0. Minutes are not wrapped into hours: 125000 ms gives
    // "02:05", and 3700000 ms gives "61:40".
    val s = if (ms < 0) 0L else ms
    val sec = s / 1000
    return "%02d:%02d".format(sec / 60, sec % 60)
}

/**
 * 当前句填充进度：0=句首、1=句尾。
 * 下一句起点缺省时用 [durationMs] 作句尾。
 */
internal fun lineProgress(offsetsSec: List<Double>, index: Int, positionMs: Long, durationMs: Long): Float {
    // A sentence without a start time reports 0. For example, starts [0, 4.0, 9.0] at index 1 and
    // position 6500 ms give (6500 - 4000) / (9000 - 4000) = 0.5.
    val start = offsetsSec.getOrNull(index) ?: return 0f
    val startMs = start * 1000
    val nextStart = offsetsSec.getOrNull(index + 1)
    // The last sentence has no next start, so it ends at the track duration.
    val endMs = nextStart?.let { it * 1000 } ?: durationMs.toDouble()
    // An empty or inverted span, such as duration 0 on the last sentence, yields 0 instead of
    // dividing by zero or a negative length.
    if (endMs <= startMs) return 0f
    return ((positionMs - startMs) / (endMs - startMs)).coerceIn(0.0, 1.0).toFloat()
}
