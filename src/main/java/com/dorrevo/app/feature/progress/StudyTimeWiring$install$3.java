/*
 * Observes the process lifecycle. onStart and onStop hand onEnterForeground and onEnterBackground
 * to the shared single-thread io executor, so these calls run off the main thread, one at a time,
 * in the order submitted, alongside the other study-time tasks on that executor. The remaining
 * callbacks only defer to the interface defaults.
 */
package com.dorrevo.app.feature.progress;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

// 进程前后台切换的观察者：在 io 线程通知 tracker，异常忽略。
public final class StudyTimeWiring$install$3 implements DefaultLifecycleObserver {
    final StudyTimeTracker tracker;

    public StudyTimeWiring$install$3(StudyTimeTracker $tracker) {
        this.tracker = $tracker;
    }

    /**
     * Catching Throwable keeps a tracker failure inside this task instead of letting it escape
     * onto the io executor.
     */
    private static final void onStop$lambda$1(StudyTimeWiring$install$3 this$0, StudyTimeTracker $tracker) {
        try {
            $tracker.onEnterBackground();
        } catch (Throwable ignored) {
        }
    }

    private static final void onStart$lambda$0(StudyTimeWiring$install$3 this$0, StudyTimeTracker $tracker) {
        try {
            $tracker.onEnterForeground();
        } catch (Throwable ignored) {
        }
    }

    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    public void onStart(@NotNull LifecycleOwner owner) {
        StudyTimeTracker tracker = this.tracker;
        // The tracker is copied into a local so the queued lambda captures it directly.
        StudyTimeWiring.io.execute(() -> onStart$lambda$0(this, tracker));
    }

    public void onStop(@NotNull LifecycleOwner owner) {
        StudyTimeTracker tracker = this.tracker;
        StudyTimeWiring.io.execute(() -> onStop$lambda$1(this, tracker));
    }
}
