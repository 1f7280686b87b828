package com.dorrevo.app.core.audio;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ties the app's foreground/background transitions (process lifecycle) to playback binding and the
 * lesson recorder.
 * - onStart → bind the [PlaybackController], then tell the [LessonRecorder] it is in the foreground.
 * - onStop → release the controller, stop the recorder because of background, and disarm it.
 */
public final class PlaybackLifecycle {
  private final PlaybackController controller;
  private final LessonRecorder recorder;
  private final AtomicBoolean installed = new AtomicBoolean(false);

  public PlaybackLifecycle(PlaybackController controller, LessonRecorder recorder) {
    this.controller = controller;
    this.recorder = recorder;
  }

  /** Registers the process-lifecycle observer once; later calls do nothing. */
  public void install(Context context) {
    // compareAndSet lets only one of several concurrent callers register the observer.
    if (!installed.compareAndSet(false, true)) return;

    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
    owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onStart(LifecycleOwner o) {
        // The controller is bound before the recorder hears it is in the foreground.
        controller.bind();
        recorder.onForeground();
      }

      @Override
      public void onStop(LifecycleOwner o) {
        // Process-level onStop fires when the whole app leaves the foreground, not per activity.
        // The recorder is stopped before it is disarmed.
        controller.release();
        recorder.stopBecauseBackground();
        recorder.disarm();
      }
    });
  }
}
