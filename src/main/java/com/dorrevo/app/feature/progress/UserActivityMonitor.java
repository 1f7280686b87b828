/*
 * Keeps one shared timestamp: noteTouch stores the current elapsedRealtime, and
 * secondsSinceLastTouch derives whole elapsed seconds from it, treating 0 as never touched.
 */
package com.dorrevo.app.feature.progress;

import android.os.SystemClock;

// 用户活动信号：记录最近一次触摸的时刻（elapsedRealtime）。
public final class UserActivityMonitor {
    public static final UserActivityMonitor INSTANCE = new UserActivityMonitor();
    public static final int $stable;
    /**
     * volatile so a touch noted on one thread is seen by readers on other threads.
     */
    private static volatile long lastTouchAtMs;

    private UserActivityMonitor() {
    }

    public final void noteTouch() {
        lastTouchAtMs = SystemClock.elapsedRealtime();
    }

    // 距上次触摸的秒数（基于 elapsedRealtime，不受系统时钟调整影响）；
    // 从未触摸过时返回一个极大值（Long.MAX_VALUE / 2）。
    public final long secondsSinceLastTouch() {
        long _lastTouch = lastTouchAtMs;
        if (_lastTouch == 0L) return 4611686018427387903L;
        // Integer division truncates: 2.9 s since the touch reports 2.
        return (SystemClock.elapsedRealtime() - _lastTouch) / 1000;
    }

    static {
        $stable = 8;
    }
}
