/*
 * install wires the tracker once per process. It checks the remote switch, guards with an atomic
 * flag, fetches the tracker, clock and source through a Hilt entry point and attaches the source.
 * It then registers three listeners and queues a cold-start call. Every tracker callback is pushed
 * onto the single io thread, so progress updates, cold start, lifecycle and login events run one
 * at a time in submission order.
 */
package com.dorrevo.app.feature.progress;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorrevo.app.AppBootstrap;
import com.dorrevo.app.core.audio.PlayedClock;
import com.dorrevo.app.core.config.NativeConfig;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

// 学习时长记账的进程内接线：
//   1. PlayedClock 播放进度推送 → tracker.onPlayedMsUpdate；
//   2. 进程生命周期前后台切换 → onEnterForeground / onEnterBackground；
//   3. 登录回调 → onLoggedIn。
// 依赖经 Hilt EntryPoint 取得；回调统一在单线程 io 上执行。
public final class StudyTimeWiring {

    /**
     * Set by the first install that gets past the switch and never reset, so every later call
     * returns early.
     */
    private static final AtomicBoolean installed = new AtomicBoolean(false);
    // 接线专用的单线程 IO 执行器（守护线程）。
    static final java.util.concurrent.ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tm-studytime-io");
        // A daemon thread, so the idle executor never keeps the JVM from exiting.
        t.setDaemon(true);
        return t;
    });
    private StudyTimeWiring() {
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface Deps {
        StudyTimeTracker tracker();
        PlayedClock playedClock();
        PlaybackStudyTimeSource source();
    }

    // 播放进度推送：在 io 线程交给 tracker 结算，失败只记日志。
    private static Unit submitPlayedMs(StudyTimeTracker tracker, long ms) {
        io.execute(() -> {
            try {
                tracker.onPlayedMsUpdate(ms);
            } catch (Throwable e) {
                Log.w("TmStudyTime", "滚动结算失败", e);
            }
        });
        return Unit.INSTANCE;
    }

    // 冷启动处理在 io 线程执行，异常忽略。
    private static void submitColdStart(StudyTimeTracker tracker) {
        io.execute(() -> {
            try {
                tracker.onColdStart();
            } catch (Throwable unused) {
            }
        });
    }

    public static final StudyTimeWiring INSTANCE = new StudyTimeWiring();
    public static final int $stable = 8;

    public void install(@NonNull Context context) {
        // The flag defaults to true, so a missing config value leaves wiring on; when it is off,
        // installed stays false and a later call can still install.
        if (!NativeConfig.INSTANCE.flag("study_time_enabled", true)) {
            Log.w("TmStudyTime", "学习时长记账被远程开关关闭 (study_time_enabled=false), 不装接线");
            return;
        }
        // 幂等：只装一次，避免重复注册监听。
        if (!installed.compareAndSet(false, true)) {
            // compareAndSet lets only one of several concurrent callers continue past this point.
            return;
        }
        Deps deps = EntryPointAccessors.fromApplication(
                context.getApplicationContext(), Deps.class);
        StudyTimeTracker tracker = deps.tracker();
        // The source is attached on the calling thread before any listener is registered or task
        // queued, so it is in place when the first queued callback runs.
        tracker.attach(deps.source());
        deps.playedClock().addListener(t -> { submitPlayedMs(tracker, t); return Unit.INSTANCE; });
        // Cold start is queued rather than run inline, so it takes its place in the same serial
        // order as the other tracker calls.
        submitColdStart(tracker);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new StudyTimeWiring$install$3(tracker));
        AppBootstrap.INSTANCE.addSessionListener(new StudyTimeWiring$install$4(tracker));
        Log.i("TmStudyTime", "学习时长接线完成 (playedClock push + 进程生命周期 + 登录态)");
    }
}
