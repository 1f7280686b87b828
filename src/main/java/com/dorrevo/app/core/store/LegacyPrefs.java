/*
 * Reads, writes and searches string values across the app's SharedPreferences files. read() tries
 * CapacitorStorage first and then falls back to locate(), which opens every XML file under
 * shared_prefs. Keys found nowhere are remembered in scannedMisses, so a repeated miss costs no
 * disk scan. write() always targets CapacitorStorage, so once a key is written, read() finds it on
 * the first lookup.
 */
package com.dorrevo.app.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Keep;

import kotlin.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

/**
 * 遗留 SharedPreferences 存储的读取/回写/枚举/诊断：
 *
 *   - **读**：优先从 `"CapacitorStorage"` 文件读；若该文件无该 key，回退扫描
 *     磁盘上所有 SharedPreferences XML。
 *   - **回写**：`write()` 把值以同一 key 落到 `CapacitorStorage`，之后的读取
 *     直接命中默认桶。
 */
@Keep
public final class LegacyPrefs {
    public static final LegacyPrefs INSTANCE = new LegacyPrefs();

    private static final String TAG = "TmLegacyPrefs";

    /** 已确认该 key 不在任何位置的缓存——避免每次读取都重扫所有文件。 */
    private static final ConcurrentHashMap.KeySetView<String, Boolean> scannedMisses =
            ConcurrentHashMap.newKeySet();

    private LegacyPrefs() {}

    private static SharedPreferences capPrefs(Context context) {
        return context.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE);
    }

    /** 枚举 shared_prefs 目录下的 XML 文件名；出错时返回空列表。 */
    public final List<String> listFiles(Context context) {
        // The directory is built from dataDir, so the list holds every XML file present,
        // CapacitorStorage.xml included.
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        try {
            File[] files = dir.listFiles(f -> f.getName().endsWith(".xml"));
            // listFiles gives null when the directory is missing or unreadable; both that case and
            // any exception yield an empty list rather than null.
            if (files == null) {
                return Collections.emptyList();
            }
            List<String> names = new ArrayList<>(files.length);
            for (File file : files) {
                names.add(file.getName());
            }
            return names;
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    /**
     * 扫磁盘上**所有** SharedPreferences XML，返回**首个**存有非 null `key` 的文件
     * 名与值；没有则 null。
     */
    public final Pair<String, String> locate(Context context, String key) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files;
        try {
            // File.listFiles guarantees no order, so when several files hold the key, which one
            // counts as first can vary.
            files = dir.listFiles(f -> f.getName().endsWith(".xml"));
        } catch (Throwable e) {
            files = null;
        }
        if (files != null) {
            for (File file : files) {
                // 去掉 ".xml" 后缀，得到 SharedPreferences 名
                String name = StringsKt.removeSuffix(file.getName(), ".xml");
                String value;
                try {
                    // Opening each file by name loads it through getSharedPreferences. A value
                    // stored under the key with a non-string type makes getString throw, and that
                    // is treated as absent.
                    value = context.getSharedPreferences(name, 0).getString(key, null);
                } catch (Throwable e) {
                    value = null;
                }
                if (value != null) {
                    return new Pair<>(name, value);
                }
            }
        }
        return null;
    }

    /**
     * 先读默认 Capacitor 桶；未命中则扫描其它 SharedPreferences 文件，
     * 全部未命中的 key 会被缓存，之后直接返回 null。
     */
    public static String read(Context context, String key) {
        String value;
        try {
            value = capPrefs(context).getString(key, null);
        } catch (Throwable e) {
            value = null;
        }
        if (value != null) {
            return value;
        }
        // 该 key 先前已确认不在任何地方——跳过磁盘扫描。write() 把它写进
        // CapacitorStorage 后，上面的默认桶读取即可命中。
        if (scannedMisses.contains(key)) {
            return null;
        }
        Pair<String, String> found = INSTANCE.locate(context, key);
        if (found == null) {
            // 否定结果进缓存，后续直接返回 null，而非再扫所有 XML。
            scannedMisses.add(key);
            return null;
        }
        // 该值落在默认桶之外：仍返回它，并打 warn。
        Log.w(TAG,
                "key '" + key + "' 不在 CapacitorStorage, 实际落在 '" + found.getFirst()
                        + "' —— 请更新 NATIVE-DELTA.md");
        return found.getSecond();
    }

    /**
     * 把 [value] 写进默认 Capacitor 桶，使之后的默认桶读取直接命中。
     * 失败只记录、不抛出。
     */
    public static void write(Context context, String key, String value) {
        try {
            // apply() writes to disk asynchronously but updates the in-memory map at once, so an
            // immediate read() already sees the new value.
            capPrefs(context).edit().putString(key, value).apply();
        } catch (Throwable e) {
            Log.w(TAG, "回写 '" + key + "' 失败", e);
        }
    }
}
