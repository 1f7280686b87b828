/*
 * Turns a WordLookup.Result and its WordCard into a SavedWord through placeholderRow, using
 * LESSON_ID to decide whether the lesson id is kept.
 */
package com.dorrevo.app.feature.vocabulary;

import com.dorrevo.app.feature.intensive.WordCard;
import com.dorrevo.app.feature.intensive.WordLookup;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class WordCardStoreKt {
    /**
     * Same whole-string "day" plus digits pattern as in WordAudio, so both agree on which ids
     * count as day lessons.
     */
    public static final Regex LESSON_ID = new Regex("^day\\d+$");

    public static final Regex getLESSON_ID() {
        return LESSON_ID;
    }

    /**
     * Builds a row from a lookup result and its card. The id is negative, derived from the
     * normalized word's hash; blank text fields become null, and the lesson id is kept only
     * for day lessons.
     */
    public static final com.dorrevo.app.feature.vocabulary.SavedWord placeholderRow(
            com.dorrevo.app.feature.intensive.WordLookup.Result r,
            com.dorrevo.app.feature.intensive.WordCard card,
            java.lang.String lessonId) {
        // The mask keeps the low 31 bits of the widened hash, giving 0 to 2^31−1, so the id ranges
        // from −2^31 to −1 and is never zero or positive. For example, hash 5 gives −6 and hash −1
        // gives −2^31.
        long id = -(r.getNormalized().hashCode() & 0x7fffffffL) - 1L;
        String normalized = r.getNormalized();
        String display = r.getDisplay();
        String phonetic = StringsKt.trim((CharSequence) r.getPhonetic()).toString();
        // Trimming comes first, so whitespace-only text also becomes null, and kept values are
        // stored without surrounding spaces.
        String phoneticOrNull = !StringsKt.isBlank(phonetic) ? phonetic : null;
        String meaning = StringsKt.trim((CharSequence) r.getMeaning()).toString();
        String meaningOrNull = !StringsKt.isBlank(meaning) ? meaning : null;
        String pos = StringsKt.trim((CharSequence) r.getPos()).toString();
        String posOrNull = !StringsKt.isBlank(pos) ? pos : null;
        String contextEn = StringsKt.trim((CharSequence) card.getContextEn()).toString();
        String contextEnOrNull = !StringsKt.isBlank(contextEn) ? contextEn : null;
        String contextZh = StringsKt.trim((CharSequence) card.getContextZh()).toString();
        String contextZhOrNull = !StringsKt.isBlank(contextZh) ? contextZh : null;
        // For example, "day4" is kept, while any other id, such as "review", is stored as null.
        String dayLessonId = LESSON_ID.matches(lessonId) ? lessonId : null;
        boolean fromLesson = r.getFromLesson();
        return new SavedWord(id, normalized, display, phoneticOrNull, meaningOrNull, posOrNull, contextEnOrNull,
                contextZhOrNull, dayLessonId, fromLesson, 0, false, null, 7168, null);
    }
}
