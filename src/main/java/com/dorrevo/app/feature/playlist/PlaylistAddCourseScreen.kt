/*
 * Draws a full-screen picker for adding lessons to the playlist named by targetName. All data
 * arrives as parameters and every action leaves through a callback, so the caller owns the query,
 * the filter flag, the counts and the added flags, and the screen changes only when it recomposes
 * with new values. A fixed header of top bar, search field and chip row sits above the content.
 * Below it, either a centered empty-state message or a lazy list of rows fills the remaining
 * height. Each row resolves its title and subtitle from the titles map, falling back to the
 * lesson's own title, and shows an added marker or an add button.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.feature.lesson.LessonTitles

/**
 * Full-screen picker: a bar with back, target name and done; a search field; the two filter chips
 * with the added count; then an empty-state message or the rows. [counts] is (all, missing, added).
 */
@Composable
fun PlaylistAddCourseScreen(
    targetName: String,
    rows: List<PlaylistHomeViewModel.PickerRow>,
    counts: Triple<Int, Int, Int>,
    filterMissing: Boolean,
    onFilterChange: (Boolean) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    titles: Map<String, LessonTitles.Entry>,
    onAdd: (PlaylistLesson) -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val (allCount, missingCount, addedCount) = counts
    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Modifier order matters: clip before clickable keeps the ripple round, and padding
            // after clickable shrinks only the drawn icon, so the whole 40 dp circle stays
            // tappable while the icon draws in 28 dp.
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                "返回",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(onClickLabel = "返回", onClick = onBack)
                    .padding(6.dp),
                tint = MaterialTheme.colorScheme.onBackground,
            )
            // The weighted title takes all the width left between the back icon and the done pill,
            // and centers the name within that space rather than on the screen.
            Text(
                targetName,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            // Background and clickable come before padding, so the filled pill and its touch area
            // both include the 18 by 8 dp padding.
            Text(
                "完成",
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable(onClickLabel = "完成", onClick = onDone)
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The field is fully controlled: it shows only the query passed in, so typing has no
        // visible effect unless the caller feeds onQueryChange's value back as query; transparent
        // indicator colors remove the underline in both focus states.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = { Text("搜索课程标题、Day 数…", fontSize = 14.sp) },
            leadingIcon = { Icon(Icons.Filled.Search, null) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chips are exclusive: the first is selected exactly when filterMissing is false.
            FilterChip("全部", allCount, !filterMissing) { onFilterChange(false) }
            Spacer(Modifier.width(8.dp))
            FilterChip("尚未添加", missingCount, filterMissing) { onFilterChange(true) }
            // The weighted spacer pushes the added count to the right end of the row.
            Spacer(Modifier.weight(1f))
            Text("已加 $addedCount 节", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        // For example, an empty pool with the missing filter on shows the finish-lessons message,
        // since allCount == 0 is tested first; with no query, a non-empty pool and the all filter,
        // the message text is empty.
        if (rows.isEmpty()) {
            // A typed query wins, then an empty pool, then the "missing" filter.
            val text = when {
                query.isNotBlank() -> "没有匹配的课程"
                allCount == 0 -> "完成课程后即可加入播单"
                filterMissing -> "所有课程都已加入这个列表"
                else -> ""
            }
            // The box fills the rest of the column, centering the message in the space the list
            // would otherwise use.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
            }
        } else {
            // Rows are keyed by lesson id, so each row keeps its item state across filtering and
            // searching; the lazy list rejects duplicate keys, so ids must be unique within rows.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(rows, key = { it.lesson.id }) { row -> PickerRowItem(row, titles, onAdd) }
            }
        }
    }
}

/** Pill with a label and a count; tapping an already selected chip still calls [onClick]. */
@Composable
private fun FilterChip(label: String, count: Int, selected: Boolean, onClick: () -> Unit) {
    // Selection changes only the colors; both chip states keep the same size and stay clickable.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.width(5.dp))
        // When selected, the count uses the on-primary color at 85% alpha, so it reads a little
        // softer than the label.
        Text(
            count.toString(),
            color = if (selected) MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.85f)
            else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
}

/** One picker row: day badge, titles, and either the added marker or the add button. */
@Composable
private fun PickerRowItem(
    row: PlaylistHomeViewModel.PickerRow,
    titles: Map<String, LessonTitles.Entry>,
    onAdd: (PlaylistLesson) -> Unit,
) {
    val lesson = row.lesson
    // A lesson missing from titles gives a null entry, and both title and subtitle then fall back
    // to lesson.title.
    val entry = titles[lesson.id]
    // The non-blank te title, else the Chinese part of t (or of the lesson title).
    val title = entry?.te?.takeIf { it.isNotBlank() } ?: LessonTitles.cnOnly(entry?.t ?: lesson.title)
    // The Chinese part of t, else the raw lesson title; hidden when blank or equal to the title.
    val subtitle = (entry?.t?.let(LessonTitles::cnOnly) ?: lesson.title).takeIf { it.isNotBlank() && it != title }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge is 42 dp wide and at least 40 dp tall, so it can grow taller if the two lines
        // need more height.
        Box(
            modifier = Modifier
                .width(42.dp)
                .heightIn(min = 40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    "DAY",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 8.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.8.sp,
                    lineHeight = 10.sp,
                )
                // %02d pads to two digits: day 7 shows as 07 and day 12 as 12; three-digit days
                // are neither padded nor cut.
                Text(
                    "%02d".format(lesson.dayNumber),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The weighted column takes the width between the badge and the action, so long titles are
        // cut to one line with an ellipsis instead of pushing the action off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The 2 dp spacer is added only together with the subtitle, so title-only rows stay
            // compact.
            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.5.sp,
                    lineHeight = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        // The branch picks between a muted check marker and a primary-colored add pill; only the
        // pill calls onAdd, passing this row's lesson.
        if (row.added) {
            // Rows already added have no click handler.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Check, null, Modifier.size(13.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.width(4.dp))
                Text("已加入", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        } else {
            // The click label spells out the day number, so screen readers announce which lesson
            // the tap adds.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable(onClickLabel = "把 Day ${lesson.dayNumber} 加进播单") { onAdd(lesson) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Add, null, Modifier.size(13.dp), tint = MaterialTheme.colorScheme.onPrimary)
                Spacer(Modifier.width(4.dp))
                Text("加入", color = MaterialTheme.colorScheme.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}
