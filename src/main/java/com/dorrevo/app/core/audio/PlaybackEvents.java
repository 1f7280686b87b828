package com.dorrevo.app.core.audio;

import fa.MutableStateFlow;
import fa.StateFlow;
import fa.StateFlowImpl;
import fa.StateFlowKt;

/**
 * Playback error events outside the queue: a terminal error and an in-progress recovery, each held
 * in a state flow.
 */
public final class PlaybackEvents {

  private final MutableStateFlow _error = StateFlowKt.c(null);
  /**
   * The same flow exposed read-only, so only this class publishes errors.
   */
  private final StateFlow terminalError = _error;

  private final MutableStateFlow _recovering = StateFlowKt.c(null);
  private final StateFlow recovering = _recovering;

  /** A recovery started: publish its detail. */
  public void onRecovering(PlaybackErrorDetail detail) {
    ((StateFlowImpl) _recovering).j(null, detail);
  }

  /** Recovery done: drop the recovering detail if one is set. */
  public void onRecovered() {
    // Skips the write when nothing is set.
    if (((StateFlowImpl) _recovering).getValue() != null) ((StateFlowImpl) _recovering).i(null);
  }

  /** A terminal failure: clear recovering and publish the error. */
  public void onTerminalError(PlaybackErrorDetail detail) {
    ((StateFlowImpl) _recovering).i(null);
    ((StateFlowImpl) _error).j(null, detail);
  }

  /**
   * Afterwards neither flow holds a detail; recovering is cleared first, as in onTerminalError.
   */
  public void clearError() {
    ((StateFlowImpl) _recovering).i(null);
    ((StateFlowImpl) _error).i(null);
  }
}
