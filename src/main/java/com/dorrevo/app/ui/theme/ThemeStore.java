package com.dorrevo.app.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

// Process-wide theme preference, held in a StateFlow so readers see changes,
// and persisted in the "tm_native_prefs" SharedPreferences file under the
// key "tm_theme".
public final class ThemeStore {

    /**
     * Single shared instance; the state lives in static fields, so every caller reads and writes
     * the same theme.
     */
    public static final ThemeStore INSTANCE = new ThemeStore();

    private ThemeStore() { }

    private static final MutableStateFlow<TmThemeId> _current =
            StateFlowKt.MutableStateFlow(TmThemeId.Companion.getDEFAULT());

    public static final StateFlow<TmThemeId> current = _current;

    public final StateFlow<TmThemeId> getCurrent() { return current; }

    private static SharedPreferences prefs(Context ctx) {
        // Going through the application context yields the same preferences file whichever Context
        // the caller passes.
        return ctx.getApplicationContext()
                .getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE);
    }

    /** Loads the stored theme into the current state, falling back to the default. */
    public static void init(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        // A missing key reads as null, and fromWire maps null or any unknown string to CREAM.
        _current.setValue(
                TmThemeId.Companion.fromWire(
                        prefs(ctx).getString("tm_theme", null)));
    }

    public static void set(Context ctx, TmThemeId id) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        // The state changes before apply() queues the asynchronous write, so collectors see the
        // new theme at once.
        _current.setValue(id);
        prefs(ctx).edit().putString("tm_theme", id.getWire()).apply();
    }

    public static final int $stable = 8;
}
