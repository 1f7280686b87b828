package com.dorrevo.app.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import fa.b0_2;
import fa.j0_2;
import fa.l0_2;
import fa.t_2;

/**
 * 字幕可见开关：持久化在 `tm_native_prefs` 的 `tm_cn_visible` 键里，默认 **true**。
 */
@Keep
public final class SubtitleStore {
    public static final SubtitleStore INSTANCE = new SubtitleStore();

    private static final t_2 _visible = b0_2.c(Boolean.TRUE);
    private static final j0_2 visible = _visible;

    private SubtitleStore() {}

    private SharedPreferences prefs(Context context) {
        // The application context is used, so the same file is opened whichever context the caller
        // passes.
        return context.getApplicationContext().getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE);
    }

    public final j0_2 getVisible() {
        return visible;
    }

    /** 从持久化存储恢复可见标志。 */
    public final void init(Context context) {
        Boolean stored = prefs(context).getBoolean("tm_cn_visible", true);
        ((l0_2) _visible).j(null, stored);
    }

    /** 更新标志并持久化。 */
    public final void set(Context context, boolean value) {
        ((l0_2) _visible).j(null, (Boolean) value);
        // The flow is updated before persisting. apply() writes asynchronously, so the new value
        // is visible in memory even if the disk write fails.
        prefs(context).edit().putBoolean("tm_cn_visible", value).apply();
    }
}
