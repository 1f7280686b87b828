/*
 * Normalizes phonetic strings: strippedPhonetic removes surrounding slashes and whitespace and
 * maps null to an empty string, and phoneticForDisplay wraps a non-empty stripped value in single
 * slashes or returns null.
 */
package com.dorrevo.app.core.dict;

import kotlin.text.CharsKt;

public abstract class PhoneticKt {
    // Trims slashes and whitespace from both ends of the phonetic.
    public static final String strippedPhonetic(String phonetic) {
        String result;
        if (phonetic != null) {
            int end = phonetic.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // The loop first moves start past trimmed characters, then switches to moving end
                // backward; for "//" start reaches 2, the loop stops, and subSequence(2, 2) gives
                // "".
                char ch = phonetic.charAt(!startFound ? start : end);
                boolean trimmed = ch == '/' || CharsKt.isWhitespace(ch);
                if (startFound) {
                    if (!trimmed) {
                        break;
                    }
                    end--;
                } else if (trimmed) {
                    start++;
                } else {
                    startFound = true;
                }
            }
            result = phonetic.subSequence(start, end + 1).toString();
        } else {
            result = null;
        }
        return result == null ? "" : result;
    }

    public static final String phoneticForDisplay(String phonetic) {
        String stripped = strippedPhonetic(phonetic);
        // Example: " /ab/ " strips to "ab" and displays as "/ab/"; null, blank or slash-only input
        // strips to "" and yields null.
        String nonEmpty = stripped.length() <= 0 ? null : stripped;
        if (nonEmpty != null) {
            return "/" + nonEmpty + "/";
        }
        return null;
    }
}
