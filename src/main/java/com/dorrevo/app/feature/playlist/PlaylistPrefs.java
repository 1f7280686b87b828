/*
 * Reads and writes playlist player settings (rate, sort, loop mode and variant) as strings in the
 * "tm_native_prefs" SharedPreferences file of the application context. Each reader returns a
 * default when the key is missing or holds text it does not expect: 1.0, Asc, List and Native
 * respectively. Writers store a lowercase name or the rate's text and save with apply, which
 * writes to disk in the background without returning a result.
 */
package com.dorrevo.app.feature.playlist;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistPrefs {

    public static final PlaylistPrefs INSTANCE = new PlaylistPrefs();

    private PlaylistPrefs() {
    }

    public static final float rate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = prefs(context);
        Float rate = null;
        // The rate is stored as text and parsed back. Example: "1.5" gives 1.5, while "abc", "0"
        // or "-1" all give 1.0.
        String storedRate = prefs.getString("tm_playlist_rate", null);
        if (storedRate != null) {
            Float parsed;
            try {
                // toFloatOrNull screens the text first, so parseFloat runs only on text already
                // accepted, and the catch covers that second parse.
                if (kotlin.text.StringsKt.toFloatOrNull(storedRate) != null) {
                    parsed = Float.parseFloat(storedRate);
                } else {
                    parsed = null;
                }
            } catch (NumberFormatException unused) {
                parsed = null;
            }
            // Only a well-formed positive rate is used; anything else falls back to normal speed
            if (parsed != null) {
                if (parsed.floatValue() > 0.0f) {
                    rate = parsed;
                }
                if (rate != null) {
                    return rate;
                }
            }
        }
        return 1.0f;
    }

    public static final PlaylistSort sort(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = prefs(context);
        // Only the exact text "desc" selects Desc. "asc", a missing key or any other text gives
        // Asc.
        if (Intrinsics.areEqual(prefs.getString("tm_pm_sort", null), "desc")) {
            return PlaylistSort.Desc;
        }
        return PlaylistSort.Asc;
    }

    public static final PlaylistLoopMode loopMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = prefs(context);
        // Only the exact text "single" gives Single. Any other text, or no value at all, gives
        // List.
        if (Intrinsics.areEqual(prefs.getString("tm_pm_loop_mode", null), "single")) {
            return PlaylistLoopMode.Single;
        }
        return PlaylistLoopMode.List;
    }

    public static final PlaylistVariant variant(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = prefs(context);
        // Only "mumble" gives Mumble. Anything else, including a missing key, gives Native.
        if (Intrinsics.areEqual(prefs.getString("tm_pm_variant", null), "mumble")) {
            return PlaylistVariant.Mumble;
        }
        return PlaylistVariant.Native;
    }

    public static final void saveLoopMode(Context context, PlaylistLoopMode mode) {
        String wireName;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mode, "mode");
        SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs(...)");
        SharedPreferences.Editor editor = prefs.edit();
        // Writes "single" for Single and "list" for any other mode.
        if (mode == PlaylistLoopMode.Single) {
            wireName = "single";
        } else {
            wireName = "list";
        }
        editor.putString("tm_pm_loop_mode", wireName).apply();
    }

    public static final void saveRate(Context context, float value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs(...)");
        SharedPreferences.Editor editor = prefs.edit();
        // String.valueOf writes 1.25 as "1.25", which rate parses back to the same value.
        editor.putString("tm_playlist_rate", String.valueOf(value)).apply();
    }

    public static final void saveSort(Context context, PlaylistSort sort) {
        String wireName;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sort, "sort");
        SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs(...)");
        SharedPreferences.Editor editor = prefs.edit();
        // Maps Desc to "desc" and Asc to "asc", the strings sort compares against. Any other
        // PlaylistSort value throws NoWhenBranchMatchedException.
        switch (sort) {
            case Desc:
                wireName = "desc";
                break;
            case Asc:
                wireName = "asc";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        editor.putString("tm_pm_sort", wireName).apply();
    }

    public static final void saveVariant(Context context, PlaylistVariant variant) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(variant, "variant");
        SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs(...)");
        SharedPreferences.Editor editor = prefs.edit();
        // Stores whatever getWireName returns, and variant reads back Mumble only when that text
        // is "mumble".
        editor.putString("tm_pm_variant", variant.getWireName()).apply();
    }

    private static final SharedPreferences prefs(Context context) {
        // The application context means every caller's Context reaches the same file. Mode 0 is
        // Context.MODE_PRIVATE.
        return context.getApplicationContext().getSharedPreferences("tm_native_prefs", 0);
    }
}
