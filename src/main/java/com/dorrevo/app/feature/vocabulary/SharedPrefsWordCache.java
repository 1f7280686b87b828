/*
 * Caches each lesson's saved words in a private SharedPreferences file, as one JSON string per
 * lesson. read and write share a lazily opened preferences instance and a single static Json set
 * to ignore unknown keys and to encode default values. read returns null both when nothing is
 * stored and when the stored text fails to decode, and removes the bad entry in the second case.
 * write skips the store when encoding throws, so any earlier entry stays in place.
 */
package com.dorrevo.app.feature.vocabulary;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.JsonKt;

import java.util.List;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsWordCache implements WordCache {
    private static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private static final Json json;
    private final Context appContext;
    private final Lazy prefsDelegate;

    static {
        // Shared by every instance and built once when the class loads, using the settings applied
        // in configureJson.
        json = JsonKt.Json(Json.Default, SharedPrefsWordCache::configureJson);
    }

    public SharedPrefsWordCache(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
        // The preferences file is opened on the first read or write, not at construction.
        this.prefsDelegate = LazyKt.lazy(() -> SharedPrefsWordCache.prefsOf(this));
    }

    private final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsDelegate.getValue();
    }

    private static SharedPreferences prefsOf(
            SharedPrefsWordCache sharedPrefsWordCache) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return sharedPrefsWordCache.appContext.getSharedPreferences("tm_word_cache", 0);
    }

    private final String key(long lessonId) {
        // Example: lesson 42 is stored under the key words_42.
        return "words_" + lessonId;
    }

    @Override
    public List<SavedWord> read(long lessonId) {
        Object words;
        SharedPreferences prefs = getPrefs();
        String k = key(lessonId);
        Object stringOrNull = prefs.getString(k, null);
        if (stringOrNull == null) {
            return null;
        }
        try {
            Json json2 = json;
            json2.getClass();
            // Any Throwable raised while decoding, not just a format error, becomes a failure
            // value and takes the removal path below.
            words = (List) json2.decodeFromString(new ArrayListSerializer(SavedWord.Companion.serializer()), (String) stringOrNull);
        } catch (Throwable th) {
            words = ResultKt.createFailure(th);
        }
        // An entry that can no longer be decoded is dropped
        if (words instanceof Result.Failure) {
            getPrefs().edit().remove(key(lessonId)).apply();
            return null;
        }
        return (List) words;
    }

    @Override
    public void write(long lessonId, List<SavedWord> words) {
        Intrinsics.checkNotNullParameter(words, "words");
        Object encoded;
        try {
            Json json2 = json;
            json2.getClass();
            encoded = json2.encodeToString(new ArrayListSerializer(SavedWord.Companion.serializer()), words);
        } catch (Throwable th) {
            encoded = ResultKt.createFailure(th);
        }
        if (!(encoded instanceof Result.Failure)) {
            SharedPreferences prefs = getPrefs();
            SharedPreferences.Editor edit = prefs.edit();
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so write reports no storage error to its caller.
            edit.putString(key(lessonId), (String) encoded).apply();
        }
    }

    private static Unit configureJson(JsonBuilder jsonBuilder) {
        Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
        // Lets stored entries that carry keys SavedWord does not declare still decode, and makes
        // every field be written even when it holds its default.
        jsonBuilder.setIgnoreUnknownKeys(true);
        jsonBuilder.setEncodeDefaults(true);
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
