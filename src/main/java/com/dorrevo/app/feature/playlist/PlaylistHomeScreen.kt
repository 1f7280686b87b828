/*
 * Renders the playlist home. A host composable reads state from two view models, loads lesson
 * titles and uses saved UI flags to switch between the home list and the add-course picker. The
 * home screen stacks a tab row, then sort and add rows on every tab except Recommended, then
 * either an empty message or a lazily built list of lesson rows. Each row's text comes from the
 * titles map, falling back to the entry's own title. User actions travel up as callbacks: picking
 * a lesson plays it with the visible list as its queue and then calls onBack, while add and remove
 * go to the home view model for the current tab.
 */
package com.dorrevo.app.feature.playlist

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorrevo.app.feature.lesson.LessonTitles

/** Host: wires the view models and switches between the playlist home and the add-course picker. */
@Composable
fun PlaylistHomeHost(
    guest: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    vm: PlaylistHomeViewModel = viewModel(),
    playbackVm: PlaylistViewModel = viewModel(),
) {
    // The home state feeds both branches below, so every new emission recomposes whichever screen
    // is showing.
    val state by vm.state.collectAsState()
    // Playback state is read only to highlight the lesson that is currently playing.
    val playback by playbackVm.playback.collectAsState()
    val ctx = LocalContext.current
    // Lesson titles: peek for instant first paint, then refresh and peek again.
    var titles by remember { mutableStateOf(LessonTitles.peek(ctx)) }
    // Keyed on Unit, so this runs each time the host enters composition. Because titles uses
    // remember rather than rememberSaveable, a recreated composition peeks and refreshes again.
    LaunchedEffect(Unit) {
        LessonTitles.refresh(ctx)
        titles = LessonTitles.peek(ctx)
    }

    // Reload whenever the guest flag changes.
    LaunchedEffect(guest) { vm.load(guest) }

    // These four values survive configuration changes through rememberSaveable, so the chosen tab,
    // an open picker and its half-typed query all come back after recreation.
    var tab by rememberSaveable { mutableStateOf(PlaylistHomeTab.Default) }
    var showAddCourse by rememberSaveable { mutableStateOf(false) }
    var addIntent by rememberSaveable { mutableStateOf(false) }
    var addQuery by rememberSaveable { mutableStateOf("") }

    // Back closes the picker first, otherwise leaves the screen.
    BackHandler {
        // The handler is always enabled, so it always consumes system back; when the picker is
        // closed, onBack is the only way this screen leaves.
        if (showAddCourse) showAddCourse = false else onBack()
    }

    if (showAddCourse) {
        // The lookup gives the picker each id's te title, or an empty string when titles has no
        // entry for that id or its te is null.
        val addRows = state.pickerRows(tab, addIntent, addQuery) { id -> titles[id]?.te ?: "" }
        // Arguments are positional, so their order must follow the picker's parameter order. The
        // last two lambdas both just close the picker.
        PlaylistAddCourseScreen(
            tab.label,
            addRows,
            state.pickerCounts(tab),
            addIntent,
            { addIntent = it },
            addQuery,
            { addQuery = it },
            titles,
            { vm.add(tab, it) },
            { showAddCourse = false },
            { showAddCourse = false },
            modifier,
        )
    } else {
        // The same list is rendered and passed as activeQueue, so playback follows exactly the tab
        // and sort order on screen.
        val entries = state.entriesFor(tab)
        // onAddCourse clears the intent flag and the query before opening the picker, so it always
        // starts fresh. currentId goes through PlaylistLesson.rawId before it is compared with
        // entry ids in the rows.
        PlaylistHomeScreen(
            entries = entries,
            tab = tab,
            onTabChange = { tab = it },
            onPick = { entry ->
                playbackVm.play(entry, activeQueue = entries)
                onBack()
            },
            onAddCourse = { addIntent = false; addQuery = ""; showAddCourse = true },
            onRemove = { vm.remove(tab, it) },
            sort = state.sort,
            onSortChange = vm::setSort,
            countOf = state::countOf,
            titles = titles,
            modifier = modifier,
            currentId = playback.currentId?.let { PlaylistLesson.rawId(it) },
            editable = state.editable,
        )
    }
}

/**
 * Stateless: every value and change arrives through parameters, so the host alone decides what is
 * shown and what happens on tap.
 */
@Composable
fun PlaylistHomeScreen(
    entries: List<PlaylistLesson>,
    tab: PlaylistHomeTab,
    onTabChange: (PlaylistHomeTab) -> Unit,
    onPick: (PlaylistLesson) -> Unit,
    onAddCourse: () -> Unit,
    onRemove: (PlaylistLesson) -> Unit,
    sort: PlaylistSort,
    onSortChange: (PlaylistSort) -> Unit,
    countOf: (PlaylistHomeTab) -> Int,
    titles: Map<String, LessonTitles.Entry>,
    modifier: Modifier = Modifier,
    currentId: String? = null,
    editable: Boolean = true,
) {
    Column(modifier = modifier.fillMaxSize()) {
        PlaylistHomeTabRow(active = tab, countOf = countOf, onSelect = onTabChange)
        // The Recommended tab shows neither the sort nor the add row, and editable hides only the
        // add row.
        if (tab != PlaylistHomeTab.Recommended) {
            PlaylistSortRow(active = sort, onSelect = onSortChange)
            if (editable) PlaylistHomeAddRow(onClick = onAddCourse)
        }
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )

        // An empty list shows a per-tab message in place of the list, under the same tab, sort and
        // add rows.
        if (entries.isEmpty()) {
            PlaylistHomeEmpty(tab)
        } else {
            // weight(1f) gives the list the height left below the header rows, so it scrolls on
            // its own while the headers stay fixed.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Ids are the item keys, so row state follows a lesson when the sort changes.
                // LazyColumn rejects duplicate keys, so each id in entries must be unique.
                items(entries, key = { it.id }) { lesson ->
                    val canRemove = editable && tab != PlaylistHomeTab.Recommended
                    // When canRemove is false, both action and actionLabel are null, which hides
                    // the action button entirely.
                    PlaylistHomeLessonRow(
                        entry = lesson,
                        titles = titles,
                        isCurrent = lesson.id == currentId,
                        onClick = { onPick(lesson) },
                        action = if (canRemove) "\u2764" else null,
                        actionLabel = if (canRemove) "\u2764" else null,
                        onAction = { onRemove(lesson) },
                    )
                }
            }
        }
    }
}

/**
 * One column per PlaylistHomeTab, in enum declaration order, each showing its label and the count
 * from countOf.
 */
@Composable
private fun PlaylistHomeTabRow(
    active: PlaylistHomeTab,
    countOf: (PlaylistHomeTab) -> Int,
    onSelect: (PlaylistHomeTab) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // countOf is called once for each tab on every recomposition of this row, so it should
        // stay cheap.
        PlaylistHomeTab.entries.forEach { tab ->
            val isActive = tab == active
            Column(
                modifier = Modifier
                    .clickable { onSelect(tab) }
                    .padding(bottom = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = tab.label,
                        color = if (isActive) MaterialTheme.colorScheme.onBackground
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = countOf(tab).toString(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
                // Inactive tabs still draw the underline, only in a transparent colour, so every
                // tab keeps the same height and labels do not shift when the selection moves.
                Spacer(Modifier.height(5.dp))
                // Underline indicator for the active tab.
                Box(
                    Modifier
                        .width(52.dp)
                        .height(2.5.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (isActive) MaterialTheme.colorScheme.primary else Color.Transparent),
                )
            }
        }
    }
}

/** Sort options rendered as text chips. */
@Composable
private fun PlaylistSortRow(active: PlaylistSort, onSelect: (PlaylistSort) -> Unit) {
    // The chips sit at the right end of the row and follow the declaration order of PlaylistSort.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        PlaylistSort.entries.forEach { s ->
            val isActive = s == active
            // Modifier order matters here. The leading start padding is a margin outside the chip,
            // clip comes before background and clickable so the fill and ripple follow the circle,
            // and the last padding makes both the chip and its touch target larger.
            Text(
                text = s.label,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .clip(CircleShape)
                    .background(
                        if (isActive) MaterialTheme.colorScheme.primary.copy(alpha = 0.22f)
                        else Color.Transparent,
                    )
                    .clickable { onSelect(s) }
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                color = if (isActive) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                fontWeight = if (isActive) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }
}

/** "+ 添加课程" row that opens the add-course picker. */
@Composable
private fun PlaylistHomeAddRow(onClick: () -> Unit) {
    // The whole row is one click target; the plus box, the label and the chevron are only
    // decoration.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center,
        ) {
            Text("+", color = MaterialTheme.colorScheme.onPrimary, fontSize = 24.sp)
        }
        Spacer(Modifier.width(12.dp))
        Text(
            "添加课程",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text("›", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 18.sp)
    }
}

@Composable
private fun PlaylistHomeEmpty(tab: PlaylistHomeTab) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The when covers every tab with no else branch, so adding a tab will not compile until it
        // gets a message here.
        val text = when (tab) {
            PlaylistHomeTab.Default -> "还没有课程，点上面「添加课程」"
            PlaylistHomeTab.Favorites -> "还没有心爱的课程"
            PlaylistHomeTab.Recommended -> "推荐播单会在你学过几课之后出现"
        }
        Text(text = text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}

/**
 * Shared row: besides this screen, any caller can reuse it by passing its own action symbol, or
 * null for no action.
 */
@Composable
fun PlaylistHomeLessonRow(
    entry: PlaylistLesson,
    titles: Map<String, LessonTitles.Entry>,
    isCurrent: Boolean,
    onClick: () -> Unit,
    action: String?,
    actionLabel: String?,
    onAction: () -> Unit,
) {
    // Title: the entry's te unless blank, else the Chinese-only part of its t (or the lesson title).
    // Subtitle: the Chinese-only part of t (or the lesson title), hidden when blank or equal to the title.
    val entryTitle = titles[entry.id]
    // Example: te "Lesson One" with any non-blank t gives the title "Lesson One". te "  " or a
    // missing entry falls through to cnOnly of t, or of entry.title when there is no entry.
    val te = entryTitle?.te?.takeIf { it.isNotBlank() }
        ?: LessonTitles.cnOnly(entryTitle?.t ?: entry.title)
    // When an entry exists but its t is null, the subtitle uses entry.title as is, without cnOnly.
    // When te is blank, the subtitle usually equals the title and is hidden.
    val subtitle: String? = (entryTitle?.t?.let(LessonTitles::cnOnly) ?: entry.title)
        .takeIf { it.isNotBlank() && it != te }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Day badge
        Box(
            modifier = Modifier
                .width(42.dp)
                .heightIn(min = 40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The badge is a fixed 42 dp wide with a minimum height of 40 dp, so long day numbers
            // may crowd it but rows stay aligned.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "DAY",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 8.5.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 0.8.sp,
                    lineHeight = 10.sp,
                )
                Text(
                    text = entry.dayNumber.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 16.sp,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The current lesson is marked only by the primary colour on its title, and long
            // titles are cut off after two lines.
            Text(
                text = te,
                color = if (isCurrent) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.5.sp,
                    lineHeight = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The button is a separate clickable inside the row, so tapping it runs onAction without
        // also running the row's onClick.
        if (action != null) {
            // The label doubles as the content description so the action is announced clearly.
            Text(
                text = action,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClickLabel = actionLabel, onClick = onAction)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .semantics { if (actionLabel != null) contentDescription = actionLabel },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 20.sp,
            )
        }
    }
}
