package com.dorrevo.app.feature.vocabulary;

import app.coroutines.p_2;

import z9.l_2;
import z9.s_2;

public abstract class VocabularyViewModelKt {

    /**
     * The day number of a "dayN" lesson id, or null for any other lesson id.
     */
    public static final java.lang.Integer dayNumberOf(java.lang.String lessonId) {
        Integer dayNumber = s_2.s(l_2.J(lessonId, "day"));
        if (dayNumber != null && s_2.r(lessonId, "day", false)) {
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
            String label = p_2.b(dayNumber.intValue(), "Day ");
            if (label != null) {
                return label;
            }
        }
        return "\u5176\u4ed6 \u00b7 ".concat(lessonId);
    }
}
