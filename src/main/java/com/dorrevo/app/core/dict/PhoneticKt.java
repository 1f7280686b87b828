package com.dorrevo.app.core.dict;

import kotlin.text.CharsKt;

public abstract class PhoneticKt {
    // Trims slashes and whitespace from both ends of the phonetic.
    public static final String strippedPhonetic(String str) {
        String result;
        // A null phonetic falls through to the final line and comes back as "", never null.
        if (str != null) {
            int end = str.length() - 1;
            int start = 0;
            boolean startFound = false;
            // The first phase moves start forward past trimmed characters. The second phase moves
            // end back. Slashes inside the text are kept, so "/a/b/" gives "a/b".
            while (start <= end) {
                char ch = str.charAt(!startFound ? start : end);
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
            // If every character is trimmed, start ends past end, so "//" gives subSequence(2, 2),
            // which is "".
            result = str.subSequence(start, end + 1).toString();
        } else {
            result = null;
        }
        return result == null ? "" : result;
    }

    /**
     * Returns null, not "", when nothing is left after stripping, and also for null input.
     */
    public static final String phoneticForDisplay(String str) {
        String stripped = strippedPhonetic(str);
        String nonEmpty = stripped.length() <= 0 ? null : stripped;
        if (nonEmpty != null) {
            return "/" + nonEmpty + "/";
        }
        return null;
    }
}
