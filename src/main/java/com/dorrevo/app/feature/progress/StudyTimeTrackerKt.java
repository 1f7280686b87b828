/*
 * Runs one study-time heartbeat. heartbeatTick samples the source's playback and recording state,
 * adds the interaction check from interactiveNow and reports all of it to the accountant, then
 * continues with the caller's suspending block.
 */
package com.dorrevo.app.feature.progress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrevo.app.core.config.NativeConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public abstract class StudyTimeTrackerKt {

    // 一次心跳：有数据源时按当前 bucket（无则用 defaultBucket）向 accountant 记一次，然后执行 block。
    @Nullable
    public static Object heartbeatTick(
            @Nullable StudyTimeSource source,
            @NonNull StudyTimeAccountant accountant,
            @Nullable String defaultBucket,
            @NonNull Function1<? super Continuation<? super Unit>, ?> block,
            @NonNull Continuation<? super Unit> cont) {
        // With no source, nothing is recorded for this tick, but the block still runs.
        if (source != null) {
            String curBid = source.currentBucket();
            accountant.onHeartbeat(
                    curBid != null ? curBid : defaultBucket,
                    source.isAudioPlaying(),
                    source.isRecording(),
                    interactiveNow());
        }
        Object result = block.invoke(cont);
        // Returning COROUTINE_SUSPENDED tells the coroutine machinery the block has suspended; any
        // other result completes the tick with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // 交互判定：窗口秒数 ≤ 0 视为非交互；否则距上次触摸不足窗口秒数即为交互中。
    public static boolean interactiveNow() {
        // The window comes from two config entries resolved by StudyInteractGate.window; e.g. with
        // a window of 30, a touch 29 s ago counts as interactive and one 30 s ago does not.
        int idleSec = StudyInteractGate.INSTANCE.window(
                NativeConfig.INSTANCE.raw("studyTimeInteractSecNative"),
                NativeConfig.INSTANCE.raw("studyTimeInteractSec"));
        if (idleSec <= 0) {
            return false;
        }
        // Because a never-touched monitor reports a huge value, no touch so far means not
        // interactive.
        return UserActivityMonitor.INSTANCE.secondsSinceLastTouch() < idleSec;
    }
}
