package com.dorrevo.app.feature.progress;

import androidx.annotation.Nullable;

// 学习时长的数据源快照接口：每次心跳读取一次最新状态。
public interface StudyTimeSource {

    // 当前归属的 bucket；无可归属时为 null（心跳时退回调用方给的默认 bucket）。
    @Nullable
    String currentBucket();

    // 音频是否正在播放。
    boolean isAudioPlaying();

    // 是否正在录音。
    boolean isRecording();

    // 当前播放位置（毫秒）；不可用时为 null。
    @Nullable
    Long playedMs();
}
