/*
 * Receives playback state emissions and re-reads the intensive state on each one, returning early
 * in any case listed in the class comment. Otherwise it asks RecordTrigger.pick for a trigger at
 * the current position and records it in firedTriggers. It then pauses, seeks to that sentence's
 * start, cancels the running step and moves the UI to AwaitingRecord.
 */
package com.dorrevo.app.feature.intensive

import android.util.Log
import com.dorrevo.app.core.audio.PlaybackUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 自由听（Mumble 阶段）时按播放进度检查录音触发标，播到触发标即暂停并转入等待录音。
 * 仅在：未处于等待录音/回放、未在录音、有触发标、且播放的正是本课时才生效。 */
internal class WatchRecordTriggersCollector(private val model: IntensiveViewModel) : FlowCollector<PlaybackUiState> {
    override suspend fun emit(s: PlaybackUiState) {
        val st = model._state.value
        if (st.phase != IntensivePhase.Mumble || st.step == SentenceStep.AwaitingRecord ||
            st.step == SentenceStep.Replaying || st.busyRecording || st.triggers.isEmpty()) return
        val current = model.controller.state.value.currentId
        if (current != model.mediaIdOf(st.lessonId)) return
        // pick returns null when no trigger is due, which ends this emission; it is given
        // firedTriggers so that marks already handled are not returned again.
        val hit = RecordTrigger.pick(s.positionMs, st.triggers, model.firedTriggers) ?: return
        Log.i("TmIntensive", "A路触发录音: pos=${s.positionMs}ms fire=${hit.fireIndex} consumed=${hit.consumed} " +
            "step=${st.step} 记账前=${model.firedTriggers}")
        model.firedTriggers += hit.consumed  // 跨过的触发标记为已触发，不再重复触发
        model.firedTriggers += hit.fireIndex  // 本次触发的标也记上
        model.controller.pause()
        // 跳回该句起点（秒）；没有起点时用触发标时刻
        val starts = st.starts
        // The value is treated as seconds whichever source it comes from; for example, 12.5
        // becomes seekTo(12500).
        val startMs = starts.getOrNull(hit.fireIndex) ?: st.triggers[hit.fireIndex].toDouble()
        model.controller.seekTo(((startMs) * 1000).toLong())
        model.cancelStepQuietly()
        // 同一句再次触发时保留录音次数，换句则从 1 开始
        model._state.update {
            // For example, with currentIndex 2 and recordAttempt 3, a hit on 2 keeps the count at
            // 3 and a hit on 4 resets it to 1; the compare loop flag is cleared as well.
            it.copy(currentIndex = hit.fireIndex, step = SentenceStep.AwaitingRecord,
                recordAttempt = if (it.currentIndex == hit.fireIndex) it.recordAttempt else 1,
                isPlaying = false, compareLoopRunning = false)
        }
    }
}
