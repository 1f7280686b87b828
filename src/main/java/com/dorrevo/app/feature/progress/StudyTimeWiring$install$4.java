/*
 * Session listener that queues tracker.onLoggedIn on the shared io executor whenever a login is
 * reported, keeping it in order with earlier study-time tasks; logout falls through to the
 * interface default.
 */
package com.dorrevo.app.feature.progress;

import android.content.Context;

import com.dorrevo.app.AppBootstrap;

import org.jetbrains.annotations.NotNull;

// 登录态监听：登录后在 io 线程通知 tracker，异常忽略。
public final class StudyTimeWiring$install$4 implements AppBootstrap.SessionListener {
    final StudyTimeTracker tracker;

    public StudyTimeWiring$install$4(StudyTimeTracker $tracker) {
        this.tracker = $tracker;
    }

    private static final void onLoggedIn$lambda$0(StudyTimeWiring$install$4 this$0, StudyTimeTracker $tracker) {
        try {
            $tracker.onLoggedIn();
        } catch (Throwable ignored) {
        }
    }

    public void onLoggedIn(@NotNull Context ctx) {
        StudyTimeTracker tracker = this.tracker;
        StudyTimeWiring.io.execute(() -> onLoggedIn$lambda$0(this, tracker));
    }

    public void onLoggedOut(@NotNull Context ctx) {
        AppBootstrap.SessionListener.super.onLoggedOut(ctx);
    }
}
