/*
 * Decides whether an update prompt is due by reading the "androidStore" JSON section of
 * NativeConfig into an UpdateManifest. That manifest is passed to UpdateDecisionKt.decide together
 * with the constant 139 and false. available() ignores earlier dismissals. current() and check()
 * also pass the version code that dismiss() stored in the "tm_native_prefs" preferences, so a
 * dismissal counts only after dismiss has run. Exceptions thrown inside the decision blocks are
 * logged under the "TmUpdate" tag and turned into UpdateDecision.None.
 */
package com.dorrevo.app.feature.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.ResultKt;

import com.dorrevo.app.core.config.NativeConfig;

import kotlinx.serialization.json.JsonElementKt;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import kotlin.text.StringsKt;


public final class UpdateGate {
    /**
     * The single shared instance; the constructor is private, so callers go through INSTANCE or
     * check().
     */
    public static final UpdateGate INSTANCE = new UpdateGate();

    private UpdateGate() {
    }

    private final String getSECTION() {
        return "androidStore";
    }

    private final UpdateManifest manifest() {
        // A missing section yields a null manifest rather than one with all-null fields.
        JsonObject o = NativeConfig.INSTANCE.obj(getSECTION());
        if (o == null) {
            return null;
        }
        // Each field is read on its own, so one malformed key nulls only that field and leaves the
        // others intact.
        return new UpdateManifest(manifest$int(o, "versionCode"), manifest$str(o, "versionName"),
                manifest$str(o, "url"), manifest$int(o, "minVersionCode"), manifest$str(o, "changelog"));
    }

    // unreadable or malformed entries are treated as absent
    private static final Integer manifest$int(JsonObject o, String key) {
        Object fallback = null;
        Object result;
        try {
            JsonElement element = (JsonElement) o.get(key);
            if (element != null) {
                // getJsonPrimitive throws for a JSON object or array, and the catch turns that
                // into null. Example: "139" gives 139, while "1.5" or "abc" give null through
                // toIntOrNull.
                String content = JsonElementKt.getJsonPrimitive(element).getContent();
                if (content != null) {
                    result = StringsKt.toIntOrNull(content);
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (Integer) (!(result instanceof Result.Failure) ? result : fallback);
    }

    private static final String manifest$str(JsonObject o, String key) {
        Object fallback = null;
        Object result;
        try {
            JsonElement element = (JsonElement) o.get(key);
            if (element != null) {
                // Any primitive is accepted as text. Example: a JSON number 2 comes back as the
                // string "2".
                result = JsonElementKt.getJsonPrimitive(element).getContent();
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (String) (!(result instanceof Result.Failure) ? result : fallback);
    }

    private final SharedPreferences prefs(Context ctx) {
        // Mode 0 is MODE_PRIVATE. current() and dismiss() must use this same file and key for a
        // dismissal to be seen.
        return ctx.getSharedPreferences("tm_native_prefs", 0);
    }

    public final UpdateDecision available() {
        Object $this$getOrElse$iv$iv;
        try {
            $this$getOrElse$iv$iv = UpdateDecisionKt.decide(manifest(), 139, null, false);
        } catch (Throwable th) {
            $this$getOrElse$iv$iv = ResultKt.createFailure(th);
        }
        // A failure is recognised by its Result.Failure wrapper. Any other value is the
        // UpdateDecision returned by decide.
        Throwable e = $this$getOrElse$iv$iv instanceof Result.Failure ? ((Result.Failure) $this$getOrElse$iv$iv).exception : null;
        if (e != null) {
            Log.w("TmUpdate", "更新判据出错, 按没有新版处理", e);
            return UpdateDecision.None.INSTANCE;
        }
        return (UpdateDecision) $this$getOrElse$iv$iv;
    }

    public final UpdateDecision current(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object $this$getOrElse$iv$iv;
        try {
            UpdateManifest manifest = manifest();
            // Example: nothing stored gives -1, which is sent to decide as null. After
            // dismiss(ctx, 140), the value 140 is passed. Stored values of 0 or below count as no
            // dismissal.
            int dismissedCode = prefs(context).getInt("tm_update_dismissed_code", -1);
            Integer boxedCode = dismissedCode;
            $this$getOrElse$iv$iv = UpdateDecisionKt.decide(manifest, 139, dismissedCode <= 0 ? null : boxedCode, false);
        } catch (Throwable th) {
            $this$getOrElse$iv$iv = ResultKt.createFailure(th);
        }
        Throwable e = $this$getOrElse$iv$iv instanceof Result.Failure ? ((Result.Failure) $this$getOrElse$iv$iv).exception : null;
        if (e != null) {
            Log.w("TmUpdate", "更新判据出错, 按不提示处理", e);
            return UpdateDecision.None.INSTANCE;
        }
        return (UpdateDecision) $this$getOrElse$iv$iv;
    }

    /**
     * The start-up check (MainActivity, once consent is granted): the same decision as current(),
     * so a dismissed soft update stays quiet while a forced one always shows. Static so Kotlin
     * callers can write UpdateGate.check(context).
     */
    public static UpdateDecision check(Context context) {
        return INSTANCE.current(context);
    }

    /**
     * Overwrites any earlier dismissed code, so only the most recent version code dismissed is
     * remembered.
     */
    public final void dismiss(Context context, int versionCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences $this$edit$iv = prefs(context);
        Intrinsics.checkNotNullExpressionValue($this$edit$iv, "prefs(...)");
        SharedPreferences.Editor editorEdit = $this$edit$iv.edit();
        SharedPreferences.Editor editor$iv = editorEdit;
        editor$iv.putInt("tm_update_dismissed_code", versionCode);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a current() call right after already sees the new code.
        editor$iv.apply();
    }
}
