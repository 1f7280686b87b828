package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.feature.progress.Mood
import com.dorrevo.app.ui.CnSubtitleToggle
import com.dorrevo.app.ui.TOUCH_MIN

@Composable
private fun LessonHeader(
    lessonTitle: String,
    cnSubtitle: Boolean,
    onBackStep: () -> Unit,
    onBackLesson: () -> Unit,
    onNextStep: () -> Unit,
    onToggleCn: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
            NavGlyph("‹", "返回上一阶段", onBackStep)
            NavGlyph("🏠", "回到课程页", onBackLesson)
        }
        Text(lessonTitle, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f).padding(horizontal = 6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
            CnSubtitleToggle(cnSubtitle, onToggleCn)
            // The last phase is detected by comparing the title with the Finish label, so the
            // next-step glyph disappears whenever the title equals that label.
            if (lessonTitle != IntensivePhase.Finish.label) {
                NavGlyph("›", "进入下一阶段", onNextStep)
            } else {
                // Keeps the title centred where the next-step glyph would be.
                Spacer(Modifier.width(TOUCH_MIN))
            }
        }
    }
}

@Composable
private fun MoodRow(onPick: (Mood) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("今天学得怎么样？", fontSize = 13.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // There is one chip per Mood entry, shown in the enum's declaration order.
            Mood.entries.forEach { Text(it.emoji + " " + it.wire, fontSize = 13.sp, fontWeight = FontWeight.Medium, modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.surfaceVariant).clickable { onPick(it) }.padding(horizontal = 14.dp, vertical = 10.dp)) }
        }
    }
}

// onComplete runs the given action once recording is allowed.
@Composable
private fun ColumnScope.MumbleActions(state: IntensiveUiState, model: IntensiveViewModel, currentIndex: Int, autoAdvance: Boolean, onAutoAdvance: () -> Unit, onComplete: (() -> Unit) -> Unit) {
    // Checked first and returns early, so while a record circle is needed the sentence grid and
    // transport row never show.
    if (needsRecordCircle(state, state.currentIndex)) {
        // The next pill appears beside the record controls only while the step is AwaitingRecord.
        val trailing: (@Composable () -> Unit)? =
            if (state.step == SentenceStep.AwaitingRecord) {
                { NextPill(state, model, currentIndex) }
            } else {
                null
            }
        // Recording starts through onComplete, so startRecord runs only after recording is
        // allowed.
        RecordingActions(state, model, trailing, { onComplete { model.startRecord(state.currentIndex) } })
        return
    }
    // The grid, assessment and next-sentence buttons appear only once the current sentence has a
    // recording and nothing is playing.
    if (state.step != SentenceStep.Playing && state.recordings.containsKey(state.currentIndex)) {
        SentenceGrid(state, model, currentIndex, onComplete)
        // Both buttons are disabled while a recording is in progress, so assessing or advancing
        // cannot interrupt it.
        val enabled = !state.busyRecording
        RbRow(
            Rb("测评", enabled = enabled, onClick = { model.assess(currentIndex) }),
            Rb("下一句 ›", RbStyle.Next, enabled, onClick = { advance(state, model, currentIndex) }),
        )
        return
    }
    // Playback state is collected only when this branch is reached, the case with no record circle
    // and no usable recording.
    val playback by model.playback.collectAsState()
    ProgressBar(playback.positionMs, playback.durationMs)
    TransportRow(autoAdvance, formatRate(state.rate), onAutoAdvance, model::seekBy, model::togglePlay, { advance(state, model, currentIndex) })
}
