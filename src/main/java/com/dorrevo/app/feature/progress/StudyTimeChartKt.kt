/*
 * Draws two seven-day progress cards: an assessment-score bar chart with an optional before/after
 * row for one lesson, and a study-time bar chart built from ProfileStats.weekChart. Both cards use
 * the same layout: a YAxis column on the left, then a weighted column holding a row of ChartBar
 * items, a ZeroLine and a WeekdayAxis. The bar row is LABEL_SLOT taller than the plot, and YAxis
 * pads its top by LABEL_SLOT, so tick labels line up with bars measured from the bottom. The score
 * chart uses fixed 0–100 ticks, while the study-time chart gets its scale from niceTicks.
 */
@file:JvmName("StudyTimeChartKt")

package com.dorrevo.app.feature.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.feature.profile.ProfileStats
import com.dorrevo.app.ui.theme.TmTheme
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.roundToInt

private val BAR_W = 22.dp
/**
 * Extra height above the plot for each bar's value label; the bar row adds it and YAxis pads by
 * it, so both share a bottom edge.
 */
private val LABEL_SLOT = 18.dp
private val AXIS_W = 26.dp

/**
 * 整段测评分数图表：近 7 天每天一根柱，可选显示某一课学习前后的分数变化。
 */
@Composable
fun AssessScoreChartCard(
    slots: List<Pair<LocalDate, Int?>>,
    hasHistory: Boolean,
    delta: AssessScoreLog.Delta?,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // Null slots mean no score that day and are left out of the count, average and summary.
    val scores = slots.mapNotNull { it.second }
    // The history flag is separate from the slots, so a user whose records all fall outside these
    // slots still gets the chart, with an average of 0 and the no-records summary.
    if (!hasHistory) {
        // 还没有任何测评记录时只显示提示
        Card(modifier = modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("整段测评", color = colors.onSurface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Text("学完一课测一次整段，这里就有你的分数曲线", color = colors.onSurfaceVariant, fontSize = 12.5.sp)
            }
        }
        return
    }
    // Rounded mean of the present scores; for example 70, 85 and 90 give 245 / 3 = 81.67, which
    // rounds to 82.
    val avg = if (scores.isNotEmpty()) (scores.sum().toDouble() / scores.size).roundToInt() else 0
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("整段测评", color = colors.onSurface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.weight(1f))
                Text("平均 $avg 分", color = colors.onSurfaceVariant, fontSize = 12.sp)
            }
            // This text becomes the merged accessibility description of the chart row; the latest
            // score is the last non-null slot in list order.
            val summary = if (scores.isEmpty()) {
                "整段测评近 7 天没有记录"
            } else {
                "整段测评近 7 天共 ${scores.size} 次，平均 $avg 分，最近一次 ${scores.last()} 分"
            }
            // Fixed ticks on a 0–100 scale; YAxis takes the last tick, 100, as its top, which
            // matches the score / 100 used for bar heights.
            val ticks = listOf(0, 25, 50, 75, 100)
            val chartHeight = 96.dp
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) { contentDescription = summary },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                YAxis(ticks, "分", chartHeight)
                Column(modifier = Modifier.weight(1f)) {
                    // Bars
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LABEL_SLOT + chartHeight),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        slots.forEach { slot ->
                            val score = slot.second
                            val label = score?.toString() ?: ""
                            // A missing score gets a 4dp stub; otherwise the height is
                            // proportional, so 75 gives 72dp of 96dp, with a 6dp floor so a score
                            // of 0 still shows as a bar.
                            val h = if (score == null) 4.dp else (chartHeight * (score / 100f)).coerceAtLeast(6.dp)
                            val barColor = when {
                                score == null -> colors.onSurfaceVariant.copy(alpha = 0.15f)
                                // Scores at or above the rounded average are drawn in full
                                // primary; when there are no scores the average is 0, but then
                                // every bar is null anyway.
                                score >= avg -> colors.primary
                                else -> colors.primary.copy(alpha = 0.4f)
                            }
                            ChartBar(label = label, height = h, color = barColor)
                        }
                    }
                    ZeroLine()
                    // If today is not among the slot dates the index is -1 and no weekday is
                    // highlighted.
                    WeekdayAxis(
                        slots.map { ProfileStats.INSTANCE.weekdayCN(it.first) },
                        slots.indexOfFirst { it.first == LocalDate.now() },
                    )
                }
            }
            if (delta != null) {
                HorizontalDivider()
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Turns an id such as "day3" into "Day 3".
                    Text(
                        delta.lessonId.replace("day", "Day "),
                        color = colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("学习前 ${delta.before}", color = colors.onSurfaceVariant, fontSize = 12.sp)
                    Text("  →  ", color = colors.onSurfaceVariant, fontSize = 12.sp)
                    Text(
                        "学习后 ${delta.after}",
                        color = colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.weight(1f))
                    // A diff of zero counts as an improvement (up arrow, success colour); -5 shows
                    // as "↓5".
                    Text(
                        (if (delta.diff >= 0) "↑" else "↓") + abs(delta.diff),
                        color = if (delta.diff >= 0) TmTheme.extra.success else colors.error,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * 学习时长图表：近 7 天每天的学习分钟数。
 */
@Composable
fun StudyTimeChartCard(
    secondsByDate: Map<String, Long>,
    modifier: Modifier = Modifier,
) {
    // One call computes everything this card shows: per-day minutes, labels, today's index,
    // average, total and peak, all relative to today's date.
    val chart = ProfileStats.INSTANCE.weekChart(secondsByDate, LocalDate.now())
    val colors = MaterialTheme.colorScheme
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // 学习时长头区：标题 + 日均
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("学习时长 · 近 7 天", color = colors.onSurface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.weight(1f))
                Text("日均 ${chart.avgMinutes} 分钟", color = colors.onSurfaceVariant, fontSize = 12.sp)
            }
            // The summary reads the last bar as today's minutes.
            val summary = "近 7 天学习时长，日均 ${chart.avgMinutes} 分钟，共 ${chart.totalMinutes} 分钟，今天 ${
                chart.bars.last()
            } 分钟"
            val avgStr = chart.avgMinutes
            // Nice Y ticks
            val ticks = niceTicks(chart.peak)
            // The top tick sets the scale and is kept at least 1, so division stays defined; a
            // zero peak yields ticks [0], which gives a scale of 1.
            val yMax = (ticks.lastOrNull() ?: 1).coerceAtLeast(1)
            val chartHeight = 130.dp
            // Y 轴固定在绘图区左侧
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) { contentDescription = summary },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                YAxis(ticks, "min", chartHeight)
                Column(modifier = Modifier.weight(1f)) {
                    // Bars
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LABEL_SLOT + chartHeight),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        chart.bars.forEach { m ->
                            val h = if (m > 0) (chartHeight * (m.toFloat() / yMax)).coerceAtLeast(6.dp) else 4.dp
                            val barColor = when {
                                m <= 0 -> colors.onSurfaceVariant.copy(alpha = 0.15f)
                                // Days at or above the rounded daily average are fully opaque.
                                m >= avgStr -> colors.primary               // meets/above daily avg
                                else -> colors.primary.copy(alpha = 0.4f)    // 有学习但低于平均
                            }
                            ChartBar(label = if (m > 0) m.toString() else "", height = h, color = barColor)
                        }
                    }
                    ZeroLine()
                    WeekdayAxis(chart.labels, chart.todayIndex)
                }
            }
        }
    }
}

/**
 * Each bar takes an equal weighted column, matching the weight-1 labels in WeekdayAxis, so every
 * bar sits over its weekday. The parent row is bottom-aligned, so the label, 3dp gap and bar stack
 * up from the baseline.
 */
@Composable
private fun RowScope.ChartBar(label: String, height: Dp, color: Color) {
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(3.dp))
        Box(
            modifier = Modifier
                .size(BAR_W, height)
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)) // 顶部圆角、底部直角
                .background(color),
        )
    }
}

/**
 * Draws one equal-width label per bar; only the label at todayIndex is tertiary and semibold, and
 * -1 highlights none.
 */
@Composable
private fun WeekdayAxis(labels: List<String>, todayIndex: Int) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        labels.forEachIndexed { i, wd ->
            Text(
                wd,
                modifier = Modifier.weight(1f),
                color = if (i == todayIndex) colors.tertiary else colors.onSurfaceVariant,
                fontSize = 11.sp,
                fontWeight = if (i == todayIndex) FontWeight.SemiBold else FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Places tick labels by absolute offset inside a box exactly chartHeight tall, shifted down by
 * LABEL_SLOT to match the bar row. The scale is the last tick, or 1 when the list is empty or ends
 * in 0.
 */
@Composable
private fun YAxis(
    ticks: List<Int>,
    unit: String,
    chartHeight: Dp,
) {
    val yMax = ticks.lastOrNull()?.takeIf { it > 0 } ?: 1
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    Box(
        modifier = Modifier
            .padding(top = LABEL_SLOT)
            .width(AXIS_W)
            .height(chartHeight),
    ) {
        // A negative offset lifts the unit caption into the LABEL_SLOT padding above the plot.
        Text(
            unit,
            modifier = Modifier.offset(y = -LABEL_SLOT),
            color = color,
            fontSize = 9.5.sp,
            fontWeight = FontWeight.Medium,
        )
        // Offset from the top is chartHeight × (1 − v / yMax) − 6dp, so on a 130dp plot with top
        // tick 40, tick 20 sits at 59dp; the 6dp raises the text roughly onto its level.
        ticks.forEach { v ->
            Text(
                text = v.toString(),
                modifier = Modifier.offset(y = chartHeight - chartHeight * (v.toFloat() / yMax) - 6.dp),
                color = color,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * A 1dp baseline between the bars and the weekday labels.
 */
@Composable
private fun ZeroLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.28f)),
    )
}

/**
 * Tries the candidate steps in ascending order and takes the first one that splits maxValue into 2
 * to count + 1 intervals, rounded up. With 47 and count 4, steps 1, 2 and 5 give 47, 24 and 10
 * intervals, and 10 gives 5, so the result is [0, 10, 20, 30, 40, 50]. If no candidate fits, the
 * step falls back to maxValue / count, at least 1: 1 gives [0, 1], and 5000 gives steps of 1250.
 */
fun niceTicks(maxValue: Int, count: Int = 4): List<Int> {
    // A zero or negative maximum yields only [0]; callers then treat the scale as 1.
    if (maxValue <= 0) return listOf(0)
    val candidates = listOf(1, 2, 5, 10, 15, 20, 25, 30, 50, 60, 100, 150, 200, 300, 500)
    var step = maxOf(1, maxValue / count)
    for (c in candidates) {
        val n = Math.ceil(maxValue.toDouble() / c).toInt()
        if (n in 2..(count + 1)) { step = c; break }
    }
    // Rounds the top up to a whole multiple of the step, so the last tick is at or above maxValue.
    val end = Math.ceil(maxValue.toDouble() / step).toInt() * step
    return (0..end step step).toList()
}
