package com.dorrevo.app.feature.vocabulary;

import kotlin.text.StringsKt;

public abstract class VocabularyViewModelKt {

    /**
     * The day number of a "dayN" lesson id, or null for any other lesson id.
     */
    public static final java.lang.Integer dayNumberOf(java.lang.String lessonId) {
        Integer dayNumber = StringsKt.toIntOrNull(StringsKt.removePrefix(lessonId, "day"));
        if (dayNumber != null && StringsKt.startsWith(lessonId, "day", false)) {
            return dayNumber;
        }
        return null;
    }

    /**
     * "Day N" for day lessons; any other lesson id is shown under the "other" prefix.
     */
    public static final java.lang.String lessonLabelOf(java.lang.String lessonId) {
        // "day12" gives "Day 12". An id that is not a day lesson keeps its full raw text after the
        // prefix.
        Number dayNumber = dayNumberOf(lessonId);
        if (dayNumber != null) {
            String label = "Day " + dayNumber.intValue();
            if (label != null) {
                return label;
            }
        }
        return "\u5176\u4ed6 \u00b7 ".concat(lessonId);
    }
}
