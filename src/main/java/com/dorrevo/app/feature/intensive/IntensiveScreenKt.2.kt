package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun RecordingActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    extra: (@Composable () -> Unit)? = null,
    onStop: (() -> Unit)?,
) {
    val awaiting = state.step == SentenceStep.AwaitingRecord
    val sumVolume by model.micLevel.collectAsState()
    // The counter runs only in the Recording step, so the Stopping caption does not show it.
    val elapsed = rememberRecordSeconds(state.step == SentenceStep.Recording)
    Box(Modifier.fillMaxWidth()) {
        val stateText = when {
            awaiting -> awaitingCaption(state)
            state.step == SentenceStep.Stopping -> "正在收尾…"
            else -> "${mmss(elapsed)} · 再点结束"
        }
        // Every step other than AwaitingRecord, including Stopping, is drawn as recording; the mic
        // level is passed only then and is null while awaiting.
        RecordButton(
            recording = !awaiting,
            stateText = stateText,
            hint = state.recordActionEnabled,
            sumVolume = if (awaiting) null else sumVolume,
            // 等待录音时沿用调用方的回调；录音中由 ViewModel 结束录音
            onStop = if (awaiting) onStop else model::stopRecord,
        )
        if (extra != null) {
            // The extra content overlays the right edge of the same box instead of sitting beside
            // the button.
            Box(Modifier.align(Alignment.CenterEnd).padding(end = 16.dp, bottom = 20.dp)) {
                extra()
            }
        }
    }
}

//播放按钮、左侧标签、时长以及分享按钮。
// 这些控件的可见性、可用性和推进行为由调用方通过根状态与回调传入。
@Composable
private fun ResultPlayerRow(
    state: ResultRowState,
    playing: Boolean,
    playbackPaused: Boolean,
    onPlayAction: () -> Unit,
    shareExporting: Boolean = false,
    onShare: (() -> Unit)? = null,
) {
    val cs = MaterialTheme.colorScheme
    val accent = state.accentColor
    // The whole row is the tap target; the caller's onPlayAction decides whether it starts, pauses
    // or resumes.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (playing) cs.tertiary.copy(alpha = 0.18f) else cs.surfaceVariant)
            .clickable(onClick = onPlayAction)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(if (accent) cs.primary else cs.tertiary.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            // A paused playback still counts as playing, so the row keeps its highlight and only
            // the icon switches back to play.
            val showPause = playing && !playbackPaused
            Icon(
                if (showPause) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                if (showPause) "暂停" else "播放",
                modifier = Modifier.size(18.dp),
                tint = if (accent)
                    cs.onPrimary
                else cs.tertiary,
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            state.row.label,
            modifier = Modifier.weight(1f),
            color = cs.onSurface,
            fontSize = 14.sp,
            fontWeight = if (state.accentColor) FontWeight.Bold else FontWeight.SemiBold,
        )
        // This label appears only for a playback that is active but paused, not for an idle row.
        if (playing && playbackPaused) {
            Text("已暂停", color = cs.tertiary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.width(10.dp))
        }
        // An em dash stands in while the duration is unknown.
        Text(state.duration ?: "—", color = cs.onSurfaceVariant, fontSize = 13.sp)
        // Share appears only on the After row and only when the caller supplies a callback.
        if (state.row == ResultRow.After && onShare != null) {
            Spacer(Modifier.width(10.dp))
            // Share is disabled while the clip is unavailable or an export is running; the dimmed
            // fill, border and tint follow the same flag.
            val enabled = state.available && !shareExporting
            Box(
                modifier = Modifier
                    .size(38.dp, 34.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(cs.tertiary.copy(alpha = if (enabled) 0.1f else 0.04f))
                    .border(1.dp, cs.tertiary.copy(alpha = if (enabled) 0.55f else 0.2f), RoundedCornerShape(10.dp))
                    .clickable(enabled = enabled, onClickLabel = "分享这段录音", onClick = { onShare() }),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    if (shareExporting) Icons.Filled.HourglassEmpty else Icons.Filled.IosShare,
                    if (shareExporting) "正在导出" else "分享",
                    modifier = Modifier.size(16.dp),
                    tint = cs.tertiary.copy(alpha = if (enabled) 1f else 0.45f),
                )
            }
        }
    }
}
