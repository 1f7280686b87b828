/*
 * Persists study-time state in one private SharedPreferences file. The typed pairs
 * readBase/writeBase and readPending/writePending go through the private read and write helpers,
 * which turn objects into JSON with one shared Json instance and back again. readRaw/writeRaw
 * store plain strings under keys the caller chooses. Pending values get one key per day from
 * Companion.pendingKey, so each day is stored and removed on its own. Typed writes block until
 * committed, raw writes are queued asynchronously, and a stored value that no longer decodes reads
 * as absent.
 */
package com.dorrevo.app.feature.progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

// 学习时长持久化的 SharedPreferences 实现。
//
// 同一个 prefs 文件里两类存储：
//   1) key = "native_played_base" / "pending_seconds_<n>"，value 是对象的 JSON 字符串；
//   2) 自由 key 走 readRaw/writeRaw，直接存字符串。
public final class SharedPrefsStudyTimeStore implements StudyTimeStore {

    public static final Companion Companion = new Companion();

    private static final String KEY_BASE = "native_played_base";

    // 对象读写用的 Json 实例（构造时打开一项配置开关）。
    private static final Json JSON = JsonKt.Json(Json.Default, builder -> {
        // Ignoring unknown keys lets JSON saved with extra fields still decode, instead of failing
        // and being dropped by read.
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    private final SharedPreferences prefs;

    public SharedPrefsStudyTimeStore(@NonNull Context context) {
        this(context, "tm_study_time");
    }

    public SharedPrefsStudyTimeStore(@NonNull Context context, @NonNull String prefsName) {
        // Taking the application context keeps the store from holding on to an Activity or other
        // short-lived context.
        this.prefs = context.getApplicationContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    @Nullable
    public NativePlayedBase readBase() {
        return read(KEY_BASE, NativePlayedBase.Companion.serializer());
    }

    @Override
    public void writeBase(@Nullable NativePlayedBase v) {
        write(KEY_BASE, v, NativePlayedBase.Companion.serializer());
    }

    @Override
    @Nullable
    public PendingSeconds readPending(long day) {
        // Keys differ only by the numeric day, e.g. day 42 is stored under "pending_seconds_42",
        // so two days never share an entry.
        return read(Companion.pendingKey(day), PendingSeconds.Companion.serializer());
    }

    @Override
    public void writePending(long day, @Nullable PendingSeconds v) {
        write(Companion.pendingKey(day), v, PendingSeconds.Companion.serializer());
    }

    @Override
    @Nullable
    public String readRaw(@NonNull String key) {
        return prefs.getString(key, null);
    }

    @Override
    public void writeRaw(@NonNull String key, @NonNull String value) {
        // apply() 异步写盘。
        prefs.edit().putString(key, value).apply();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private <T> T read(@NonNull String key, @NonNull KSerializer<T> serializer) {
        String raw = prefs.getString(key, null);
        if (raw == null) {
            return null;
        }
        Object decoded;
        try {
            decoded = JSON.decodeFromString(serializer, raw);
        } catch (Throwable failure) {
            // 反序列化失败按「空」处理：丢弃该值而非抛出。
            Log.w("TmStudyTime", key + " 反序列化失败, 丢弃: " + failure.getClass().getSimpleName());
            return null;
        }
        // The unchecked cast holds because the value was decoded by the serializer for T.
        return (T) decoded;
    }

    private <T> void write(@NonNull String key, @Nullable T value,
                           @NonNull KSerializer<T> serializer) {
        // commit() 同步写盘；value 为 null 时删除该 key。
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, JSON.encodeToString(serializer, value));
        }
        editor.commit();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Appends the day in decimal, so each distinct day value gets its own key; a negative
         * value keeps its minus sign.
         */
        public final String pendingKey(long day) {
            return "pending_seconds_" + day;
        }
    }
}
