package com.dorrevo.app.feature.vocabulary;

import com.dorrevo.app.feature.intensive.WordCard;
import com.dorrevo.app.feature.intensive.WordLookup;

import z9.Regex;
import z9.l_2;

public abstract class WordCardStoreKt {
    /**
     * Same pattern as the WordAudio day-lesson check. Keep the two in step so the stored lesson
     * ids are ones coursePath accepts.
     */
    private static final Regex LESSON_ID = new Regex("^day\\d+$");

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
        // Masks the hash to 31 bits, negates it and subtracts 1, giving -1 down to -2147483648 and
        // never zero or above. A hash of 0 gives -1 and a hash of -1 gives -2147483648. The same
        // word always maps to the same id, but different words can collide.
        long id = -(r.getNormalized().hashCode() & 0x7fffffffL) - 1L;
        String normalized = r.getNormalized();
        String display = r.getDisplay();
        String phonetic = l_2.R(r.getPhonetic()).toString();
        String phoneticOrNull = !l_2.E(phonetic) ? phonetic : null;
        String meaning = l_2.R(r.getMeaning()).toString();
        String meaningOrNull = !l_2.E(meaning) ? meaning : null;
        String pos = l_2.R(r.getPos()).toString();
        String posOrNull = !l_2.E(pos) ? pos : null;
        String contextEn = l_2.R(card.getContextEn()).toString();
        String contextEnOrNull = !l_2.E(contextEn) ? contextEn : null;
        String contextZh = l_2.R(card.getContextZh()).toString();
        String contextZhOrNull = !l_2.E(contextZh) ? contextZh : null;
        String dayLessonId = LESSON_ID.b(lessonId) ? lessonId : null;
        boolean fromLesson = r.getFromLesson();
        return new SavedWord(id, normalized, display, phoneticOrNull, meaningOrNull, posOrNull, contextEnOrNull,
                contextZhOrNull, dayLessonId, fromLesson, 0, false, null, 7168, null);
    }
}
