/*
 * Shows one lesson's detail page: a back button, the title block, play/pause and
 * intensive-listening buttons, and a scrolling list of sentences with the one being heard
 * highlighted. State and playback come from two view-model flows collected as Compose state, and
 * loading starts in an effect keyed on the lesson id. Each recomposition works out from the
 * playback position and the sentence start times whether this lesson is playing and which sentence
 * is current. Until a manifest exists, only the back button and either an error with retry or a
 * loading indicator are shown.
 */
package com.dorrevo.app.feature.lesson

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorrevo.app.core.audio.MediaIds
import com.dorrevo.app.ui.TmError
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubtle

/** 课程详情：整段播放、可点的原文（点句跳到句首）与精听入口。 */
@Composable
fun LessonDetailScreen(
    lessonId: String,
    onBack: () -> Unit,
    onOpenIntensive: (String) -> Unit,
    vm: LessonDetailViewModel = hiltViewModel(),
) {
    TmPredictiveBack(onBack = onBack)
    val state by vm.state.collectAsState()
    val playback by vm.playback.collectAsState()
    // The effect reruns only when lessonId changes, so recompositions caused by playback updates
    // do not reload the lesson.
    LaunchedEffect(lessonId) { vm.load(lessonId) }
    // Playing means the player is on this lesson and wants to play.
    val onThis = playback.currentId == MediaIds.compose(lessonId, true)
    val playing = onThis && playback.playWhenReady
    // The sentence being heard: the last one whose start is not after the position.
    val current = if (onThis) state.sentenceStarts.indexOfLast { it * 1000 <= playback.positionMs } else -1

    Column(Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 16.dp)) {
        TextButton(onClick = onBack) { Text("‹ 返回") }
        val manifest = state.manifest
        // The return leaves the Column early, so the title, buttons and sentence list are not
        // built without a manifest; the lambda passed to TmError calls load again.
        if (manifest == null) {
            if (state.error != null) TmError(state.error!!, { vm.load(lessonId) }) else TmLoading()
            return@Column
        }
        Text(manifest.title.ifBlank { lessonId }, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        if (manifest.titleEn.isNotBlank()) TmSubtle(manifest.titleEn)
        TmSubtle(state.channel)
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(onClick = vm::toggle, Modifier.weight(1f)) {
                // While the view model reports starting, the spinner replaces the label, and the
                // button stays clickable.
                if (state.starting) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                } else {
                    Text(if (playing) "暂停" else "播放")
                }
            }
            OutlinedButton(onClick = { onOpenIntensive(lessonId) }, Modifier.weight(1f)) { Text("精听（逐句 · 跟读）") }
        }
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Rows are matched to sentenceStarts by index, so the highlight lands on the right
            // sentence only while both lists line up position for position.
            itemsIndexed(manifest.sentences) { i, s ->
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                        .background(if (i == current) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surface)
                        // Without timings a tap does nothing.
                        .clickable { vm.seekToSentence(i) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                ) {
                    Text(s.en, style = MaterialTheme.typography.bodyLarge)
                    if (s.cn.isNotBlank()) TmSubtle(s.cn)
                }
            }
        }
    }
}
