package com.dorrevo.app.core.audio;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Playback error events outside the queue: a terminal error and an in-progress recovery, each held
 * in a state flow.
 */
public final class PlaybackEvents {

  private final MutableStateFlow _error = StateFlowKt.MutableStateFlow(null);
  /**
   * The same flow exposed read-only, so only this class publishes errors.
   */
  private final StateFlow terminalError = _error;

  private final MutableStateFlow _recovering = StateFlowKt.MutableStateFlow(null);
  private final StateFlow recovering = _recovering;

  /** A recovery started: publish its detail. */
  public void onRecovering(PlaybackErrorDetail detail) {
    _recovering.setValue(detail);
  }

  /** Recovery done: drop the recovering detail if one is set. */
  public void onRecovered() {
    // Skips the write when nothing is set.
    if (_recovering.getValue() != null) _recovering.setValue(null);
  }

  /** A terminal failure: clear recovering and publish the error. */
  public void onTerminalError(PlaybackErrorDetail detail) {
    _recovering.setValue(null);
    _error.setValue(detail);
  }

  /**
   * Afterwards neither flow holds a detail; recovering is cleared first, as in onTerminalError.
   */
  public void clearError() {
    _recovering.setValue(null);
    _error.setValue(null);
  }
}
