/*
 * Answers study-time queries from the current playback state: the bucket is the raw id of the
 * engine snapshot's current media id, the playing flag comes from the snapshot, and played time
 * comes from the played clock.
 */
package com.dorrevo.app.feature.progress;

import com.dorrevo.app.core.audio.EngineSnapshot;
import com.dorrevo.app.core.audio.MediaIds;
import com.dorrevo.app.core.audio.PlayedClock;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * [StudyTimeSource] backed by the played clock and the engine snapshot; it never reports recording.
 */
public final class PlaybackStudyTimeSource implements StudyTimeSource {
    private final PlayedClock playedClock;
    private final EngineSnapshot snapshot;

    public PlaybackStudyTimeSource(PlayedClock playedClock, EngineSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(playedClock, "playedClock");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        this.playedClock = playedClock;
        this.snapshot = snapshot;
    }

    @Override // com.dorrevo.app.feature.progress.StudyTimeSource
    public String currentBucket() {
        String rawId;
        // No current media, a null raw id or a blank one such as "  " all report no bucket, so
        // callers get either null or a non-blank id.
        String currentMediaId = this.snapshot.getCurrentMediaId();
        if (currentMediaId != null) {
            rawId = MediaIds.INSTANCE.rawId(currentMediaId);
        } else {
            rawId = null;
        }
        if (rawId == null || StringsKt.isBlank(rawId)) {
            return null;
        }
        return rawId;
    }

    @Override // com.dorrevo.app.feature.progress.StudyTimeSource
    public boolean isAudioPlaying() {
        return this.snapshot.isPlaying();
    }

    @Override // com.dorrevo.app.feature.progress.StudyTimeSource
    public boolean isRecording() {
        // Always false, whatever the playback state.
        return false;
    }

    @Override // com.dorrevo.app.feature.progress.StudyTimeSource
    public Long playedMs() {
        // Passes the clock's total straight through, boxed as a Long.
        return this.playedClock.totalMs();
    }
}
