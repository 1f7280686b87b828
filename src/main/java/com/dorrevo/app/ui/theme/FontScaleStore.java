/*
 * Keeps the chosen TmFontScale in a state flow that starts at MEDIUM and is read through current.
 * init replaces that starting value with the scale stored in SharedPreferences, so it must run
 * before readers rely on the saved choice. set changes the flow first and then writes the scale's
 * wire string.
 */
package com.dorrevo.app.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

// Process-wide font-scale preference, persisted in the "tm_native_prefs"
// SharedPreferences file under the key "tm_font_scale". Mirror of ThemeStore.
public final class FontScaleStore {

    public static final FontScaleStore INSTANCE = new FontScaleStore();

    private FontScaleStore() { }

    private static final MutableStateFlow<TmFontScale> _current =
            StateFlowKt.MutableStateFlow(TmFontScale.Companion.getDEFAULT());

    public static final StateFlow<TmFontScale> current = _current;

    public final StateFlow<TmFontScale> getCurrent() { return current; }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext()
                .getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE);
    }

    /** Loads the stored scale into the current state, falling back to the default. */
    public static void init(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        // A missing key gives null, and an unknown string such as "xl" matches no wire value, so
        // both fall back to MEDIUM.
        _current.setValue(
                TmFontScale.Companion.fromWire(
                        prefs(ctx).getString("tm_font_scale", null)));
    }

    public static void set(Context ctx, TmFontScale scale) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(scale, "v");
        _current.setValue(scale);
        // apply queues the disk write, so the flow already holds the new scale before the
        // preference file does.
        prefs(ctx).edit().putString("tm_font_scale", scale.getWire()).apply();
    }

    public static final int $stable = 8;
}
