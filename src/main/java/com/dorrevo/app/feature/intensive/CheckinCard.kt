/*
 * Draws the fixed-size check-in share card from a CheckinCardUiState, a lesson id and a date. It
 * stacks a background image over a dark gradient, then a brand header, a quote with a round name
 * stamp pinned above its top-right corner, a row of three study figures, an orange pill and a
 * one-line lesson label. The stamp name, stamp date, total-study figure and lesson line are all
 * formatted by CheckinCardDataKt, so this code only places the strings it gets back. QuoteBlock
 * must be called inside a Box, because it sizes itself to its parent with matchParentSize.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.R
import java.time.LocalDate

/** The card is always 360 by 540 (2:3), whatever the incoming constraints are. */
val CARD_W: Dp = 360.dp
/**
 * CheckinCardSheet computes its scale factor from both constants and lays the card out at this
 * size before scaling it, so changing either also changes the pixel size of the saved and shared
 * bitmap.
 */
val CARD_H: Dp = 540.dp
private val Amber = Color(0xFFFFC78A)
private val Ink = Color(0xFFF4ECE2)
/**
 * Ink2 is Ink at alpha 0xA6 (about 65%) and is used for secondary text: the lesson line, the
 * Chinese quote and the stat labels.
 */
private val Ink2 = Color(0xA6F4ECE2)
private val StampInk = Color(0xFFE0A878)
private val CtaOrange = Color(0xFFD2691E)

// 打卡分享卡
@Composable
fun CheckinCard(lessonId: String, s: CheckinCardUiState, today: LocalDate) {
    Box(Modifier.size(CARD_W, CARD_H)) {
        // Drawn in call order: the gradient, share_card_bg over it, then the content.
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFF1B1722), Color(0xFF0C0C10)))))
        // A null contentDescription leaves the background out of accessibility. Crop fills the
        // whole card and trims any overflow instead of letterboxing.
        Image(painterResource(R.drawable.share_card_bg), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 100dp top spacer and the 53dp bottom spacer take fixed height, as do the header,
            // the stats and the pill. The quote box gets only what is left, so adding rows here
            // shrinks the quote area.
            Spacer(Modifier.height(100.dp))
            Text("DorreVo", color = Amber, fontSize = 24.6.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(5.dp))
            Text("被动精听英语", color = Ink, fontSize = 21.3.sp, fontWeight = FontWeight.Bold)
            // The quote takes the height left between the header and the stats.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                QuoteBlock(s)
                // The negative y offset lifts the stamp 40dp above the quote box's top edge, over
                // the header area. Offset only moves the drawing and does not change layout, so
                // the quote still gets its full space.
                NameStamp(
                    CheckinCardDataKt.stampName(s.nick),
                    CheckinCardDataKt.stampDateLabel(today),
                    Modifier.align(Alignment.TopEnd).padding(end = 34.dp).offset(y = (-40).dp),
                )
            }
            // 统计数据行
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Each Stat has weight 1f, so the three share the row width equally once the two
                // 1dp dividers are placed. Only the day count is highlighted.
                Stat(Modifier.weight(1f), s.stats.todayMin.toString(), "分钟", "精听跟读")
                StatDivider()
                Stat(Modifier.weight(1f), s.stats.totalDays.toString(), "天", "累计打卡", highlight = true)
                StatDivider()
                // The unit for total study time comes back from totalStudyLabel together with the
                // value. The other two units are fixed strings here.
                val (totalValue, totalUnit) = CheckinCardDataKt.totalStudyLabel(s.stats.totalMin)
                Stat(Modifier.weight(1f), totalValue as String, totalUnit as String, "累计学习")
            }
            Spacer(Modifier.height(22.dp))
            // 行动按钮
            Box(
                Modifier.width(200.dp).height(38.dp).clip(RoundedCornerShape(999.dp)).background(CtaOrange),
                contentAlignment = Alignment.Center,
            ) {
                // The pill has no click modifier of its own. On the sheet, presses on it reach the
                // long-press handler that wraps the whole card.
                Text("开始学习", color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(11.dp))
            // The sheet passes the same lessonLineLabel call to save and share as the image label,
            // so this footer and that label always agree.
            Text(
                CheckinCardDataKt.lessonLineLabel(lessonId, s.lessonTitle),
                Modifier.padding(horizontal = 24.dp),
                color = Ink2,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The bottom margin is fixed, which keeps the stats and pill at the same height from
            // the card's lower edge whatever the quote length.
            Spacer(Modifier.height(53.dp))
        }
    }
}

@Composable
private fun BoxScope.QuoteBlock(s: CheckinCardUiState) {
    // matchParentSize takes the weighted Box's size without taking part in its measurement.
    // Arrangement.Bottom keeps the quote just above the stats, so any spare space collects above
    // it.
    Column(
        Modifier.matchParentSize().padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The English line is capped at 3 lines and the Chinese line at 2. Longer text is cut with
        // an ellipsis instead of growing, because the height here is fixed by the weight.
        Text(
            s.quote.en, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Serif,
            textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 3,
        )
        Spacer(Modifier.height(7.dp))
        Text(
            s.quote.cn, color = Ink2, fontSize = 14.sp, fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2,
        )
    }
}

/** A round stamp: a thick outer ring and a thin inner one around the name and the date. */
@Composable
private fun NameStamp(stampName: String, stampDate: String, modifier: Modifier = Modifier) {
    Box(modifier.size(63.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val cx = size.width / 2
            // The radius is half the width minus half the stroke, so the ring's outer edge touches
            // the box. At 63dp: 31.5 − 0.85 = 30.65dp, and the 1.7dp stroke reaches 31.5dp. The
            // inner ring sits at 31.5 − 5.6 = 25.9dp.
            drawCircle(StampInk, cx - 0.85.dp.toPx(), style = Stroke(1.7.dp.toPx()))
            drawCircle(StampInk, cx - 5.6.dp.toPx(), style = Stroke(0.9.dp.toPx()))
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The 46dp width keeps the name inside the inner ring, whose diameter is about 51.8dp.
            // Its size comes from stampFontSp for this name, and one line with an ellipsis keeps a
            // long name from breaking the circle.
            Text(
                stampName, Modifier.width(46.dp), color = StampInk.copy(alpha = 0.5f), fontSize = CheckinCardDataKt.stampFontSp(stampName).sp,
                fontStyle = FontStyle.Italic, fontFamily = FontFamily.Serif, textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
            )
            Spacer(Modifier.height(1.dp))
            Text(stampDate, color = StampInk.copy(alpha = 0.5f), fontSize = 6.6.sp, fontFamily = FontFamily.Serif)
        }
    }
}

/** A value with its unit above a label; the highlighted one is larger. */
@Composable
private fun Stat(modifier: Modifier, value: String, unit: String, label: String, highlight: Boolean = false) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Bottom alignment rests the small unit on the bottom of the large value. The 3dp bottom
        // padding lifts the unit slightly toward the digits' baseline.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(value, color = Ink, fontSize = if (highlight) 32.sp else 24.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(2.dp))
            Text(unit, Modifier.padding(bottom = 3.dp), color = Amber, fontSize = 10.sp, fontWeight = FontWeight.Medium)
        }
        Spacer(Modifier.height(4.dp))
        Text(label, color = Ink2, fontSize = 11.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun StatDivider() {
    // The divider is not weighted, so the Row places its fixed 1dp width before splitting the rest
    // among the three weighted stats.
    Box(Modifier.width(1.dp).height(22.dp).background(Color.White.copy(alpha = 0.14f)))
}
