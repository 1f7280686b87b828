package com.dorrevo.app.feature.intensive

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.di.ProgressModule
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.progress.FeedbackApi
import com.dorrevo.app.feature.progress.FeedbackRequest
import com.dorrevo.app.feature.progress.Mood
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.LoggedInSession

class IntensiveViewModel(
    private val appContext: Context,
    private val clips: ClipPlayer,
    private val loggedIn: LoggedIn,
    private val feedback: FeedbackApi,
) : ViewModel() {
    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()

    /** 结果行当前的播放任务；换行播放前先取消。 */
    private var resultPlayJob: Job? = null

    // —— G 心情反馈 —— 仅登录用户写后端；失败只记日志，不影响课内流程。
    fun submitMood(mood: Mood) {
        if (_state.value.moodDone) return           // 每课一次
        val lessonId = _state.value.lessonId ?: return
        // Marked done before the sign-in check and the request, so guests, repeat taps and failed
        // posts never send a second time.
        _state.update { it.copy(moodDone = true) }
        if (!ProgressModule.isSignedIn((loggedIn as LoggedInSession).account)) return
        viewModelScope.launch {
            runCatching {
                feedback.post(FeedbackRequest(lessonId, mood.wire, "android 2.0.0".take(20)))
            }.onFailure { Log.w("TmIntensive", "心情反馈没发出去(不打扰用户): $lessonId", it) }
        }
    }

    fun tapCompare(i: Int) {
        // The hint is hidden even when the tap is then rejected.
        _state.update { it.copy(compareHintVisible = false) }
        val s = _state.value
        if (rejectIfBusy(s)) return
        if (i !in s.sentences.indices) return
        // Order matters: on the current sentence, Replaying stops, Idle starts the loop and an
        // active loop stops; any other index plays its pair once.
        if (!s.compareLooping && s.step == SentenceStep.Replaying && i == s.currentIndex) { cancelStep(); _state.update { it.copy(replayStopped = true) }; return }
        if (!s.compareLooping && s.step == SentenceStep.Idle && i == s.currentIndex) { startCompareLoop(i); return }
        if (s.compareLooping && i == s.currentIndex) { stopCompareLoop(); _state.update { it.copy(loopStopped = true) }; return }
        playComparePairOnce(i)
    }
    fun tapResultRow(row: ResultRow) {
        val s = _state.value
        val lessonId = s.lessonId ?: return
        // 当前正播的这行再点 = 暂停/继续（不触发下方 stop 重播）
        if (s.playingRow == row) {
            viewModelScope.launch {
                // A null result means nothing changed; otherwise the result is whether playback is
                // running, so paused is its inverse.
                val playing = clips.togglePause() ?: return@launch
                _state.update { it.copy(resultPaused = !playing) }
            }
            return
        }
        val path: String? = when (row) {
            ResultRow.Before -> resultFile(-3)?.toURI()?.toString()
            ResultRow.After -> resultFile(-1)?.toURI()?.toString()
            ResultRow.Native -> LessonAudio.nativeMp3(lessonId)
        }
        if (path == null) {
            _state.update { it.copy(notice = if (row == ResultRow.Before) "这一课还没录基准音" else "还没录整段复述") }
            return
        }
        resultPlayJob?.cancel()
        _state.update { it.copy(playingRow = row, resultPaused = false) }
        resultPlayJob = viewModelScope.launch {
            clips.stop()
            val outcome = clips.playAndAwait(path)   // 整段播完行自动归位
            val msg = if (outcome == ClipPlayer.Outcome.Failed) when (row) {
                ResultRow.Native -> "原版加载失败，检查网络后再试"
                else -> "这段录音打不开了，重录一次试试"
            } else null
            // Clears the row only if it is still the one playing, so a later tap on another row is
            // not overwritten when this job ends; an existing notice is kept unless playback
            // failed.
            _state.update { st -> if (st.playingRow != row) st else st.copy(playingRow = null, resultPaused = false, notice = msg ?: st.notice) }
        }
    }
    // 填空挖空/还原（点空格有内容照读）
    fun toggleBlank(si: Int, bi: Int) {
        val busy = _state.value.busyRecording
        val key = ClozeKey(si, bi)
        // Read before the update: a true value means this tap re-hides the blank, and only a newly
        // revealed word is read aloud.
        val was = key in _state.value.revealed
        _state.update { st ->
            val p = st.revealed
            st.copy(revealed = if (was) p - key else p + key)
        }
        if (was || busy) return
        // 拿这个词的答案朗读一遍
        val en = _state.value.sentences.getOrNull(si)?.en
        val word = ClozeText.mask(en ?: "", _state.value.hintTier.maskPercent, si)
            .filterIsInstance<ClozeText.Token.Blank>()
            .getOrNull(bi)?.answer ?: return
        cancelStep()
        // Back to Idle with the loop off, so the next compare tap on the current sentence starts a
        // loop instead of stopping one.
        _state.update { it.copy(step = SentenceStep.Idle, compareLooping = false) }
        speakWord(word)
    }
    fun toggleCn() { SubtitleStore.set(appContext, !_state.value.cnVisible) }

}
