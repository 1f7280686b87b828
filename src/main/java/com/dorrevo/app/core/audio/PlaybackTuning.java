package com.dorrevo.app.core.audio;

import android.content.Context;

/**
 * PlaybackTuning — continuous playback tunables.
 */
public final class PlaybackTuning {
  public static final PlaybackTuning INSTANCE = new PlaybackTuning();

  private PlaybackTuning() {}

  /**
   * How old a remembered position may be and still be resumed: 1800000ms (30min). [ctx] is
   * currently unused.
   */
  public long staleResumeMs(Context ctx) {
    // A constant: 30 × 60 × 1000 = 1,800,000 ms, the same for every context.
    return 1800000L;
  }
}
