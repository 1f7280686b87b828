/*
 * Renders a lesson list with a two-tab switch between learned and locked lessons, drawn from state
 * collected from LessonListViewModel. The screen loads on entry and whenever guest changes, shows
 * cached title translations first and refreshes them once, and sends each row tap to one of four
 * outcomes: open the lesson, unlock the previous day, prompt a guest to register, or show a
 * two-second toast. Unlocking happens in two steps: vm.unlockNext starts it, the view model later
 * sets unlockedTo, and an effect opens that lesson and calls consumeUnlocked. LessonRowItem and
 * SegTab only draw what they receive and report clicks upward.
 */
package com.dorrevo.app.feature.lesson

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorrevo.app.ui.TOUCH_MIN
import com.dorrevo.app.ui.TmError
import kotlinx.coroutines.delay

// 生活口语 课程列表（顶部切换 已学 / 未学，同一列表页内切换）。
// 锁 = 完成上一课才解锁；点未解锁的行 → toast；点「解锁」→ 解锁后打开该课。
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LessonListScreen(
    guest: Boolean,
    onOpenLesson: (String) -> Unit,
    onRegisterPrompt: () -> Unit, // 访客点「未学」里的课 → 注册引导
    vm: LessonListViewModel = viewModel(),
) {
    // Each new state emission recomposes the screen, and every branch below reads this one
    // snapshot s.
    val s by vm.state.collectAsState()
    // Keyed on guest, so the load reruns only when the guest flag changes, not on every
    // recomposition.
    LaunchedEffect(guest) { vm.load(guest) }
    // 解锁成功 → 打开该课
    LaunchedEffect(s.unlockedTo) { s.unlockedTo?.let { onOpenLesson(it); vm.consumeUnlocked() } }

    // 课名中译：先显示本地缓存，刷新后再更新
    val ctx = LocalContext.current
    // Seeded from the local cache so rows have translated names before the network refresh
    // finishes.
    var titles by remember { mutableStateOf(LessonTitles.peek(ctx)) }
    // Keyed on Unit, so this runs once while the screen stays in composition; re-reading the cache
    // after refresh assigns new titles and recomposes the rows.
    LaunchedEffect(Unit) {
        LessonTitles.refresh(ctx); titles = LessonTitles.peek(ctx)
    }
    // A null toast means nothing is shown; any non-null string is drawn over the bottom of the
    // screen.
    var toast by remember { mutableStateOf<String?>(null) }
    // Keyed on the message, so a different message cancels the pending delay and restarts the full
    // 2000 ms, while setting the same string again does not restart the timer.
    LaunchedEffect(toast) { if (toast != null) { delay(2000); toast = null } }

    // Box lets the toast at the end overlay the column instead of taking layout space.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(12.dp))
            Text("生活口语", modifier = Modifier.fillMaxWidth(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            if (guest) {
                Spacer(Modifier.height(6.dp))
                Text("体验中 · 第一课免费，注册后解锁更多", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.height(10.dp))

            // 顶部切换：已学 ↔ 未学
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(4.dp),
            ) {
                // Both tab counts come from the full lists, so each tab shows its size whichever
                // tab is selected.
                SegTab("已学", s.learned.size, s.tab == LessonTab.LEARNED, Modifier.weight(1f)) { vm.setTab(LessonTab.LEARNED) }
                SegTab("未学", s.locked.size, s.tab == LessonTab.LOCKED, Modifier.weight(1f)) { vm.setTab(LessonTab.LOCKED) }
            }
            Spacer(Modifier.height(10.dp))

            // The spinner and the full-screen error replace the content only when both lists are
            // empty; with data present, loading shows through the pull-to-refresh indicator and an
            // error shows as a banner above the list.
            when {
                s.loading && s.learned.isEmpty() && s.locked.isEmpty() -> CircularProgressIndicator()
                s.error != null && s.learned.isEmpty() && s.locked.isEmpty() -> TmError(s.error!!) { vm.load(guest) }
                else -> {
                    s.error?.let { TmError(it) { vm.load(guest) } }
                    // 按当前标签取列表
                    val rows = if (s.tab == LessonTab.LEARNED) s.learned else s.locked
                    // An empty current tab shows a hint instead of the list, which also removes
                    // pull-to-refresh for that tab.
                    if (rows.isEmpty()) {
                        EmptyHint(s.tab, guest, s.guestLockedUnavailable)
                    } else {
                        // 列表底部渐隐到背景色
                        val fade = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.88f to Color.Transparent,
                            1f to MaterialTheme.colorScheme.background,
                        )
                        // weight(1f) gives the list only the remaining height, so the unlockError
                        // text below stays on screen; the refresh spinner follows s.loading.
                        PullToRefreshBox(isRefreshing = s.loading, onRefresh = { vm.load(guest) }, modifier = Modifier.fillMaxWidth().weight(1f)) {
                            // The gradient is transparent over the top 88% and blends into the
                            // background over the last 12%; it is drawn after drawContent, so it
                            // covers the items.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize().drawWithContent { drawContent(); drawRect(fade) },
                                verticalArrangement = Arrangement.spacedBy(9.dp),
                            ) {
                                // Rows are keyed by id so item state follows the lesson when the
                                // lists reload, and ids must be unique within one list.
                                items(rows, key = { it.id }) { row ->
                                    // 仅登录用户在「未学」里可操作：可进入＝本课 id；可解锁＝前一天的 id
                                    val unlockId = if (guest || s.tab != LessonTab.LOCKED) null else when (row.unlockKind) {
                                        UnlockKind.ENTER -> row.id
                                        // The target is built from the day number, not read from
                                        // another row: dayNumber 5 unlocks "day4".
                                        UnlockKind.COMPLETE -> "day${row.dayNumber - 1}"
                                        else -> null
                                    }
                                    // Non-null only for a signed-in user on the locked tab whose
                                    // row is ENTER or COMPLETE; ENTER opens at once, while
                                    // COMPLETE passes both the previous-day id and this row's id
                                    // to unlockNext.
                                    val unlockAction: (() -> Unit)? = unlockId?.let { uid ->
                                        // 进入 = 直接打开；解锁 = 先解锁再由 unlockedTo 打开
                                        if (row.unlockKind == UnlockKind.ENTER) { { vm.noteLessonOpened(row); onOpenLesson(row.id) } } else { { vm.unlockNext(uid, row.id) } }
                                    }
                                    // The click order decides the outcome: a guest on the locked
                                    // tab is always sent to registration, then any unlock action
                                    // runs, so tapping a COMPLETE row anywhere behaves like its
                                    // button; unlocking is true only for the row whose computed id
                                    // matches s.unlocking.
                                    LessonRowItem(
                                        row, titles, guest = s.tab == LessonTab.LOCKED && guest, onClick = {
                                            when {
                                                guest && s.tab == LessonTab.LOCKED -> onRegisterPrompt()
                                                unlockAction != null -> unlockAction()
                                                // Rows still LOCKED get only this explanation and no
                                                // navigation.
                                                row.unlockKind == UnlockKind.LOCKED -> toast = "按顺序学，学完前面的课才会解锁这一课"
                                                else -> { vm.noteLessonOpened(row); onOpenLesson(row.id) }
                                            }
                                        }, unlockAction = unlockAction, unlocking = unlockId != null && unlockId == s.unlocking,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Shown under the list whenever the view model holds an unlock error, independent of
            // the tab.
            s.unlockError?.let {
                HorizontalDivider(Modifier.padding(vertical = 8.dp))
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Drawn last in the Box, so the toast sits above the list and the tabs.
        toast?.let {
            Text(
                it,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 40.dp).clip(RoundedCornerShape(20.dp))
                    .background(Color.Black.copy(alpha = 0.78f)).padding(horizontal = 18.dp, vertical = 11.dp),
                color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium,
            )
        }
    }
}

// 当前标签下列表为空时的提示；访客在「未学」拿不到列表时引导注册
@Composable
private fun EmptyHint(tab: LessonTab, guest: Boolean, guestLockedUnavailable: Boolean) {
    // The registration hint needs all three conditions; a guest whose locked list is empty without
    // guestLockedUnavailable gets the caught-up message instead.
    val hint =
        if (tab == LessonTab.LOCKED && guest && guestLockedUnavailable) "注册后即可看到全部课程\n（完整课程列表待接入，见 NATIVE-DELTA A5）"
        else if (tab == LessonTab.LEARNED) "还没有完成的课程\n先去主页学一节 →" else "已经学到最新一课了，\n明天再来解锁新课 →"
    Text(hint, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Draws one lesson row: day badge, titles, status line, duration, and a trailing button, lock or
 * arrow.
 */
@Composable
private fun LessonRowItem(r: LessonRow, titles: Map<String, LessonTitles.Entry?>, guest: Boolean, onClick: () -> Unit, unlockAction: (() -> Unit)? = null, unlocking: Boolean = false) {
    val openable = r.openable
    // A missing entry leaves e null, which falls back to r.title below.
    val e = titles[r.id]
    // 主标题优先用 te，否则取标题的中文部分；副行取 t 的中文部分，与主标题相同则不显示
    val zh = e?.te?.takeIf { it.isNotBlank() } ?: LessonTitles.cnOnly(e?.t ?: r.title)
    // Trace: if te is blank, zh becomes cnOnly(t), the same as en, so the second line is hidden;
    // the second line appears only when te is non-blank and differs from cnOnly(t).
    val en = e?.t?.let(LessonTitles::cnOnly)?.takeIf { it.isNotBlank() && it != zh }
    // The whole row is clickable even when locked; its background drops to 45% alpha when the
    // lesson is not openable.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = TOUCH_MIN).clip(RoundedCornerShape(16.dp))
            .background(if (openable) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge is tinted with the tertiary colour only for ENTER rows, matching the day
        // number colour below.
        Box(
            modifier = Modifier.width(42.dp).heightIn(min = 40.dp).clip(RoundedCornerShape(10.dp))
                .background(if (r.unlockKind == UnlockKind.ENTER) MaterialTheme.colorScheme.tertiary.copy(alpha = 0.16f) else MaterialTheme.colorScheme.surface)
                .alpha(if (!openable) 0.55f else 1f).padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("DAY", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 8.5.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.8.sp, lineHeight = 10.sp)
                // Pads to two digits: day 7 shows as "07", while day 12 is unchanged.
                Text("${r.dayNumber}".padStart(2, '0'), color = if (r.unlockKind == UnlockKind.ENTER) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f).alpha(if (!openable) 0.55f else 1f)) {
            Text(zh, fontSize = 15.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp)
            // 副行
            if (en != null) {
                Spacer(Modifier.height(2.dp))
                Text(en, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp, lineHeight = 14.sp)
            }
            // The status line follows this precedence: guest, then in progress, then the unlock
            // kind of an uncompleted lesson; completed lessons get no status line.
            val sub = when {
                guest -> "注册后解锁"
                r.inProgress -> "学习中"
                !r.completed -> when (r.unlockKind) { UnlockKind.COMPLETE -> "再学一天 · 可提前解锁"; UnlockKind.ENTER -> "可学习"; else -> null }
                else -> null
            }
            if (sub != null) { Spacer(Modifier.height(3.dp)); Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f), fontSize = 10.sp, lineHeight = 12.sp) }
        }
        // The duration appears only when the row carries a minute count.
        r.minutes?.let {
            Spacer(Modifier.width(8.dp))
            Text("${it} mins", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, fontWeight = FontWeight.Medium)
        }
        // The trailing slot is exclusive: the action button if there is one, otherwise a lock for
        // rows that are not openable, otherwise an arrow; the button is disabled and shows an
        // ellipsis while its unlock is pending.
        Spacer(Modifier.width(8.dp))
        // 行尾：操作按钮、锁图标或箭头
        if (unlockAction != null) Text(
            when { unlocking -> "…"; r.unlockKind == UnlockKind.COMPLETE -> "解锁"; else -> "进入" },
            modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.primary)
                .clickable(enabled = !unlocking, onClick = unlockAction).padding(horizontal = 16.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.Medium,
        ) else if (!openable) Text("🔒", fontSize = 13.sp)
        else Box(Modifier.clearAndSetSemantics { }) {
            // The chevron is wrapped with cleared semantics, so accessibility services skip it as
            // decoration.
            Text("›", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 15.sp)
        }
    }
}

// 顶部切换标签（已学 / 未学）
@Composable
private fun SegTab(label: String, count: Int, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The selected tab fills with the primary colour, and label and count switch to onPrimary for
    // contrast.
    Box(
        modifier = modifier.clip(RoundedCornerShape(9.dp)).background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent).clickable(onClick = onClick).padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        val color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = color, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.width(6.dp))
            // The monospace font keeps the count the same width as it changes, so the label does
            // not shift.
            Text(count.toString(), color = color.copy(alpha = 0.85f), fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace)
        }
    }
}
