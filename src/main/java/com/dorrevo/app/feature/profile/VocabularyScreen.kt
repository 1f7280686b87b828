/*
 * Shows the saved-word list. On entering composition it calls openClips and load, and it calls
 * closeClips when the screen leaves composition. It then redraws from the view model's state flow.
 * Typing, lesson filtering, sort order, collapsing a group, speaking and deleting all go back to
 * the view model as calls. The screen only reads derived fields such as visible, grouped,
 * filterLabel and sortableGroups. When grouped is null the words are drawn as one flat list.
 * Otherwise each group gets a header row, followed by its words unless its lesson id is in the
 * collapsed set.
 */
package com.dorrevo.app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorrevo.app.core.dict.PhoneticKt.phoneticForDisplay
import com.dorrevo.app.feature.vocabulary.SavedWord
import com.dorrevo.app.feature.vocabulary.VocabGroup
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel
import com.dorrevo.app.feature.vocabulary.VocabularyViewModelKt.lessonLabelOf
import com.dorrevo.app.ui.TOUCH_MIN
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmScreen
import com.dorrevo.app.ui.TmSubtle
import com.dorrevo.app.ui.TmTitle
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmError
import kotlinx.coroutines.delay

/** 分组条：日期标签 + 课程标题 + 词数 + 折叠箭头，点一下展开 / 收起这一课。 */
@Composable
private fun GroupHeader(group: VocabGroup, collapsed: Boolean, onToggle: () -> Unit) {
    // The collapsed flag only changes the click label and the arrow glyph. The caller decides
    // whether the group's word rows are emitted.
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
            .clickable(
                onClickLabel = if (collapsed) "展开这一课" else "收起这一课",
                role = Role.Button,
                onClick = onToggle,
            )
            // >=48dp 点得中。
            .heightIn(min = TOUCH_MIN).padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            group.dayLabel,
            color = colors.onSurfaceVariant,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.09.em,
            maxLines = 1,
        )
        // A blank title is replaced by a weighted Spacer, so the word count and arrow are still
        // pushed to the right edge.
        if (group.title.isNotBlank()) {
            Text(
                group.title,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        } else {
            Spacer(Modifier.weight(1f))
        }
        // The count is the size of group.words, the same list the caller emits rows from when the
        // group is expanded.
        Text("${group.words.size} 词", color = colors.onSurfaceVariant, fontSize = 11.5.sp, maxLines = 1)
        Text(if (collapsed) "›" else "⌄", color = colors.onSurfaceVariant, fontSize = 12.sp)
    }
}

/** 课程筛选：点开的下拉菜单，第一项 = 不限（`onSelect(null)`），其余按课程选。 */
@Composable
private fun LessonFilterChip(
    label: String,
    options: List<String>,
    selected: String?,
    onSelect: (String?) -> Unit,
) {
    // This is local, remembered state. It is set back to false on dismiss and after any pick, so
    // the menu always closes after a selection.
    var expanded by remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    Box {
        Row(
            modifier = Modifier.clip(RoundedCornerShape(999.dp))
                .background(colors.onSurface.copy(alpha = 0.06f))
                .clickable { expanded = true }
                .padding(horizontal = 13.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = colors.onSurface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.width(6.dp))
            Text("▾", color = colors.onSurfaceVariant, fontSize = 11.sp)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(
                text = { Text("全部") },
                onClick = { onSelect(null); expanded = false },
            )
            // Each lesson id is shown through lessonLabelOf. Only the id equal to selected is
            // bold, and the 全部 item is never bold, even when selected is null.
            options.forEach { lid ->
                DropdownMenuItem(
                    text = { Text(lessonLabelOf(lid), fontWeight = if (lid == selected) FontWeight.SemiBold else FontWeight.Normal) },
                    onClick = { onSelect(lid); expanded = false },
                )
            }
        }
    }
}

/** 分组的正序 / 倒序开关。 */
@Composable
private fun SortToggle(sortDesc: Boolean, onToggle: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The visible text names the current order, while onClickLabel names the order a tap will
    // switch to. For example, with sortDesc true the row reads 倒序 and announces 改成正序.
    Row(
        modifier = Modifier.clip(RoundedCornerShape(8.dp))
            .clickable(
                onClickLabel = if (sortDesc) "改成正序" else "改成倒序",
                role = Role.Button,
                onClick = onToggle,
            )
            // >=48dp 点得中。
            .heightIn(min = TOUCH_MIN).padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(if (sortDesc) "倒序" else "正序", color = colors.onSurface, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
        // 翻向切换提示（上下箭头）：点一下在倒序 ↔ 正序来回切。
        Text("⇅", color = colors.secondary, fontSize = 13.sp)
    }
}

/** 生词本 —— 搜索 + 课程筛选（全部 / 单课）+ 分组模式下的正/倒序。 */
@Composable
fun VocabularyScreen(
    onBack: () -> Unit,
    model: VocabularyViewModel = hiltViewModel(),
) {
    // 页面存续期间开着词库，离开时关闭。
    DisposableEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition, and onDispose
        // pairs each openClips with a closeClips.
        model.openClips()
        onDispose { model.closeClips() }
    }
    // collectAsState recomposes the screen on every new state the view model emits.
    val s by model.state.collectAsState()
    // Runs load once per entry into composition. The error view's retry calls load again.
    LaunchedEffect(Unit) { model.load() }

    TmPredictiveBack(onBack = onBack)
    TmScreen(scrollable = false, spacing = 8) {
        // ↳ 标题行：返回 + 标题 + 词数。
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            TmTitle("生词本", modifier = Modifier.weight(1f), maxLines = 1)
            // The count is hidden while nothing is saved, so the title takes the whole row.
            if (s.words.isNotEmpty()) {
                Spacer(Modifier.width(8.dp))
                TmSubtle("${s.words.size} 个词", maxLines = 1)
            }
        }
        // The effect is keyed on the toast text, so a different message starts a new 3000 ms wait.
        // If the toast changes or goes away first, the pending delay is cancelled along with the
        // effect.
        s.toast?.let { TmSubtle(it); LaunchedEffect(it) { delay(3000); model.consumeToast() } }
        // ↳ 搜索 + 课程 / 排序
        if (s.words.isNotEmpty()) {
            OutlinedTextField(
                value = s.query,
                onValueChange = { model.setQuery(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("搜索词语") },
                singleLine = true,
            )
            Spacer(Modifier.height(8.dp))
            // The control row appears if there is more than one lesson option, if a filter is
            // active, or if more than one group can be sorted. For example, one option, no filter
            // and three sortable groups give a row with a blank left side and the sort toggle on
            // the right.
            if (s.lessonOptions.size > 1 || s.effectiveFilter != null || s.sortableGroups > 1) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The chip stays while a filter is active even if only one option is left, so
                    // 全部 is still reachable to clear it.
                    if (s.lessonOptions.size > 1 || s.effectiveFilter != null) {
                        LessonFilterChip(s.filterLabel, s.lessonOptions, s.effectiveFilter) { model.setLessonFilter(it) }
                    } else {
                        // 占位，让排序开关留在右侧。
                        Spacer(Modifier)
                    }
                    // 分组模式才带正/倒序开关。
                    if (s.sortableGroups > 1) {
                        SortToggle(s.sortDesc) { model.toggleSort() }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
        }
        when {
            // Loading and error only replace the content when hasData is false, so a reload with
            // data already present keeps the list on screen.
            s.loading && !s.hasData -> TmLoading()
            s.error != null && !s.hasData -> TmError(s.error!!, onRetry = { model.load() })
            // An empty words list means nothing is saved at all. An empty visible list below means
            // the search or filter removed everything.
            s.words.isEmpty() -> TmSubtle("还没有收藏的词。学习时点句子里的词就能加进来。")
            // The message is picked by query and filter. A blank query names the filter label. A
            // query with a filter names both. A query alone, such as "cat" with no filter, gives
            // 没有匹配「cat」的词.
            s.visible.isEmpty() -> TmSubtle(
                if (s.query.isBlank()) "${s.filterLabel}下还没有收藏的词"
                else if (s.effectiveFilter != null) "${s.filterLabel}里没有匹配「${s.query}」的词"
                else "没有匹配「${s.query}」的词",
            )
            else -> {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // grouped is read once into a local so the null check below applies to the
                    // value that is used.
                    val grouped = s.grouped
                    if (grouped == null) {
                        // 未分组：纯扁平列表（不带分组条）。
                        items(s.visible, key = { "w:${it.word}" }) { w ->
                            WordRow(w = w, onSpeak = { model.speak(w) }, onDelete = { model.delete(w) })
                        }
                    } else {
                        // LazyColumn keys must be unique. The g: and w: prefixes keep group keys
                        // and word keys apart, but the same word string must not appear twice in
                        // the visible list or across groups.
                        grouped.forEach { g ->
                            val collapsed = g.lessonId in s.collapsed
                            item(key = "g:${g.lessonId}") { GroupHeader(g, collapsed) { model.toggleGroup(g.lessonId) } }
                            // A collapsed group still emits its header item, so it can be tapped
                            // open again, but none of its word items.
                            if (!collapsed) {
                                items(g.words, key = { "w:${it.word}" }) { w ->
                                    WordRow(w = w, onSpeak = { model.speak(w) }, onDelete = { model.delete(w) })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each word is drawn as a card. Tapping anywhere on the row calls onSpeak. The close button
 * handles its own tap, so deleting does not also trigger speaking.
 */
@Composable
private fun WordRow(w: SavedWord, onSpeak: () -> Unit, onDelete: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(onClickLabel = "朗读这个词", onClick = onSpeak)
                .padding(start = 12.dp, top = 10.dp, end = 4.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight with fill false lets the word take only the width it needs, yet
                    // shrink and ellipsize when the phonetic and the icon need room.
                    Text(
                        w.display,
                        modifier = Modifier.weight(1f, fill = false),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // When phoneticForDisplay returns null, both the phonetic text and its spacer
                    // are skipped.
                    val ph = phoneticForDisplay(w.phonetic)
                    if (ph != null) {
                        Spacer(Modifier.width(8.dp))
                        Text(ph, color = colors.onSurfaceVariant, fontSize = 11.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    Spacer(Modifier.width(8.dp))
                    // The icon has no content description. The row's click label already describes
                    // the speak action.
                    Icon(
                        Icons.AutoMirrored.Filled.VolumeUp, contentDescription = null,
                        modifier = Modifier.size(14.dp), tint = colors.secondary,
                    )
                }
                // A null shortMeaning leaves the line out. Otherwise the meaning is cut to two
                // lines with an ellipsis.
                w.shortMeaning?.let {
                    Text(it, color = colors.onSurfaceVariant, fontSize = 12.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
                }
                // 收藏时所在的英文句子。
                w.contextEn?.takeIf { it.isNotBlank() }?.let { TmSubtle(it) }
            }
            // Sizing the button to TOUCH_MIN keeps the delete target at the minimum touch size,
            // even though its icon is only 18dp.
            IconButton(onClick = onDelete, modifier = Modifier.size(TOUCH_MIN)) {
                Icon(
                    Icons.Filled.Close, contentDescription = "删除这个词",
                    modifier = Modifier.size(18.dp), tint = colors.error,
                )
            }
        }
    }
}
