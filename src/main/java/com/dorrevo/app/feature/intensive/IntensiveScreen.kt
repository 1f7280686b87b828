package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Pause
import com.composables.icons.lucide.Play
import com.dorrevo.app.ui.TmSubtle

private val HEAD_MAX_SP: TextUnit = 22.sp
private val COPY_PAD_H = 11.dp
private val SAVE_PAD_H = 9.dp
private val SAVE_ICON = 14.dp
private val SAVE_GAP = 4.dp
private val GAP_WORD_COPY = 8.dp
private val GAP_COPY_SAVE = GAP_WORD_COPY
private val GAP_SAVE_SPEAK = 6.dp
/**
 * This is tied to the copy-to-save gap, so changing that gap changes this slack too.
 */
private val ROW_FIT_SLACK = GAP_COPY_SAVE

/** Part-of-speech abbreviations mapped to their Chinese names. */
private val POS_CN: Map<String, String> =
    mapOf(
        "n." to "名词",
        "v." to "动词",
        "adj." to "形容词",
        "adv." to "副词",
        "prep." to "介词",
        "conj." to "连词",
        "pron." to "代词",
        "num." to "数词",
        "art." to "冠词",
        "aux." to "助动词",
        "vt." to "动词",
        "vi." to "动词",
        "abbr." to "缩写",
        "int." to "感叹词",
        "interj." to "感叹词",
        "pl." to "复数",
        "vbl." to "动词变形",
        "pref." to "前缀",
        "na." to "名词",
    )

/** Rounded pill showing [text] framed by sparkles, tinted with the theme's tertiary color. */
@Composable
private fun CelebratePill(text: String) {
    val colors = MaterialTheme.colorScheme
    Text(
        text = "✨ $text ✨",
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(colors.tertiary.copy(alpha = 0.16f))
            .padding(horizontal = 16.dp, vertical = 7.dp),
        color = colors.tertiary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun ColumnScope.ChallengeActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    onAction: (() -> Unit) -> Unit,
) {
    // Pause icon while this clip is playing, play icon otherwise.
    fun icon(
        role: ClipRole,
        sentenceIndex: Int,
    ): ImageVector {
        // A paused clip counts as not playing, so it shows the play icon.
        val isPlaying = state.playingClip == PlayingClip(role, sentenceIndex) && !state.clipPaused
        return if (isPlaying) Lucide.Pause else Lucide.Play
    }

    val sIndex = -1 // whole recordings are keyed by -1
    // The recording circle takes over the whole action area and returns early, so no playback or
    // assess buttons show while it is needed.
    if (needsRecordCircle(state, sIndex)) {
        RecordingActions(
            state,
            model,
            onRecord = { onAction { model.startWholeRecord(sIndex) } },
        )
        return
    }
    val has = sIndex in state.recordings
    // With no whole recording stored under -1 yet, only a record button is shown.
    if (!has) {
        RecordButton(
            recording = false,
            avgPctText = "",
            onTap = { onAction { model.startWholeRecord(sIndex) } },
        )
        return
    }
    // The original button checks its icon against PlayingClip(OriginalWhole, 0), so the whole
    // original clip must be tracked with index 0 for the pause icon to appear.
    RbRow(
        Rb(
            "我的",
            icon = icon(ClipRole.Mine, sIndex),
            enabled = !state.busyRecording,
        ) { model.playMine(sIndex) },
        Rb(
            "原版",
            icon = icon(ClipRole.OriginalWhole, 0),
            enabled = !state.busyRecording,
        ) { model.playOriginalWhole() },
        rerecordCell(state, model) { onAction { model.startWholeRecord(sIndex) } },
    )
    RbRow(
        Rb(
            "测评",
            enabled = !state.busyRecording,
        ) { model.assess(sIndex) },
        Rb("学习成果 ›", style = RbStyle.Next, enabled = !state.busyRecording) {
            model.goTo(
                IntensivePhase.Finish
            )
        },
    )
}

@Composable
private fun ColumnScope.CompareActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    index: Int,
    onAction: (() -> Unit) -> Unit,
) {
    val compareHint =
        when {
            (state.comparePaused || state.compareSingleShot) &&
                    !state.busyRecording &&
                    state.step == SentenceStep.Idle -> "已暂停 · 点当前那一句继续"
            state.compareLooping -> "循环对比中 · 点当前那一句可暂停"
            else -> " "
        }
    TmSubtle(compareHint)
    SentenceGrid(state, model, index, onAction)
    // Only indices of real sentences are counted, so the whole-recording key -1 never adds to this
    // total.
    val nRecorded = state.sentences.indices.count { i -> i in state.recordings }
    // Assessing a single sentence needs a stored recording for the current index.
    val nRecordedOk = !state.busyRecording && index in state.recordings
    val testLabel =
        when {
            // The progress label shows only for a partial set, e.g. 3 of 5 recorded gives "测评段
            // 3/5"; none recorded or all recorded gives the plain label.
            nRecorded in 1..<state.sentenceCount -> "测评段 $nRecorded/${state.sentenceCount}"
            else -> "测评段"
        }
    // Assessing the merged chunk needs every sentence recorded; with zero sentences the button
    // stays disabled.
    val canTestChunk =
        !state.busyRecording &&
                state.sentenceCount > 0 &&
                nRecorded == state.sentenceCount
    RbRow(
        Rb(
            "测评句",
            enabled = nRecordedOk,
        ) { model.assess(index) },
        Rb(testLabel, enabled = canTestChunk) { model.assessMergedSentences() },
        Rb("去挖空 ›", style = RbStyle.Next, enabled = !state.busyRecording) {
            model.goTo(
                IntensivePhase.Challenge
            )
        },
    )
}
