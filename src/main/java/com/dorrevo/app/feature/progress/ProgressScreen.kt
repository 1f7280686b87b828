/*
 * Renders the study-calendar page from ProgressViewModel state: it collects the state flow, calls
 * load on entry and draws a retry row when state.error is set. Below that come the statistics
 * cells, a month calendar, the study-time chart, the make-up card when state.makeup is present,
 * and an optional vocabulary link. A non-null state.toast shows as a dialog that calls
 * consumeToast on dismissal. Month navigation is local saveable state, bounded by FIRST_MONTH and
 * the current month. MakeupCard forwards a day to vm.makeUp and disables every make-up button
 * while one is in flight or a block reason exists.
 */
package com.dorrevo.app.feature.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubPageHeader
import com.dorrevo.app.ui.TmSubtle
import java.time.LocalDate
import java.time.YearMonth

/** 学习日历：月历打卡、累计统计、近 7 天学习时长与补卡。 */
@Composable
fun ProgressScreen(
    onBack: () -> Unit,
    onOpenVocab: (() -> Unit)? = null,
    vm: ProgressViewModel = hiltViewModel(),
) {
    TmPredictiveBack(onBack = onBack)
    val state by vm.state.collectAsState()
    // Keyed on Unit, so load runs once each time this screen enters composition, including after
    // the activity is recreated, and not on recompositions.
    LaunchedEffect(Unit) { vm.load() }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        TmSubPageHeader(title = "学习日历", onBack = onBack)
        // The spinner covers only a first load; a reload keeps what is shown.
        if (state.loading && state.stats == null && state.checkedInDates.isEmpty()) {
            TmLoading()
            // Returning from the Column lambda renders only the header and spinner; the toast
            // dialog sits outside this Column, so it can still appear during a first load.
            return@Column
        }
        // weight(1f) gives the scrolling area the height left below the header; the horizontal
        // padding comes after verticalScroll, so it lies inside the scrolled content.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The calendar's failure is the page error; the rest keeps its last values.
            state.error?.let { msg ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(msg, Modifier.weight(1f), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                    // Retry calls the same load as the initial LaunchedEffect.
                    TextButton(onClick = vm::load) { Text("重试") }
                }
            }
            // Cumulative study time is summed from secondsByDate, while the checked-in day count
            // comes from stats, so the two cells can come from different loads.
            StatsRow(state.stats, state.secondsByDate)
            MonthCalendar(state.checkedInDates)
            StudyTimeChartCard(state.secondsByDate)
            // The card appears only when make-up state has been loaded; its callback receives the
            // missed day's string, which vm.makeUp is given unchanged.
            state.makeup?.let { MakeupCard(it, state.makingUp, vm::makeUp) }
            // The vocabulary link appears only when the caller passes onOpenVocab.
            onOpenVocab?.let { open ->
                Text(
                    "生词本 ›",
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(onClick = open).padding(vertical = 12.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(8.dp))
        }
    }

    // Tapping outside and pressing the button both call consumeToast; the dialog stays as long as
    // state.toast is non-null.
    state.toast?.let { msg ->
        AlertDialog(
            onDismissRequest = vm::consumeToast,
            confirmButton = { TextButton(onClick = vm::consumeToast) { Text("知道了") } },
            text = { Text(msg) },
        )
    }
}

@Composable
private fun StatsRow(stats: StatsResponse?, secondsByDate: Map<String, Long>) {
    // formatCumulative returns the display value together with isHours, and the unit label below
    // follows that flag, so value and unit always come from one result.
    val minutes = StudyTimeMinutes.cumulative(secondsByDate.values)
    val studyTime = StudyTimeMinutes.INSTANCE.formatCumulative(minutes)
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Until stats arrive, the day count shows a dash rather than 0.
        StatCell("累计打卡", stats?.totalDays?.toString() ?: "—", "天")
        StatCell("累计学习", studyTime.value, if (studyTime.isHours) "小时" else "分钟")
    }
}

@Composable
private fun RowScope.StatCell(label: String, value: String, unit: String) {
    // Each cell has weight 1f inside the row, so the two statistics get equal widths.
    Card(Modifier.weight(1f)) {
        Column(Modifier.padding(14.dp)) {
            TmSubtle(label)
            // Bottom alignment sets the small unit text on the baseline area of the large value
            // rather than centring it.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(value, fontSize = 26.sp, fontWeight = FontWeight.SemiBold)
                Text(" $unit", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
}

@Composable
private fun MonthCalendar(checkedInDates: Set<String>) {
    val colors = MaterialTheme.colorScheme
    // Today comes from the system clock and default zone, read on each recomposition; it bounds
    // the next button and highlights today's cell.
    val today = LocalDate.now()
    val currentMonth = YearMonth.from(today)
    // The month is kept as its ISO text so rememberSaveable needs no Saver. Nothing before
    // January 2026 can be shown.
    var monthText by rememberSaveable { mutableStateOf(currentMonth.toString()) }
    val month = YearMonth.parse(monthText)
    Card {
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // YearMonth is Comparable, so the back button is disabled once the shown month
                // reaches FIRST_MONTH and the forward button at the current month; future months
                // cannot be reached.
                TextButton(onClick = { monthText = month.minusMonths(1).toString() }, enabled = month > FIRST_MONTH) { Text("‹") }
                Text("${month.year} 年 ${month.monthValue} 月", Modifier.weight(1f), textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
                TextButton(onClick = { monthText = month.plusMonths(1).toString() }, enabled = month < currentMonth) { Text("›") }
            }
            Row(Modifier.fillMaxWidth()) {
                listOf("日", "一", "二", "三", "四", "五", "六").forEach {
                    Text(it, Modifier.weight(1f), color = colors.onSurfaceVariant, fontSize = 11.sp, textAlign = TextAlign.Center)
                }
            }
            // Sunday first: dayOfWeek 7 becomes column 0.
            val offset = month.atDay(1).dayOfWeek.value % 7
            // Example for January 2026: the 1st is a Thursday (dayOfWeek 4), so offset is 4, days
            // is 31, and (4 + 31 + 6) / 7 = 5 rows; row 0, column 4 gives day 0 * 7 + 4 - 4 + 1 =
            // 1.
            val days = month.lengthOfMonth()
            repeat((offset + days + 6) / 7) { row ->
                Row(Modifier.fillMaxWidth()) {
                    repeat(7) { col ->
                        val day = row * 7 + col - offset + 1
                        Box(Modifier.weight(1f).aspectRatio(1f).padding(3.dp), contentAlignment = Alignment.Center) {
                            // Cells outside 1..days stay empty but keep their weight and square
                            // ratio, so the seven columns stay aligned with the header.
                            if (day in 1..days) {
                                val date = month.atDay(day)
                                // The lookup compares ISO yyyy-MM-dd text, so checkedInDates must
                                // hold dates in exactly that form to be marked.
                                val checked = date.toString() in checkedInDates
                                Box(
                                    Modifier.fillMaxSize().clip(CircleShape)
                                        .background(if (checked) colors.primary else colors.surface),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // A checked day takes the filled style even when it is today;
                                    // today alone is marked by primary-coloured bold text.
                                    Text(
                                        "$day",
                                        color = if (checked) colors.onPrimary else if (date == today) colors.primary else colors.onSurface,
                                        fontSize = 12.sp,
                                        fontWeight = if (date == today) FontWeight.SemiBold else FontWeight.Normal,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MakeupCard(makeup: MakeupState, makingUp: String?, onMakeUp: (String) -> Unit) {
    // Null when a make-up is allowed now; otherwise the first reason it is not.
    val blocked = CalendarLayout.INSTANCE.makeupBlockedReason(makeup)
    Card {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("补卡", fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
            TmSubtle(MakeupPrompts.INSTANCE.rowDescription(makeup))
            // The unlock progress bar shows only while make-up is locked; its value comes from
            // MakeupPrompts.
            if (!makeup.unlocked) {
                LinearProgressIndicator(progress = { MakeupPrompts.INSTANCE.unlockProgress(makeup) }, modifier = Modifier.fillMaxWidth())
            }
            makeup.missedDays.forEach { day ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(CalendarLayout.INSTANCE.makeupRowLabel(day), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    // Every row is disabled while any make-up is in flight (makingUp non-null) or
                    // a block reason exists, so at most one make-up request is started from this
                    // card at a time.
                    TextButton(onClick = { onMakeUp(day) }, enabled = blocked == null && makingUp == null) {
                        // Only the row whose day matches the request in flight shows the busy
                        // label; the other rows are disabled but keep their normal text.
                        Text(if (makingUp == day) "补卡中…" else "补卡")
                    }
                }
            }
            blocked?.let { TmSubtle(it) }
        }
    }
}

/**
 * January 2026 is the same month as ProgressRepository.EPOCH, the start date from which the
 * calendar data is fetched, so no earlier month could have check-ins.
 */
private val FIRST_MONTH: YearMonth = YearMonth.of(2026, 1)
