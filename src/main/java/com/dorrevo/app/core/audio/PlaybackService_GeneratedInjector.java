/*
 * Declares the single hook that fills in a PlaybackService's dependencies.
 */
package com.dorrevo.app.core.audio;

public interface PlaybackService_GeneratedInjector {
  void injectPlaybackService(PlaybackService playbackService);
}
