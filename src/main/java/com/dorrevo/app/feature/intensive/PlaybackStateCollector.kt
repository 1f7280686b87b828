/*
 * Watches playback state for edges and tells the recorder when playback starts or stops;
 * wasPlaying is a shared ref holding the previous value.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.audio.PlaybackUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.BooleanRef

/** FlowCollector for playback-state emissions — speaker-on and preroll-clean markers. */
private class PlaybackStateCollector(
    private val wasPlaying: BooleanRef,
    private val model: IntensiveViewModel,
) : FlowCollector<PlaybackUiState> {
    override suspend fun emit(state: PlaybackUiState) {
        // Repeated emissions with the same playing value trigger nothing.
        if (state.playing && !wasPlaying.element) model.recorder.markSpeakerOn()
        if (wasPlaying.element && !state.playing) model.recorder.markPrerollClean()
        wasPlaying.element = state.playing
    }
}
