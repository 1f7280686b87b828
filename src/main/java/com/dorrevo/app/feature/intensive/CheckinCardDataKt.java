/*
 * Formats the text shown on a check-in card: a lesson line, a month-day date stamp, a display name
 * with a font size scaled to its length, and a study-time total split into value and unit. The
 * functions share no state and none calls another.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.Pair;

import java.time.LocalDate;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import kotlin.text.StringsKt;

public abstract class CheckinCardDataKt {
    public static final String lessonLineLabel(String lessonId, String note) {
        String trimmedNote;
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        // The match is case-sensitive, so "day3" becomes "Day 3" but "Day3" is left as is.
        if (StringsKt.startsWith(lessonId, "day", false)) {
            lessonId = "Day " + StringsKt.removePrefix(lessonId, "day");
        }
        if (note != null) {
            trimmedNote = StringsKt.trim(note).toString();
        } else {
            trimmedNote = null;
        }
        if (trimmedNote == null) {
            trimmedNote = "";
        }
        if (trimmedNote.length() == 0) {
            return lessonId;
        }
        // A note that already begins with the label is returned alone, which avoids output like
        // "Day 3 · Day 3 review".
        return StringsKt.startsWith(trimmedNote, lessonId, false) ? trimmedNote : lessonId + " · " + trimmedNote;
    }

    public static final String stampDateLabel(LocalDate today) {
        Intrinsics.checkNotNullParameter(today, "today");
        return String.format("%02d · %02d", Arrays.copyOf(new Object[]{Integer.valueOf(today.getMonthValue()), Integer.valueOf(today.getDayOfMonth())}, 2));
    }

    public static final float stampFontSp(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Length is floored at 3 and the result is capped at 17.5: five characters give 19, which
        // is capped to 17.5, and ten give 9.5.
        return Math.min(17.5f, 95.0f / ((float) Math.max(name.length(), 3)));
    }

    public static final String stampName(String rawName) {
        String trimmedName;
        if (rawName != null) {
            trimmedName = StringsKt.trim(rawName).toString();
        } else {
            trimmedName = null;
        }
        if (trimmedName == null) {
            trimmedName = "";
        }
        if (trimmedName.length() == 0) {
            // A null or blank name falls back to a fixed placeholder.
            return "听友";
        }
        // Names longer than 12 characters keep 11 plus an ellipsis, so the result is never longer
        // than 12.
        return trimmedName.length() > 12 ? StringsKt.take(trimmedName, 11) + "…" : trimmedName;
    }

    public static final Pair totalStudyLabel(int minutes) {
        if (minutes < 60) {
            return new Pair(String.valueOf(minutes), "分钟");
        }
        // For example, 90 minutes gives 1.5 and 6000 minutes gives 100.0, which takes the integer
        // branch and yields "100".
        double hours = minutes / 60.0d;
        String value;
        if (hours >= 100.0d) {
            value = String.valueOf(MathKt.roundToInt(hours));
        } else {
            // Rounded to one decimal place; whole numbers are shown without a fraction
            double roundedHours = MathKt.roundToInt(10 * hours) / 10.0d;
            if (roundedHours % 1.0d == 0.0d) {
                value = String.valueOf((int) roundedHours);
            } else {
                value = String.valueOf(roundedHours);
            }
        }
        return new Pair(value, "小时");
    }
}
