/*
 * Stateless controls for the intensive practice screens: a row of equal-width action buttons built
 * from Rb values, a record circle with a level halo, a playback transport row and a thin progress
 * bar. Each takes its state and callbacks from the caller and keeps no state of its own. Colors
 * come from MaterialTheme, apart from white ink on filled surfaces. Button cells and transport
 * icons are sized by TOUCH_MIN.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Forward5
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Replay5
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.R
import com.dorrevo.app.ui.TOUCH_MIN

/** A row of equal-width buttons, one cell per [Rb]. */
@Composable
fun RbRow(vararg buttons: Rb) {
    // Each cell gets weight 1f, so cells are equally wide within the 8dp gaps. With no buttons the
    // row is empty.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        buttons.forEach { RbCell(it, Modifier.weight(1f)) }
    }
}

/** Ghost is an outlined cell, Next a filled accent cell, Stop a filled error cell. */
@Composable
private fun RbCell(rb: Rb, modifier: Modifier) {
    val colors = MaterialTheme.colorScheme
    val fill = when (rb.style) {
        RbStyle.Ghost -> Color.Transparent
        RbStyle.Next -> colors.primary
        RbStyle.Stop -> colors.error
    }
    // Ghost has a transparent fill, so its text uses onSurface to stand out against the sheet. The
    // filled styles use white.
    val ink = if (rb.style == RbStyle.Ghost) colors.onSurface else Color.White
    // A disabled cell keeps its layout and only fades.
    val alpha = if (rb.enabled) 1f else 0.4f
    // The fill's own alpha is multiplied by the enabled fade. A disabled Next cell draws primary
    // at 0.4, while Ghost stays at 0 either way. clickable comes after clip, so the ripple follows
    // the rounded corners, and padding comes after it, so the whole cell takes taps.
    Row(
        modifier
            .height(TOUCH_MIN)
            .clip(RoundedCornerShape(14.dp))
            .background(fill.copy(alpha = fill.alpha * alpha))
            .then(
                if (rb.style == RbStyle.Ghost) Modifier.border(1.dp, colors.onSurface.copy(alpha = 0.12f), RoundedCornerShape(14.dp))
                else Modifier
            )
            .clickable(enabled = rb.enabled, onClick = rb.onClick)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4dp spacer is added only together with an icon, so a text-only cell is centred
        // without a gap.
        rb.icon?.let {
            Icon(it, contentDescription = null, modifier = Modifier.size(16.dp), tint = ink.copy(alpha = alpha))
            Spacer(Modifier.width(4.dp))
        }
        // maxLines is 1 with no overflow setting, so a label too long for a narrow cell is
        // clipped.
        Text(rb.label, color = ink.copy(alpha = alpha), fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
    }
}

/**
 * The record circle with its caption. While [recording], the circle shows a stop square and a halo
 * that grows with the mic level [sumVolume]; [hint] rings the circle while a tap is expected.
 * A null [onStop] makes the circle inert.
 */
@Composable
fun RecordButton(
    recording: Boolean,
    stateText: String,
    hint: Boolean = false,
    sumVolume: Float? = null,
    onStop: (() -> Unit)?,
) {
    val colors = MaterialTheme.colorScheme
    // A missing level counts as silence, and the value is clamped to 0..1 so the halo can never
    // exceed its box.
    val level = (sumVolume ?: 0f).coerceIn(0f, 1f)
    val label = if (recording) "结束录音" else "开始录音"
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(96.dp), contentAlignment = Alignment.Center) {
            if (recording) {
                // The halo diameter is 68dp + 28dp × level. At level 0.5 it is 82dp, and at 1 it
                // is 96dp, exactly the size of the outer Box. The halo is drawn first, so it sits
                // behind the circle.
                Box(Modifier.size(68.dp + 28.dp * level).clip(CircleShape).background(colors.error.copy(alpha = 0.18f)))
            }
            // The circle takes taps only when onStop is non-null. The same label is both the click
            // label and the content description, so accessibility announces the start or stop
            // action. The hint border is drawn inside the clipped circle.
            Box(
                Modifier
                    .size(68.dp)
                    .clip(CircleShape)
                    .background(if (recording) colors.error else colors.primary)
                    .then(if (hint) Modifier.border(3.dp, colors.onPrimary.copy(alpha = 0.6f), CircleShape) else Modifier)
                    .clickable(enabled = onStop != null, onClickLabel = label) { onStop?.invoke() }
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center,
            ) {
                // A white square marks stop while recording, and the mic icon marks start
                // otherwise.
                if (recording) {
                    Box(Modifier.size(22.dp).clip(RoundedCornerShape(5.dp)).background(Color.White))
                } else {
                    Icon(ImageVector.vectorResource(R.drawable.ic_mic), null, Modifier.size(30.dp), tint = Color.White)
                }
            }
        }
        Text(stateText, color = colors.onSurfaceVariant, fontSize = 13.sp)
    }
}

/** Rate chip, seek back, play/pause, seek forward and next sentence. */
@Composable
fun TransportRow(
    playing: Boolean,
    rateLabel: String,
    onRate: () -> Unit,
    onSeek: (Long) -> Unit,
    onTogglePlay: () -> Unit,
    onNext: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rate text is clip, then clickable, then padding, so the 12dp padding enlarges the
        // circular tap target around it. The caller decides what a tap does to the rate.
        Text(
            rateLabel,
            modifier = Modifier.clip(CircleShape).clickable(onClickLabel = "播放倍速", onClick = onRate).padding(12.dp),
            color = colors.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Seek passes a signed delta of SEEK_MS. The caller applies it to the current position.
        TransportIcon(Icons.Rounded.Replay5, "后退 5 秒") { onSeek(-SEEK_MS) }
        // The play button is 60dp, larger than the TOUCH_MIN icons around it. Its icon and content
        // description flip together with playing.
        Box(
            Modifier.size(60.dp).clip(CircleShape).background(colors.primary).clickable(onClick = onTogglePlay),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                if (playing) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                if (playing) "暂停" else "播放",
                Modifier.size(30.dp),
                tint = colors.onPrimary,
            )
        }
        TransportIcon(Icons.Rounded.Forward5, "前进 5 秒") { onSeek(SEEK_MS) }
        TransportIcon(Icons.Rounded.SkipNext, "下一句", onNext)
    }
}

@Composable
private fun TransportIcon(icon: ImageVector, cd: String, onClick: () -> Unit) {
    // The tap target is TOUCH_MIN, while the icon stays 26dp in the middle of it.
    Box(Modifier.size(TOUCH_MIN).clip(CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Icon(icon, cd, Modifier.size(26.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A thin track filled up to [positionMs] of [durationMs]; an unknown duration draws it empty. */
@Composable
fun ProgressBar(positionMs: Long, durationMs: Long) {
    val track = MaterialTheme.colorScheme.surfaceVariant
    val fill = MaterialTheme.colorScheme.primary
    // The fraction is position over duration, clamped. For example, 30 000 of 120 000 ms gives
    // 0.25, and a position past the end gives 1. A zero or negative duration gives 0 and avoids a
    // division by zero.
    val fraction = if (durationMs > 0) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
    Canvas(Modifier.fillMaxWidth().height(4.dp)) {
        val y = size.height / 2
        // The stroke width equals the bar height, so the line fills the 4dp strip with rounded
        // ends.
        drawLine(track, Offset(0f, y), Offset(size.width, y), size.height, StrokeCap.Round)
        // The fill is drawn only above zero, so a zero-length round-capped line does not leave a
        // dot at the start.
        if (fraction > 0f) drawLine(fill, Offset(0f, y), Offset(size.width * fraction, y), size.height, StrokeCap.Round)
    }
}

/**
 * 5 000 ms, the step of both seek buttons, matching the 5-second replay and forward icons.
 */
private const val SEEK_MS = 5_000L
