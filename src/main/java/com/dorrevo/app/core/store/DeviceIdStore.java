/*
 * Resolves one install ID per process. The first get() reads the key through LegacyPrefs and
 * replaces a missing or blank value with a new random UUID, which it writes back to
 * CapacitorStorage. It caches the result so later calls skip storage.
 */
package com.dorrevo.app.core.store;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.UUID;

import kotlin.text.StringsKt;

/**
 * 稳定安装 ID，键为 `dorrevo_device_id`。
 *
 * 经 LegacyPrefs 读取（优先 `CapacitorStorage`，未命中回退扫描其它
 * SharedPreferences 文件）；读不到或为空白时生成 UUID，并回写进 `CapacitorStorage`。
 * 解析结果缓存在内存中。
 */
@Keep
public final class DeviceIdStore {
    public static final DeviceIdStore INSTANCE = new DeviceIdStore();

    private static final String KEY = "dorrevo_device_id";

    private static volatile String cached;

    /**
     * 最近一次解析出的 id 是从遗留存储沿用而来（true），还是新生成的（false）。
     * 首次解析前为 null。
     */
    private static volatile Boolean lastResolvedWasInherited;

    private DeviceIdStore() {}

    /**
     * Synchronized so that concurrent first calls cannot each generate a different UUID; once
     * cached, every call returns the same string.
     */
    public final synchronized String get(Context context) {
        String id = cached;
        if (id != null) {
            return id;
        }

        String stored = LegacyPrefs.INSTANCE.read(context, KEY);
        // 空白值视同不存在
        if (stored != null && StringsKt.isBlank(stored)) {
            stored = null;
        }
        lastResolvedWasInherited = stored != null;

        if (stored == null) {
            stored = UUID.randomUUID().toString();
            // A failed write is only logged, so the ID holds for this process but a later process
            // would generate another.
            LegacyPrefs.INSTANCE.write(context, KEY, stored);
        }
        cached = stored;
        return stored;
    }
}
