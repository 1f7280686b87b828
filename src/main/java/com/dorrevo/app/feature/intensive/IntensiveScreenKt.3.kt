package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.CopyOnLongPress
import com.dorrevo.app.ui.TOUCH_MIN
import kotlinx.coroutines.delay

/** Row of per-sentence controls: play my recording, play the original, re-record.
 *  Recording goes through [onRecordPress], which decides when to run the start action. */
@Composable private fun SentenceGrid(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    index: Int,
    onRecordPress: (() -> Unit) -> Unit,
) {
    // "我的" is enabled only when this sentence has a recording and nothing is being recorded.
    val hasMine = state.recordings.containsKey(index)
    // "原版" stays disabled while recording, so the original clip cannot play into the recording.
    val idle = !state.busyRecording
    RbRow(
        Rb("我的", enabled = hasMine && !state.busyRecording,
            icon = sentenceGridClipIcon(state, index, ClipRole.Mine),
            onTap = { model.playMine(index) }),
        Rb("原版", enabled = idle,
            icon = sentenceGridClipIcon(state, index, ClipRole.Original),
            onTap = { model.playOriginal(index) }),
        rerecordCell(state, model) { onRecordPress { model.startRecord(index) } },
    )
}

/** Pause icon while this cell's clip is playing and not paused, play icon otherwise. */
private fun sentenceGridClipIcon(
    state: IntensiveUiState, index: Int, role: ClipRole,
): ImageVector {
    // A null playingClip makes both checks false, so the play icon shows. A paused clip also shows
    // play, so tapping the cell offers to resume.
    val active = state.playingClip?.role == role && state.playingClip?.index == index && !state.clipPaused
    return if (active) Icons.Filled.Pause else Icons.Filled.PlayArrow
}

/** Bottom sheet for a looked-up word: headword with copy, speak and save-to-word-list actions,
 *  and a long-press copy menu for the word and its meaning. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun WordCardSheet(
    card: WordCard,
    onSpeak: () -> Unit,
    onSaveWord: () -> Unit,
    onClose: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onClose) {
        val colors = MaterialTheme.colorScheme
        Column(
            Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
        ) {
            val clipboard = LocalClipboardManager.current
            // Both states reset when another word is shown.
            var copied by remember(card.result.display) { mutableStateOf(false) }
            // A counter instead of a flag, so a copy made while the label is already showing still
            // changes the key and restarts the timer.
            var copyNonce by remember(card.result.display) { mutableIntStateOf(0) }
            // Keyed on the counter, so each copy cancels the running timer and starts a new one.
            // Two copies 1 second apart keep "已复制" showing until 1.5 seconds after the second. A
            // new word resets the counter to 0, which cancels any running timer without showing
            // the label.
            LaunchedEffect(copyNonce) {
                // The counter starts at 0, so the label does not show when the sheet first opens.
                // It only shows after a real copy.
                if (copyNonce > 0) {
                    copied = true
                    delay(1500)
                    copied = false
                }
            }
            // Tapping the headword and tapping the copy label both run this, so both copy the text
            // and show the same "已复制" feedback.
            val copyWord: () -> Unit = {
                clipboard.setText(AnnotatedString(card.result.display))
                copyNonce++
            }
            val saved = card.saved
            val labelSize = 11.5.sp
            val copyLabel = if (copied) "已复制" else "复制"
            val headword: @Composable () -> Unit = {
                Text(
                    card.result.display,
                    modifier = Modifier.clickable(onClick = copyWord),
                    color = colors.onSurface,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            val copyButton: @Composable () -> Unit = {
                Text(
                    copyLabel,
                    modifier = Modifier.clickable(onClick = copyWord),
                    color = colors.secondary,
                    fontSize = labelSize,
                    maxLines = 1,
                )
            }
            // Taps are ignored while card.saving is true, so a save in progress cannot start a
            // second one.
            val saveButton: @Composable () -> Unit = {
                Box(
                    Modifier.heightIn(min = TOUCH_MIN).clickable(enabled = !card.saving, onClick = onSaveWord),
                    contentAlignment = Alignment.Center,
                ) {
                    // Filled pill once saved, outlined pill otherwise.
                    Row(
                        Modifier.height(28.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (saved) colors.primary else Color.Transparent)
                            .then(
                                if (saved) Modifier
                                else Modifier.border(1.dp, colors.secondary.copy(alpha = 0.35f), RoundedCornerShape(999.dp))
                            )
                            .padding(horizontal = SAVE_PAD_H),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon has no content description because the text label beside it
                        // already says the state.
                        Icon(
                            if (saved) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                            contentDescription = null,
                            modifier = Modifier.size(SAVE_ICON),
                            tint = if (saved) colors.onPrimary else colors.secondary,
                        )
                        Spacer(Modifier.width(SAVE_GAP))
                        Text(
                            if (saved) "已加入" else "生词",
                            color = if (saved) colors.onPrimary else colors.secondary,
                            fontSize = labelSize,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            // The outer box sets a TOUCH_MIN touch target. The inner 38dp circle is only the
            // visible background.
            val speakButton: @Composable () -> Unit = {
                Box(
                    Modifier.size(TOUCH_MIN).clip(CircleShape).clickable(onClick = onSpeak),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier.size(38.dp).clip(CircleShape).background(colors.secondary.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "朗读这个词",
                            modifier = Modifier.size(18.dp),
                            tint = colors.secondary,
                        )
                    }
                }
            }
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The headword takes the leftover width, so the three actions keep their
                    // natural size at the end of the row.
                    Box(Modifier.weight(1f)) { headword() }
                    copyButton()
                    speakButton()
                    saveButton()
                }
            }
            // The meaning is copied with the same prefix removal as the text shown below, so the
            // copied text matches what the user sees.
            CopyOnLongPress(
                listOf(
                    "复制单词" to card.result.display,
                    "复制释义" to stripPosPrefix(card.result.meaning, card.result.pos),
                ),
            ) {
                Text(
                    stripPosPrefix(card.result.meaning, card.result.pos),
                    color = colors.onSurface,
                )
            }
        }
    }
}
