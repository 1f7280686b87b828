/*
 * Holds the subtitle-visible flag in a StateFlow backed by tm_cn_visible in tm_native_prefs. The
 * flow starts as true and reflects stored state only after init(), while set() updates memory
 * first and then disk.
 */
package com.dorrevo.app.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 字幕可见开关：持久化在 `tm_native_prefs` 的 `tm_cn_visible` 键里，默认 **true**。
 */
@Keep
public final class SubtitleStore {
    public static final SubtitleStore INSTANCE = new SubtitleStore();

    private static final MutableStateFlow<Boolean> _visible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public static final StateFlow<Boolean> visible = _visible;

    private SubtitleStore() {}

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE);
    }

    public final StateFlow<Boolean> getVisible() {
        return visible;
    }

    /** 从持久化存储恢复可见标志。 */
    public final void init(Context context) {
        // A missing key reads as true, matching the flow's initial value, so a fresh install shows
        // subtitles.
        Boolean stored = prefs(context).getBoolean("tm_cn_visible", true);
        _visible.setValue(stored);
    }

    /** 更新标志并持久化。 */
    public final void set(Context context, boolean value) {
        _visible.setValue((Boolean) value);
        // The flow changes before the asynchronous apply(), so observers see the new value before
        // the disk write lands.
        prefs(context).edit().putBoolean("tm_cn_visible", value).apply();
    }
}
