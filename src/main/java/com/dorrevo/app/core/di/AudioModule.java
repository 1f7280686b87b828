/*
 * Supplies a PlaybackResumeStore whose callbacks load, save and erase one resume record in the
 * "tm_native_prefs" preferences, and report the cached user id as text. Each callback captures the
 * Context and reopens the preferences when invoked, so the store itself holds no values. Saving
 * writes five keys together and clearing removes the same five, after which a load returns null.
 */
package com.dorrevo.app.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrevo.app.core.audio.PlaybackResumeStore;
import com.dorrevo.app.feature.auth.UserCache;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AudioModule {
    public static final AudioModule INSTANCE = new AudioModule();

    private static final PlaybackResumeStore.Record readResume(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("tm_pm_resume_id", null);
        // The id key alone decides whether a record exists; the other keys fall back to defaults
        // when they are absent.
        if (id == null) return null;
        SharedPreferences prefs2 = prefs(context);
        String variant = prefs2.getString("tm_pm_resume_variant", null);
        // Stored variant is "mumble" or "original"; anything else leaves it unknown
        Boolean mumble = null;
        if (variant != null) {
            // The hash picks a candidate and equals confirms it, so any other string, even one
            // with a colliding hash, leaves mumble null.
            int hashCode = variant.hashCode();
            if (hashCode != -1062993034) {
                if (hashCode == 1379043793 && variant.equals("original")) {
                    mumble = Boolean.FALSE;
                }
            } else if (variant.equals("mumble")) {
                mumble = Boolean.TRUE;
            }
        }
        SharedPreferences prefs3 = prefs(context);
        long position = prefs3.getLong("tm_pm_resume_pos", 0L);
        String uid = prefs(context).getString("tm_pm_resume_uid", null);
        // A missing position gives 0 and a missing uid gives the empty string, the same value
        // resumeUserIdValue returns when no user is cached.
        return new PlaybackResumeStore.Record(id, mumble, position, uid == null ? "" : uid);
    }

    private static final Unit writeResume(Context context, PlaybackResumeStore.Record rec, long savedAt) {
        Intrinsics.checkNotNullParameter(rec, "rec");
        SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "playbackResumeStore$prefs(...)");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tm_pm_resume_id", rec.getRawId());
        editor.putLong("tm_pm_resume_pos", rec.getPositionMs());
        // Only TRUE is stored as "mumble"; FALSE and null both become "original", so a null
        // variant reads back as FALSE.
        editor.putString("tm_pm_resume_variant", Intrinsics.areEqual(rec.getMumble(), Boolean.TRUE) ? "mumble" : "original");
        editor.putString("tm_pm_resume_uid", rec.getUid());
        editor.putLong("tm_pm_resume_ts", savedAt);
        // apply commits in memory at once and writes to disk in the background.
        editor.apply();
        return Unit.INSTANCE;
    }

    private static final Unit clearResumeState(Context context) {
        SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "playbackResumeStore$prefs(...)");
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("tm_pm_resume_id");
        editor.remove("tm_pm_resume_pos");
        editor.remove("tm_pm_resume_variant");
        editor.remove("tm_pm_resume_uid");
        editor.remove("tm_pm_resume_ts");
        editor.apply();
        return Unit.INSTANCE;
    }

    private static final String resumeUserIdValue(Context context) {
        Long userIdOrNull = UserCache.INSTANCE.userId(context);
        // Example: a cached id 42 yields "42", and no cached id yields the empty string.
        String valueOf = userIdOrNull != null ? String.valueOf(userIdOrNull.longValue()) : null;
        return valueOf == null ? "" : valueOf;
    }

    private static final SharedPreferences prefs(Context $this$prefs) {
        return $this$prefs.getSharedPreferences("tm_native_prefs", 0);
    }

    private AudioModule() {
    }

    public final PlaybackResumeStore playbackResumeStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PlaybackResumeStore(() -> readResume(context), (rec, savedAt) -> writeResume(context, rec, savedAt),
                () -> clearResumeState(context), () -> resumeUserIdValue(context));
    }
}
