/*
 * Records that the trial is used up for the current device id and answers whether that device is
 * still marked. isOut and markOut both read the id from DeviceIdStore and treat any thrown failure
 * as having no id. markOut writes the id to the static field mem and then to SharedPreferences,
 * and isOut checks mem first before falling back to the stored value. State is shared within the
 * process through mem and across restarts through the prefs key.
 */
package com.dorrevo.app.feature.assess;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrevo.app.core.store.DeviceIdStore;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 匿名试评（Guest Pack）耗尽后的设备锁存：把当前 device_id 记为 out（内存 + SharedPreferences），
 * 之后据此判定是否拦截。
 */
public final class GuestAssessOutStore {

    private static final String PREF_KEY = "tm_guest_assess_out";

    /** 进程内内存锁存：prefs 故障时仍能同进程兜底，省一次 IO。重启后靠 prefs 持久值。 */
    private static volatile String mem;

    public static final int $stable = 8;

    private GuestAssessOutStore() {}

    private final SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext()
                .getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE);
    }

    /** 当前 device_id 是否已被锁存为“试用耗尽”。device_id 获取失败时，仅当本进程已有内存锁存才判为 out。 */
    public final boolean isOut(Context ctx) {
        Object r;
        try {
            r = DeviceIdStore.INSTANCE.get(ctx);
        } catch (Throwable t) {
            r = ResultKt.createFailure(t);
        }
        String current = r instanceof Result.Failure ? null : (String) r;
        String memLatched = mem;
        // A memory latch for a different id does not count: with mem = "A" and current = "B", the
        // code goes on to compare the stored value with "B".
        if (memLatched != null && (current == null || memLatched.equals(current))) return true;
        if (current == null) return false;
        Object p;
        try {
            p = prefs(ctx).getString(PREF_KEY, null);
        } catch (Throwable t) {
            p = ResultKt.createFailure(t);
        }
        // A missing key yields null, which never equals the non-null current id, so an unmarked
        // device returns false; a failed read behaves the same way.
        return Intrinsics.areEqual(p instanceof Result.Failure ? null : (String) p, current);
    }

    /** 把当前 device_id 锁存为“试用耗尽”（内存并持久化）。device_id 获取失败时不做任何事。 */
    public final void markOut(Context ctx) {
        Object r;
        try {
            r = DeviceIdStore.INSTANCE.get(ctx);
        } catch (Throwable t) {
            r = ResultKt.createFailure(t);
        }
        String current = r instanceof Result.Failure ? null : (String) r;
        if (current == null) return;
        mem = current;
        try {
            SharedPreferences prefs = prefs(ctx);
            SharedPreferences.Editor edit = prefs.edit();
            // Only the latest marked id is kept, so marking a second id replaces the first.
            edit.putString(PREF_KEY, current);
            edit.apply();
        } catch (Throwable ignore) {
            // 持久化失败时内存锁存仍对本进程生效。
        }
    }

    public static final GuestAssessOutStore INSTANCE = new GuestAssessOutStore();
}
