package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.TmSubtle
import kotlin.math.abs
import kotlin.math.roundToInt

// A ruler of the speed steps: one tick per step, a marker over the selected one and labels
// under the first, middle and last step. Tapping or dragging horizontally picks the nearest step.
@Composable
private fun RateRuler(rate: Float, onRateChange: (Float) -> Unit) {
    val steps = IntensivePrefs.STEPS
    // Index of the step closest to the current rate.
    val selected = remember(rate, steps) {
        // Snaps a rate that sits between steps to the closest one. An empty list falls back to 0.
        steps.indices.minByOrNull { abs(steps[it] - rate) } ?: 0
    }
    val accent = MaterialTheme.colorScheme.primary
    val tickColor = MaterialTheme.colorScheme.onSurfaceVariant
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.labelSmall.copy(color = tickColor)
    val haptics = LocalHapticFeedback.current
    val inset = 8.dp
    val tickTop = 22.dp
    val majorTick = 18.dp
    val minorTick = 11.dp
    val labelTop = 46.dp
    // Labelled steps: first, middle and last.
    val labelled = remember(steps) { listOf(0, steps.lastIndex / 2, steps.lastIndex).distinct() }
    // Read through state holders so `pick` and the gesture blocks, which restart only when `steps`
    // changes, still see the latest selection and callback.
    val selectedState = rememberUpdatedState(selected)
    val onRateChangeState = rememberUpdatedState(onRateChange)
    // Maps a position along the usable width to the nearest step and reports it when it differs.
    val pick = remember(steps, selectedState, haptics, onRateChangeState) {
        { x: Float, width: Float ->
            if (width > 0f) {
                // Maps the position linearly onto step indices and rounds half up. With 5 steps
                // and a usable width of 400 px, x = 150 gives 150 / 400 × 4 = 1.5, which rounds to
                // index 2. Taps in the inset margins give x below 0 or above width, so the index
                // is clamped to the ends.
                val index = (x / width * (steps.size - 1)).roundToInt().coerceIn(steps.indices)
                // Drag events arrive many times within one step, so the callback and haptic only
                // fire when the step actually changes.
                if (index != selectedState.value) {
                    haptics.performHapticFeedback(HapticFeedbackType(9))
                    onRateChangeState.value(steps[index])
                }
            }
        }
    }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .semantics {
                contentDescription = "播放倍速"
                stateDescription = formatRate(steps[selected])
                progressBarRangeInfo = ProgressBarRangeInfo(
                    selected.toFloat(),
                    0f..(steps.size - 1).toFloat(),
                    steps.size - 2
                )
                // Accessibility adjustments skip the same-step check and the haptic, and always
                // report the rounded, clamped step.
                setProgress { value ->
                    onRateChange(steps[value.roundToInt().coerceIn(steps.indices)])
                    true
                }
            }
            .pointerInput(steps) {
                // Subtracts the inset on both sides so x = 0 lands on the first tick, matching how
                // ticks are drawn.
                val insetPx = inset.toPx()
                detectTapGestures(onTap = { offset ->
                    pick(offset.x - insetPx, size.width - 2 * insetPx)
                })
            }
            .pointerInput(steps) {
                val insetPx = inset.toPx()
                detectHorizontalDragGestures { change, _ ->
                    pick(change.position.x - insetPx, size.width - 2 * insetPx)
                }
            }
    ) {
        val insetPx = inset.toPx()
        val usable = size.width - 2 * insetPx
        // Needs at least two steps, because the spacing divides by size − 1.
        if (steps.size >= 2 && usable > 0f) {
            // For example, 316 px wide with an 8 px inset leaves 300 px. With 7 steps that gives
            // 50 px between ticks.
            val span = usable / (steps.size - 1)
            val top = tickTop.toPx()
            for (index in steps.indices) {
                val x = index * span + insetPx
                val isLabelled = index in labelled
                val isSelected = index == selected
                val color = if (isSelected) accent else if (isLabelled) tickColor else tickColor.copy(alpha = 0.6f)
                drawLine(
                    color = color,
                    start = Offset(x, top),
                    end = Offset(x, (if (isLabelled) majorTick else minorTick).toPx() + top),
                    strokeWidth = (if (isSelected) 3.dp else 1.5.dp).toPx(),
                    cap = StrokeCap.Round
                )
            }
            // Downward-pointing marker above the selected tick.
            val markerX = selected * span + insetPx
            val halfWidth = 7.dp.toPx()
            val markerHeight = 8.dp.toPx()
            val base = top - markerHeight
            val marker = Path().apply {
                // The triangle's flat edge is 3 dp plus the marker height above the ticks. Its tip
                // stops 3 dp short of them, leaving a gap.
                moveTo(markerX - halfWidth, base - 3.dp.toPx())
                lineTo(markerX + halfWidth, base - 3.dp.toPx())
                lineTo(markerX, top - 3.dp.toPx())
                close()
            }
            drawPath(marker, color = accent)
            for (index in labelled) {
                val layout = textMeasurer.measure(
                    AnnotatedString(formatRate(steps[index]).removeSuffix("×")),
                    labelStyle
                )
                // Shifts left by half the measured width so each label is centred under its tick.
                val x = index * span + insetPx - layout.size.width / 2f
                drawText(layout, topLeft = Offset(x, labelTop.toPx()))
            }
        }
    }
}

// Bottom sheet showing the current speed and the ruler to change it.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RateSheet(rate: Float, phase: IntensivePhase, onRateChange: (Float) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Speed",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                formatRate(rate),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 34.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            if (phase == IntensivePhase.Compare) {
                TmSubtle("对比阶段按 1× 播（原声被调过速就没法比了），你选的值会留到别的阶段。")
            }
            RateRuler(rate, onRateChange)
        }
    }
}
