package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.TmSubtle
import com.dorrevo.app.ui.TmTitle

/** Finish view of a lesson: day pill, check-in status, result rows, mood and the closing actions. */
@Composable
private fun ColumnScope.FinishBody(
    state: IntensiveUiState,
    onRetry: () -> Unit,
    onMood: (Mood) -> Unit,
    onNext: () -> Unit,
    onRowPlay: (ResultRow) -> Unit,
    onShare: () -> Unit,
    onDone: () -> Unit,
) {
    Column(
        Modifier.weight(1f).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no lessonId the day pill is omitted.
        state.lessonId?.let { CelebratePill(dayLabelOf(it)) }
        Spacer(Modifier.height(6.dp))
        TmTitle("这一课听完了")
        // Order matters: a finished check-in wins over an in-flight one, and the "ahead" notice
        // shows only when neither applies; with no flag set, the fallback still reads as checking
        // in.
        when {
            state.completed -> TmSubtle("已记入今天的学习")
            state.completing -> TmSubtle("正在打卡…")
            state.completeAheadOf != null -> TmSubtle("这一课超前了，先学完 ${dayLabelOf(state.completeAheadOf)} 才会计入打卡")
            state.completeFailed -> {
                TmSubtle("打卡没发出去")
                TextButton(onClick = onRetry) { Text("重试", color = TmAccentInk, fontWeight = FontWeight.SemiBold) }
            }
            else -> TmSubtle("正在打卡…")
        }

        // With no result rows, the whole block and its top spacer are skipped.
        if (state.resultRows.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            Column(
                Modifier.fillMaxWidth().widthIn(max = 340.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                state.resultRows.forEach { rowState ->
                    ResultPlayerRow(
                        state = rowState,
                        playing = state.playingRow == rowState.row,
                        paused = state.resultPaused,
                        onPlay = { onRowPlay(rowState.row) },
                        sharing = state.sharingResult,
                        onShare = if (rowState.row == ResultRow.After) onShare else null,
                    )
                }
            }
        }

        // The mood picker appears only after check-in succeeds and hides once a mood is recorded.
        if (state.completed && !state.moodDone) {
            Spacer(Modifier.height(28.dp))
            MoodRow(onMood)
        }
        // The thank-you line depends only on moodDone, not on completed.
        if (state.moodDone) {
            Spacer(Modifier.height(28.dp))
            TmSubtle("已记录，明天见 👋")
        }

        // Pushes the closing actions to the bottom of the column.
        Spacer(Modifier.weight(1f))
        if (state.completed) {
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .widthIn(max = 340.dp)
                    .height(46.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable(onClick = onDone),
                contentAlignment = Alignment.Center,
            ) {
                Text("今天完成", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        // The next-lesson action needs both a finished check-in and a known next lesson.
        if (state.completed && state.nextLessonId != null) {
            Spacer(Modifier.height(12.dp))
            TextButton(onClick = onNext) { GotItButton() }
        }
        Spacer(Modifier.height(8.dp))
    }
}
