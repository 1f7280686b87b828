package com.dorrevo.app.feature.intensive

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.core.audio.MediaIds
import com.dorrevo.app.core.content.BundledLessons
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.guest.GuestGateKind
import com.dorrevo.app.feature.lesson.LessonTitles
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IntensiveViewModel(
    private val appContext: Context,
    private val clips: ClipPlayer,
    private val assessConsent: AssessConsentRepository,
) : ViewModel() {

    /**
     * What a finished [playComparePair] means for the compare loop: [Played] — the
     * pair played through; [Skipped] — the native clip never reached its end;
     * [Aborted] — playback was aborted, don't advance or resume anything.
     */
    enum class PairResult { Played, Skipped, Aborted }

    private var assessJob: Job? = null
    private var introSkipPending = false
    private var stepJob: Job? = null
    private val _state = MutableStateFlow(IntensiveUiState())
    val state: StateFlow<IntensiveUiState> = _state.asStateFlow()
    private var inForeground = false

    private fun grantThenRunMerged() {
        val s = _state.value
        // Keeps sentence order and skips unrecorded sentences, e.g. takes for 0 and 2 of 3
        // sentences give two files.
        val files = s.sentences.indices.mapNotNull { s.recordings[it] }
        val refText = s.sentences.joinToString(" ") { it.en.trim() }.trim()
        // Nothing to assess: leaves state untouched, so grantBusy is never set.
        if (files.isEmpty() || refText.isBlank()) return
        _state.update { it.copy(assess = it.assess?.copy(grantBusy = true, grantNeedsRetry = false)) }
        // Only one grant-and-assess job runs at a time.
        assessJob?.cancel()
        assessJob = viewModelScope.launch {
            // Uses the snapshot `s` taken before launch, not the state at grant time.
            if (assessConsent.grant()) runMergedAssess(files, refText, s.lessonId)
            else _state.update {
                it.copy(
                    message = "授权没保存成功，检查网络后再试",
                    assess = it.assess?.copy(grantBusy = false, grantNeedsRetry = true),
                )
            }
        }
    }

    /** The media id for a lesson. */
    private fun mediaIdOf(lessonId: String) = MediaIds.compose(lessonId, true)

    /**
     * User-facing notice for a stopped recording. Each interruption cause gets
     * its own line; at most one shows, null when the take ended normally.
     */
    private fun noticeFor(result: LessonRecorder.Result): String? = when {
        // Order sets priority: a background stop hides every other cause.
        result.stoppedInBackground -> "切到后台了，这段没录完"
        result.interrupted -> "录音被打断了，只保留了前面一段"
        result.likelySilent -> "几乎没收到声音 —— 检查一下麦克风有没有被挡住"
        result.truncatedByLimit -> "到时间了，自动停下"
        else -> null
    }

    /**
     * The now-playing subtitle for a lesson: the title alone when the day is
     * unknown, `Day N` alone when the lesson has no `te` title, else
     * `Day N · ` + title.
     */
    private fun nowPlayingSubtitle(d: String): String {
        val day = MediaIds.dayNumberOf(d)
        val te = LessonTitles.peek(appContext)[d]?.te?.takeIf(String::isNotBlank)
        val t = LessonTitles.cnOnly(_state.value.title.ifBlank { d })
        return when {
            day == null -> t
            // The `te` title only decides the form. The shown title is still the Chinese one.
            te == null -> "Day $day"
            else -> "Day $day · $t"
        }
    }

    /** The lesson's `te` title when set, else its title (or the id when that is blank). */
    private fun nowPlayingTitle(d: String): String =
        LessonTitles.peek(appContext)[d]?.te?.takeIf(String::isNotBlank)
            ?: LessonTitles.cnOnly(_state.value.title.ifBlank { d })

    /** Sentence whose own recording is playing back right now, else null. */
    @Volatile private var playingMineIndex: Int? = null

    /**
     * One sentence of the compare playback, awaited to its end: the native clip
     * first, then the user's own take when there is one.
     */
    private suspend fun playComparePair(lessonId: String, i: Int, mine: File?): PairResult {
        // Sentence indices here are zero-based, but the native clip numbering starts at 1, so
        // sentence 0 plays clip 1.
        val outcome = clips.playAndAwait(LessonAudio.nativeSentenceMp3(lessonId, i + 1))
        if (outcome == ClipPlayer.Outcome.Aborted) return PairResult.Aborted
        // Any outcome other than Ended or Aborted means the native clip stopped early, so the
        // user's take is not played.
        if (outcome != ClipPlayer.Outcome.Ended) return PairResult.Skipped
        if (mine == null) return PairResult.Played
        // Set only while the user's own take plays; the finally block clears it even when playback
        // throws or the coroutine is cancelled.
        playingMineIndex = i
        try {
            val mineOutcome = clips.playAndAwait(mine.toURI().toString())
            return if (mineOutcome == ClipPlayer.Outcome.Aborted) PairResult.Aborted else PairResult.Played
        } finally {
            playingMineIndex = null
        }
    }

    /**
     * Duration label for a media id (bundled asset, local file or remote URL),
     * read from its metadata; null when unknown, zero or unreadable.
     */
    private fun remoteDurationLabel(mediaId: String): String? =
        runCatching {
            val r = MediaMetadataRetriever()
            try {
                val afd = BundledLessons.assetFd(mediaId)
                val local = mediaId.removePrefix("file://").takeIf { it != mediaId }
                when {
                    // The asset shares a descriptor with other data, so offset and length select
                    // its slice; `use` closes it after reading.
                    afd != null -> afd.use { r.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                    local != null -> r.setDataSource(local)
                    else -> r.setDataSource(mediaId, emptyMap())
                }
                // Milliseconds to whole seconds, e.g. 90500 → 90 → formatDuration(90). Non-numeric
                // or non-positive values give null.
                r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull()?.takeIf { it > 0 }?.let { formatDuration((it / 1000).toInt()) }
            } finally { r.release() }
        }.getOrNull()

    /** Resume the compare flow from the last-played [i]: next sentence, else the first (loop). */
    private fun requeueCompare(i: Int) {
        val s = _state.value
        if (!canAutoCompareNow()) {
            // Not allowed to auto-compare now: stay idle until the user taps.
            _state.update { it.copy(sentenceStep = SentenceStep.Idle) }
            return
        }
        stepJob = null
        // Wraps to the start, e.g. with 5 sentences, i = 4 resumes at 0.
        val next = if (i + 1 >= s.sentenceCount) 0 else i + 1
        startCompareLoop(next)
    }

    /**
     * The recording for a sentence — this session's map first, then the stored
     * file on disk, which must be longer than a bare 44-byte WAV header.
     */
    private fun resultFile(i: Int): File? {
        // This session's take wins over the file on disk.
        _state.value.recordings[i]?.let { return it }
        val lid = _state.value.lessonId ?: return null
        val persisted = recordingFile(lid, i)
        // A file of exactly 44 bytes, only a header, counts as no recording.
        return persisted.takeIf { it.isFile && it.length() > 44 }
    }

    private fun recordingFile(lessonId: String, i: Int): File =
        RecordingStore.fileFor(appContext, lessonId, i)

    private fun rejectAssessAsGuest() { showGuestGate(GuestGateKind.Chapter) }

    /** True (and message) when a recording is in flight — one surface, one take. */
    private fun rejectIfBusy(s: IntensiveUiState): Boolean {
        if (!s.busyRecording) return false
        _state.update { it.copy(message = "先把这一句录完（或点停止）") }
        return true
    }

    /**
     * Back in the foreground: re-arm the intro's silent skip if it was parked
     * while away and the screen is still on the intro.
     */
    private fun resumeIntroSilentSkipIfParked() {
        inForeground = true
        if (introSkipPending) {
            // Cleared before arming, so one parked skip re-arms at most once.
            introSkipPending = false
            if (_state.value.phase == IntensivePhase.Intro) armIntroSilentSkip()
        }
    }
}
