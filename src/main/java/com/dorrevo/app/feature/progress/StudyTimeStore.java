package com.dorrevo.app.feature.progress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 学习时长的持久化抽象；SharedPrefsStudyTimeStore 为 SharedPreferences 实现。
public interface StudyTimeStore {

    @Nullable
    NativePlayedBase readBase();

    // 传 null 即删除。
    void writeBase(@Nullable NativePlayedBase base);

    /**
     * The key is built from the raw long, so reads and writes must pass the identical day value.
     */
    @Nullable
    PendingSeconds readPending(long localDayMs);

    // 传 null 即删除。
    void writePending(long localDayMs, @Nullable PendingSeconds pending);

    // 通用字符串 K/V。
    @Nullable
    String readRaw(@NonNull String key);

    void writeRaw(@NonNull String key, @NonNull String value);
}
