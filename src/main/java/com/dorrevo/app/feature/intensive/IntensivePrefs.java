/*
 * Keeps one playback speed in the private prefs file "tm_native_prefs" under key
 * "mumble_playback_rate", stored as a string. saveRate clamps and writes it. rate reads, parses
 * and clamps it again, falling back to 1.0. effective uses rate for every phase except Compare,
 * which stays at 1.0. STEPS lists the selectable speeds within the same 0.5 to 1.5 bounds.
 */
package com.dorrevo.app.feature.intensive;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

/**
 * 「练一练」偏好 SharedPreferences。比较句恒 1.0，不读档。
 */
public final class IntensivePrefs {

    public static final IntensivePrefs INSTANCE = new IntensivePrefs();
    /** 可选语速档：0.5..1.5，步 0.1 */
    public static final List<Float> STEPS;

    static {
        // Integers 5..15 inclusive, each divided by 10, give 11 steps: 0.5, 0.6, up to 1.5. Each
        // step comes from its own integer, so no rounding error builds up from step to step.
        final kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(5, 15);
        final ArrayList<Float> steps = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
        final Iterator iterator = range.iterator();
        while (true) {
            final kotlin.collections.IntIterator stepIterator = (kotlin.collections.IntIterator) iterator;
            if (!stepIterator.hasNext()) {
                break;
            }
            steps.add(Float.valueOf(stepIterator.nextInt() / 10.0F));
        }
        STEPS = steps;
    }

    private IntensivePrefs() {}

    private static SharedPreferences prefs(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("tm_native_prefs", 0);
    }

    /**
     * 该相位有效播放速：Compare 恒 1.0，其余读档（沉浸视图基准）。
     */
    public static float effective(final Context context, final IntensivePhase phase) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phase, "phase");
        if (phase == IntensivePhase.Compare) {
            return 1.0F;
        } else {
            return rate(context);
        }
    }

    public final List<Float> getSTEPS() {
        return STEPS;
    }

    /**
     * 沉浸视图基准速（常规），单一真值 key；解析失败降 1.0。边界与 STEPS 同钳 [0.5,1.5]。
     */
    public static float rate(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences preferences = prefs(context);
        Float f = null;
        // The rate is stored as a String, so it is read with getString; a value stored under this
        // key with another type would make getString throw ClassCastException.
        final String s = preferences.getString("mumble_playback_rate", (String) null);
        if (s != null) {
            try {
                // toFloatOrNull screens out unparsable text before parseFloat runs. For example,
                // "abc" leaves f null and the method returns 1.0, while "2.0" is clamped to 1.5.
                if (kotlin.text.StringsKt.toFloatOrNull(s) != null) {
                    f = Float.parseFloat(s);
                }
            } catch (NumberFormatException e) {
                // 非法数值按未设置处理
            }
            if (f != null) {
                return RangesKt.coerceIn(f.floatValue(), 0.5F, 1.5F);
            }
        }
        return 1.0F;
    }

    /**
     * 写档（钳 [0.5,1.5]）。
     */
    public static void saveRate(final Context context, final float rate) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences prefs = prefs(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs(...)");
        final SharedPreferences.Editor editor = prefs.edit();
        // The value is clamped before it is written, so 0.3 is stored as "0.5". apply writes to
        // disk asynchronously but updates the in-memory copy at once, so a rate() call right after
        // this sees the new value.
        editor.putString("mumble_playback_rate", String.valueOf(RangesKt.coerceIn(rate, 0.5F, 1.5F)));
        editor.apply();
    }
}
