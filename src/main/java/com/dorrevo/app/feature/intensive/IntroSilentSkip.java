/*
 * Chooses among three verdicts from the UI state: proceed with the silent advance on entering
 * Intro, retry it, or drop it.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.jvm.internal.Intrinsics;

/**
 * 进入 Intro 时的静默顺延判定：非 Intro 或正在录音 → Drop；要求重试、assess 或 guestGate
 * 未清 → Retry；否则 Go。
 */
public final class IntroSilentSkip {

    public static final IntroSilentSkip INSTANCE = new IntroSilentSkip();

    private IntroSilentSkip() {
    }

    public enum Verdict {
        Go,
        Retry,
        Drop
    }

    public static Verdict decide(final IntensiveUiState s, final boolean retryRequested) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The Drop checks come first, so a state that is not in Intro or is busy recording is
        // dropped even when retryRequested is true.
        if (s.getPhase() != IntensivePhase.Intro) {
            return Verdict.Drop;
        } else if (s.getBusyRecording()) {
            return Verdict.Drop;
        } else if (retryRequested || s.getAssess() != null || s.getGuestGate() != null) {
            return Verdict.Retry;
        } else {
            return Verdict.Go;
        }
    }
}
