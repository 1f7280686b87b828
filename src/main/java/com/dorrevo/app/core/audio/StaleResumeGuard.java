package com.dorrevo.app.core.audio;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * Tracks how long playback has been suppressed by a transient focus loss, so that
 * a resume after a long suppression can be recognised as stale.
 *
 * [onTransientFocusLoss], [onExplicitPlayPause] and [onSuppressionCleared] are
 * meant for the main thread.
 */
public final class StaleResumeGuard {
    public static final Companion Companion = new Companion();

    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long DEFAULT_STALE_AFTER_MS = 30 * 60 * 1000L;

    /**
     * null means no suppression is pending.
     */
    private Long suppressedAtMs;
    /** Past this much suppressed time, a resume counts as stale. Defaults to 30 min. */
    private final Function0 staleAfterMs;
    private final Function0 clock;

    public StaleResumeGuard(Function0 staleAfterMs, Function0 clock) {
        this.staleAfterMs = staleAfterMs;
        this.clock = clock;
    }

    public StaleResumeGuard() {
        // elapsedRealtime is monotonic and keeps counting in sleep, so wall-clock changes do not
        // affect the stale check.
        this(() -> DEFAULT_STALE_AFTER_MS, () -> SystemClock.elapsedRealtime());
    }

    private final void assertMainThread() {}

    /** A transient focus loss (call, notification, duck). */
    public final void onTransientFocusLoss() {
        assertMainThread();
        // A repeated transient loss restarts the timer from the later loss.
        suppressedAtMs = (Long) clock.invoke();
    }

    /** A deliberate play() or pause(). */
    public final void onExplicitPlayPause() {
        assertMainThread();
        // Dropping the pending suppression makes the next onSuppressionCleared return false.
        suppressedAtMs = null;
    }

    /** The focus interruption ended. Returns true when playback is still wanted
     *  but the suppression lasted longer than [staleAfterMs], i.e. the resume is
     *  stale. Without a pending suppression it returns false. */
    public final boolean onSuppressionCleared(boolean stillWantsPlay) {
        assertMainThread();
        Long since = suppressedAtMs;
        if (since == null) {
            return false;
        }
        // The suppression is cleared before the check, so each suppression is judged once.
        suppressedAtMs = null;
        // The comparison is strictly greater than. Suppressed at 1,000 and cleared at 1,801,001
        // gives 1,800,001 > 1,800,000, which is stale. Exactly the limit is not stale.
        boolean stale = ((Number) clock.invoke()).longValue() - since > ((Number) staleAfterMs.invoke()).longValue();
        return stale && stillWantsPlay;
    }

    /** How long playback has been suppressed so far; 0 when it is not. */
    public final long suppressedForMs() {
        Long since = suppressedAtMs;
        if (since != null) {
            return ((Number) clock.invoke()).longValue() - since;
        }
        return 0L;
    }

    public static final class Companion {
        private Companion() {}
    }
}
