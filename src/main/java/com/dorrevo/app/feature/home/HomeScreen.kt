/*
 * Renders the home screen from HomeViewModel state, which it collects and reloads whenever `guest`
 * changes. When nothing has loaded yet, a full-screen error or loading view replaces the content.
 * Otherwise a centred column stacks a membership chip, a month calendar of check-ins, the
 * cumulative study time, an optional quote and the lesson button, with weighted spacers sharing
 * out the free height. MonthCard keeps the visible month as saved text and limits paging to the
 * range from a fixed earliest month to the current month. It fills a Sunday-first grid with
 * DayCell, whose look depends on whether the date is checked in and whether it is today.
 */
package com.dorrevo.app.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorrevo.app.feature.progress.StudyTimeMinutes
import com.dorrevo.app.ui.TmError
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmScreen
import com.dorrevo.app.ui.TmSubtle
import java.time.LocalDate
import java.time.YearMonth

@Composable
fun HomeScreen(
    guest: Boolean,
    firstLaunch: LocalDate,
    onOpenLesson: (String) -> Unit,
    onLoginClick: () -> Unit,
    onOpenProgress: () -> Unit,
    onOpenDetail: () -> Unit = {},
    vm: HomeViewModel = hiltViewModel(),
) {
    // Delegated state, so every new value emitted by vm.state recomposes this screen.
    val state by vm.state.collectAsState()
    // Keyed only on guest: the load reruns when guest flips, but a change to firstLaunch alone
    // does not restart it.
    LaunchedEffect(guest) { vm.load(guest, firstLaunch) }
    val colors = MaterialTheme.colorScheme

    // The error view replaces everything only before any data exists; once hasData is true, errors
    // leave the earlier content on screen. Retry repeats the same load call, and the login button
    // appears only when sessionExpired is set.
    if (state.error != null && !state.hasData) {
        TmScreen {
            TmError(state.error!!, { vm.load(guest, firstLaunch) })
            if (state.sessionExpired) TextButton(onClick = onLoginClick) { Text("登录") }
        }
        return
    }
    // The spinner likewise covers only the first load, so a reload with data already present keeps
    // showing the content.
    if (state.loading && !state.hasData) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            TmLoading()
        }
        return
    }

    BoxWithConstraints(Modifier.fillMaxSize().statusBarsPadding()) {
        // Gap above the button grows on tall screens and shrinks (down to 14dp) on short ones.
        val extraHeight = (maxHeight - 640.dp).coerceAtLeast(0.dp)
        // Worked values, before the 40dp cap applied below: maxHeight 800dp gives 160*0.35=56 plus
        // 44 = 100dp. 700dp gives 21 plus (44-22) = 43dp. 600dp gives 0 plus max(44-72, 14) =
        // 14dp.
        val buttonGap = extraHeight * 0.35f +
            (44.dp - (744.dp - maxHeight).coerceAtLeast(0.dp) * 0.5f).coerceAtLeast(14.dp)
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                Modifier
                    .widthIn(max = 480.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(2.dp))
                Row(Modifier.fillMaxWidth()) {
                    Text(
                        "会员",
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(colors.tertiary.copy(alpha = 0.16f))
                            .clickable(onClick = onOpenDetail)
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        color = colors.tertiary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // The weighted spacers split leftover height 1:1:(1 if a quote shows):2, each with
                // a floor. The final weight of 2 leaves more room below the content than above it.
                Spacer(Modifier.weight(1f).heightIn(min = 6.dp))
                // Tapping the calendar sends guests to login and signed-in users to progress.
                MonthCard(state.checkedInDates, onAction = if (guest) onLoginClick else onOpenProgress)
                Spacer(Modifier.weight(1f).heightIn(min = 14.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    // Until totalMinutes is non-null a placeholder is shown. The formatted result
                    // supplies both the number and isHours, which picks the unit label.
                    state.totalMinutes?.let { minutes ->
                        val studyTime = StudyTimeMinutes.INSTANCE.formatCumulative(minutes)
                        val configuration = LocalConfiguration.current
                        // Example: a 400x800dp screen gives min(104, 144) = 104. A 200dp-wide
                        // screen gives 52, which is raised to 64.
                        val valueSize = minOf(configuration.screenWidthDp * 0.26f, configuration.screenHeightDp * 0.18f)
                            .coerceIn(64f, 120f)
                        Text(
                            studyTime.value,
                            color = colors.onBackground,
                            fontSize = valueSize.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = valueSize.sp,
                        )
                        Text(
                            if (studyTime.isHours) "hrs" else "mins",
                            modifier = Modifier.padding(start = 5.dp, bottom = 10.dp),
                            color = colors.onSurfaceVariant,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    } ?: Text("加载中", color = colors.onSurfaceVariant, fontSize = 28.sp, fontWeight = FontWeight.Medium)
                }
                // The quote block, including its weighted spacer, exists only when a quote is
                // present, which changes how the free height is shared.
                state.quote?.let { quote ->
                    Spacer(Modifier.weight(1f).heightIn(min = 10.dp))
                    Text(
                        quote.en,
                        color = colors.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(9.dp))
                    Text(quote.cn, color = colors.onSurfaceVariant, fontSize = 13.sp, textAlign = TextAlign.Center)
                }
                // Every buttonGap value above 40dp, such as the 100dp worked out on tall screens,
                // is cut to 40dp here.
                Spacer(Modifier.height(buttonGap.coerceAtMost(40.dp)))
                // The click reads state.lessonId at tap time, not at composition time.
                Button(
                    onClick = { onOpenLesson(state.lessonId) },
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                    modifier = Modifier
                        .fillMaxWidth(0.76f)
                        .height(46.dp),
                ) {
                    Text(
                        if (state.lessonCompleted) "Let's review" else "Let's get started",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Spacer(Modifier.height(12.dp))
                // A blank or whitespace-only title falls back to the day number, and completed
                // lessons get a check mark.
                TmSubtle(state.lessonTitle.ifBlank { "Day ${state.todayDay}" } + if (state.lessonCompleted) " ✅" else "")
                Spacer(Modifier.weight(2f).heightIn(min = 8.dp))
            }
        }
    }
}

@Composable
private fun MonthCard(checkedInDates: Set<String>, onAction: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Read on every recomposition, so today and the paging bound follow the clock.
    val today = LocalDate.now()
    val currentMonth = YearMonth.from(today)
    // Earliest month the calendar can go back to.
    val firstMonth = remember { YearMonth.from(LocalDate.parse("2026-01-01")) }
    // Stored as YearMonth text ("yyyy-MM") so rememberSaveable can restore it, then parsed back on
    // the next line. The stored value is not reset when the current month changes.
    var visibleMonthText by rememberSaveable { mutableStateOf(currentMonth.toString()) }
    val visibleMonth = YearMonth.parse(visibleMonthText)
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surface),
        modifier = Modifier
            .fillMaxWidth(0.76f)
            .clickable(onClick = onAction),
    ) {
        Column(Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The enabled flags keep paging inside firstMonth..currentMonth.
                MonthArrow("‹", enabled = visibleMonth > firstMonth) {
                    visibleMonthText = visibleMonth.minusMonths(1).toString()
                }
                Spacer(Modifier.weight(1f))
                Text(
                    "${visibleMonth.year} 年 ${visibleMonth.monthValue} 月",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(Modifier.weight(1f))
                MonthArrow("›", enabled = visibleMonth < currentMonth) {
                    visibleMonthText = visibleMonth.plusMonths(1).toString()
                }
            }
            Spacer(Modifier.height(2.dp))
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                // Cell sizes scale with the width available for seven columns.
                val cellHeight = maxWidth / 7 / 1.63f
                val circleSize = cellHeight * 0.9230769f
                val dayFontSize = (cellHeight.value * 0.46153846f).sp
                val weekdayFontSize = (cellHeight.value * 0.42307693f).sp
                val weekdayRowHeight = cellHeight * 0.6923077f
                Column(Modifier.fillMaxWidth()) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = weekdayRowHeight),
                    ) {
                        // Headers run Sunday to Saturday, matching the offset computed below.
                        listOf("日", "一", "二", "三", "四", "五", "六").forEach { day ->
                            Text(
                                day,
                                modifier = Modifier.weight(1f),
                                textAlign = TextAlign.Center,
                                color = colors.onSurfaceVariant,
                                fontSize = maxOf(weekdayFontSize.value, 10f).sp,
                            )
                        }
                    }
                    Spacer(Modifier.height(cellHeight * 0.23076923f))
                    val firstDay = visibleMonth.atDay(1)
                    // DayOfWeek values run Monday=1 to Sunday=7, and %7 maps Sunday to 0. The
                    // result is the number of blank cells before day 1, for example 3 for a month
                    // starting on Wednesday.
                    val firstOffset = firstDay.dayOfWeek.value % 7
                    val dayCount = visibleMonth.lengthOfMonth()
                    // Ceiling division: an offset of 3 plus 31 days gives (34+6)/7 = 5 rows, while
                    // an offset of 6 plus 31 days gives 6 rows.
                    val rows = (firstOffset + dayCount + 6) / 7
                    repeat(rows) { rowIndex ->
                        Row(Modifier.fillMaxWidth()) {
                            repeat(7) { columnIndex ->
                                val day = rowIndex * 7 + columnIndex - firstOffset + 1
                                if (day in 1..dayCount) {
                                    DayCell(
                                        firstDay.withDayOfMonth(day),
                                        today,
                                        checkedInDates,
                                        cellHeight,
                                        circleSize,
                                        dayFontSize,
                                    )
                                } else {
                                    // Blank cells take the same weight and height as day cells, so
                                    // the columns stay aligned.
                                    Spacer(Modifier.weight(1f).height(cellHeight))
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
 * Declared on RowScope so the cell can use weight(1f) inside the calendar row.
 */
@Composable
private fun RowScope.DayCell(
    date: LocalDate,
    today: LocalDate,
    checkedInDates: Set<String>,
    cellHeight: Dp,
    circleSize: Dp,
    fontSize: TextUnit,
) {
    val colors = MaterialTheme.colorScheme
    // Matching uses the ISO "yyyy-MM-dd" form of the date, so set entries in any other format
    // never mark a day.
    val checked = date.toString() in checkedInDates
    val isToday = date == today
    Box(Modifier.weight(1f).height(cellHeight), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(circleSize)
                .clip(CircleShape)
                .background(
                    when {
                        // Checked today is filled with primary, other checked days with
                        // secondaryContainer, and unchecked days use the surface colour. An
                        // unchecked today also gets the primary border added below.
                        checked && isToday -> colors.primary
                        checked -> colors.secondaryContainer
                        else -> colors.surface
                    },
                )
                .then(if (isToday && !checked) Modifier.border(1.5.dp, colors.primary, CircleShape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                date.dayOfMonth.toString(),
                color = when {
                    checked && isToday -> colors.onPrimary
                    isToday -> colors.primary
                    else -> colors.onSurface
                },
                fontWeight = if (isToday) FontWeight.Medium else FontWeight.Light,
                style = LocalTextStyle.current.copy(
                    fontSize = fontSize,
                    lineHeight = fontSize,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
                ),
            )
        }
    }
}

/**
 * When disabled, clickable ignores taps and the label is drawn in outlineVariant.
 */
@Composable
private fun MonthArrow(label: String, enabled: Boolean, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (enabled) colors.primary else colors.outlineVariant, fontSize = 16.sp)
    }
}
