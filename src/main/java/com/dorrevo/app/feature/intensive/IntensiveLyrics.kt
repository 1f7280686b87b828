/*
 * Renders a scrollable lyrics list whose current sentence is enlarged and kept at a reading
 * position in the viewport. LyricsList picks a tier for each row and hands the list state to
 * FollowActive. FollowActive shares the anchor, following flag and last scrolled index across
 * three effects: one watches drags, one learns the anchor after a drag settles, and one scrolls to
 * the active sentence. LyricsRow chooses between plain text and SentenceText, which splits a
 * sentence into tokens and makes each word token a clickable link that reports its text.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.CopyableSentenceRow
import com.dorrevo.app.ui.theme.TmTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * 歌词列表——上下留出当前句上浮空间（topPad≈80% 高），allHighlighted 时不留；
 * 每句一行 [LyricsRow]，当前句放大加粗。
 */
@Composable
fun LyricsList(
    sentences: List<SentenceRow>, active: Int, allHighlighted: Boolean,
    onWord: (word: String, sentenceIndex: Int) -> Unit,
    onTapSentence: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    cnVisible: Boolean = false,
) {
    val listState = rememberLazyListState()
    // maxHeight from these constraints sizes the top and bottom padding, so the first and last
    // sentences can scroll up to the anchor.
    BoxWithConstraints(modifier) {
        // 上下都留出"当前句上浮空间"（≈80% 高）；allHighlighted 时不留。
        val topPad = if (allHighlighted) 0.dp else maxHeight * 0.8f
        // The sentence count is passed so that a longer or shorter list restarts the follow
        // effect.
        FollowActive(listState, active, sentences.size)
        // 底边缘渐隐：离屏合成后用 DstIn 渐变遮罩，底部 FADE_H 内淡出；contentPadding 底部多留 FADE_H。
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }.drawWithContent {
                drawContent()
                // fadeStart is the gradient fraction where fading begins. A 720 px list with a 72
                // px fade gives 0.9. A list shorter than the fade clamps to 0, so the whole list
                // fades.
                val fadeStart = 1f - (FADE_H.toPx() / size.height).coerceIn(0f, 1f)
                // DstIn keeps list pixels only where the gradient is opaque. The offscreen layer
                // makes that mask apply to the list's own pixels rather than to what lies behind
                // it.
                drawRect(Brush.verticalGradient(fadeStart to Color.Black, 1f to Color.Transparent), blendMode = BlendMode.DstIn)
            },
            contentPadding = PaddingValues(top = topPad, bottom = FADE_H + topPad),
            verticalArrangement = Arrangement.spacedBy((BODY_SP.value * 0.5f).dp),
        ) {
            // With active at -1, neither the equality nor the less-than test matches, so every row
            // is Upcoming.
            itemsIndexed(sentences) { i, s ->
                LyricsRow(
                    s, when { i == active -> LyricTier.Focus; i < active -> LyricTier.Done; else -> LyricTier.Upcoming },
                    allHighlighted, cnVisible, { w -> onWord(w, i) }, { onTapSentence(i) },
                )
            }
        }
    }
}

/**
 * 播放跟随：当前句变化后把它滚到视口 [anchor] 处（默认 0.5，即句中点居中）。
 * 用户拖动时暂停跟随，松手 4 秒后恢复；松手且滚动停下后按当前句位置更新锚点。
 */
@Composable
private fun FollowActive(listState: LazyListState, active: Int, count: Int) {
    // 是否跟随当前句：拖动开始时关闭，拖动结束/取消 4 秒后重新打开。
    var following by remember { mutableStateOf(true) }
    // A value of -1 means nothing has been scrolled to yet.
    var lastScrolled by remember { mutableIntStateOf(-1) }  //   上一次自动滚动到的索引，同句不重复滚
    // anchor is the fraction of the viewport height where the active sentence's centre is placed;
    // the drag-settle effect overwrites it.
    var anchor by remember { mutableFloatStateOf(0.5f) }
    // 用户拖动 → 暂停跟随。用 collectLatest：新事件立即取消上一轮的 4 秒等待。
    LaunchedEffect(listState) {
        // A new drag start cancels a pending 4-second delay, so following stays off while the user
        // keeps dragging.
        listState.interactionSource.interactions.collectLatest { i ->
            when (i) {
                is DragInteraction.Start -> following = false
                is DragInteraction.Stop, is DragInteraction.Cancel -> { delay(4000L); following = true }
                else -> {}
            }
        }
    }
    // Reading active through updated state lets the long-running collector below see the current
    // index without being restarted.
    val activeNow by rememberUpdatedState(active)
    // 拖动结束且滚动停下后学习阅读锚点：当前句中点在视口的相对位置 = anchor（夹 0.2–0.8 防极端）。
    LaunchedEffect(listState) {
        listState.interactionSource.interactions.collect { i ->
            if (i !is DragInteraction.Stop && i !is DragInteraction.Cancel) return@collect
            // A fling can continue after the finger lifts, so the anchor is measured only once
            // scrolling has fully stopped.
            snapshotFlow { listState.isScrollInProgress }.first { !it }
            val s = listState.layoutInfo
            val vp = s.viewportEndOffset - s.viewportStartOffset
            if (vp > 0) {
                // If the active sentence is off screen after the drag, the anchor is left
                // unchanged.
                val item = s.visibleItemsInfo.firstOrNull { it.index == activeNow } ?: return@collect
                // Offset 300, size 100, start 0 and viewport 1000 give an anchor of 0.35. A
                // sentence centred at 0.06 clamps to 0.2.
                anchor = ((item.offset + item.size / 2f - s.viewportStartOffset) / vp).coerceIn(0.2f, 0.8f)
            }
        }
    }
    // 当前句 / 跟随状态 / 句数变化 → 把当前句滚到锚点位；当前句不可见时先跳到它再对齐。
    LaunchedEffect(active, following, count) {
        if (!following) return@LaunchedEffect
        // Because lastScrolled is unchanged, following turning back on for the same sentence does
        // not pull the list back to it.
        if (active < 0 || active >= count || active == lastScrolled) return@LaunchedEffect
        // Waits for the first layout with a positive viewport height, since earlier layout info
        // has no items to measure.
        var s = snapshotFlow { listState.layoutInfo }.first { it.viewportEndOffset > it.viewportStartOffset }
        if (s.visibleItemsInfo.none { it.index == active }) {
            // The jump brings the item into the visible items, so the animated scroll below can
            // align it to the anchor.
            listState.scrollToItem(active)
            s = listState.layoutInfo
        }
        val item = s.visibleItemsInfo.firstOrNull { it.index == active } ?: return@LaunchedEffect
        val vp = s.viewportEndOffset - s.viewportStartOffset
        // target is the item's top offset that puts its centre at the anchor. Anchor 0.5, viewport
        // 1000 and size 100 give 450, so an item at 800 scrolls by 350.
        val target = anchor * vp + s.viewportStartOffset - item.size / 2f
        listState.animateScrollBy(item.offset - target, spring())
        // Recorded only after the animation finishes, so a key change that cancels this effect
        // leaves the sentence eligible for another scroll.
        lastScrolled = active
    }
}

/** 一行歌词——EN + 可选 CN，包在 [CopyableSentenceRow] 里（点按跳到该句）。
 *  Focus 或 allHighlighted 时 EN 走 [SentenceText]（可点词查词），其余为普通暗色文本。 */
@Composable
private fun LyricsRow(
    s: SentenceRow, tier: LyricTier, allHighlighted: Boolean, showCn: Boolean,
    onWord: (String) -> Unit, onSeek: () -> Unit,
) {
    val focus = tier == LyricTier.Focus
    val onThis = focus || allHighlighted
    val extra = TmTheme.extra
    val color = if (onThis) extra.lyricFocus else extra.lyricInactive
    // Inactive rows use the same colour for the English and Chinese lines.
    val cnColor = if (onThis) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f) else extra.lyricInactive
    // 上下各留 0.3 倍字号，EN 与 CN 间隔 0.1 倍字号。
    CopyableSentenceRow(s.en, s.cn, onSeek, Modifier.fillMaxWidth().padding(vertical = (BODY_SP.value * 0.3f).dp), label = "跳到这一句", verticalArrangement = Arrangement.spacedBy((BODY_SP.value * 0.1f).dp)) {
        if (onThis) {
            // In all-highlighted mode every row gets clickable words, but no row is enlarged or
            // bolded.
            SentenceText(s, onWord, color, focus && !allHighlighted)
        } else {
            Text(s.en, color = color, fontSize = BODY_SP, fontWeight = FontWeight.Normal, lineHeight = BODY_SP * 1.35f)
        }
        // A blank Chinese line is skipped, so it adds no spacing to the row.
        if (showCn && !s.cn.isBlank()) {
            // The Chinese line is 13.2 sp on the focused row and 12 sp otherwise.
            Text(s.cn, color = cnColor, fontSize = BODY_SP * (if (focus) 0.66f else 0.6f), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** 单句——用 [WordLookup.segment] 切词，关键词 / 仅查看词 / 普通词各用一种链接样式，点词查词；
 *  onThis 时放大加粗。 */
@Composable
fun SentenceText(
    row: SentenceRow, onWord: (String) -> Unit, en: Color = MaterialTheme.colorScheme.onSurface, onThis: Boolean = true,
) {
    val keyStyle = TextLinkStyles(SpanStyle(color = en, textDecoration = TextDecoration.Underline))
    val viewStyle = TextLinkStyles(SpanStyle(color = en.copy(alpha = 0.78f), textDecoration = TextDecoration.Underline))
    val plainStyle = TextLinkStyles(SpanStyle())
    // Segmentation reruns only when the sentence text or either word list changes.
    val toks = remember(row.en, row.keyWords, row.viewWords) { WordLookup.segment(row.en, row.keyWords, row.viewWords) }
    val text = buildAnnotatedString {
        for (tk in toks) {
            // Tokens without a word are appended without a link, so they cannot be clicked.
            if (tk.word == null) {
                append(tk.text)
            } else {
                // plainWord takes precedence over viewOnly. A token with neither flag gets the
                // underlined key style.
                val styles = if (tk.plainWord) plainStyle else if (tk.viewOnly) viewStyle else keyStyle
                // The callback receives the token's displayed text.
                withLink(LinkAnnotation.Clickable("word", styles) { onWord(tk.text) }) { append(tk.text) }
            }
        }
    }
    // A focused sentence uses 24.8 sp with a 1.3 line-height factor, about 32.2 sp. Other
    // sentences use 20 sp with a 1.35 factor, which is 27 sp.
    Text(
        text,
        color = en,
        fontSize = if (onThis) BODY_SP * 1.24f else BODY_SP,
        fontWeight = if (onThis) FontWeight.Bold else FontWeight.Normal,
        lineHeight = (if (onThis) BODY_SP * 1.24f else BODY_SP) * (if (onThis) 1.3f else 1.35f),
    )
}

/** 歌词正文字号（绝对 sp）。 */
val BODY_SP = 20.sp
/** 歌词列表底部边缘渐隐高度。 */
private val FADE_H = 72.dp
