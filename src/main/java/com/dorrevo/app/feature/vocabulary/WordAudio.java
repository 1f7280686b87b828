/*
 * Resolves where a saved word's voice comes from. coursePath builds a recording path inside a day
 * lesson for keyword entries, using slug$app_storeRelease on the display form.
 * wordVoiceSlug$app_storeRelease, also reached through slugFor, builds a lowercase underscore
 * slug, and youdaoUrl builds a dictionary voice URL. Every method works statelessly on the shared
 * singleton and its precompiled patterns.
 */
package com.dorrevo.app.feature.vocabulary;

import java.net.URLEncoder;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

/**
 * Word voice resolution: the course recording path for keywords of day lessons, the word
 * slugs, and the Youdao dictionary voice URL.
 */
public final class WordAudio {
    public static final com.dorrevo.app.feature.vocabulary.WordAudio INSTANCE = new WordAudio();
    private static final Regex DAY_LESSON;
    private static final Regex SLUG_SEPARATORS;
    private static final Regex NON_ALNUM;
    public static final int $stable;

    static {
        RegexOption[] options = RegexOption.values();
        // Matches the whole id: "day12" passes, while "day", "Day3" and "day3x" do not.
        DAY_LESSON = new Regex("^day\\d+$");
        SLUG_SEPARATORS = new Regex("[-\\s:]+");
        // Tests only lowercase letters, since it is applied after lowercasing.
        NON_ALNUM = new Regex("[^a-z0-9]+");
        $stable = 8;
    }

    private WordAudio() {
        super();
    }

    /**
     * The course recording path of a keyword saved from a day lesson, or null.
     */
    public final java.lang.String coursePath(com.dorrevo.app.feature.vocabulary.SavedWord word) {
        if (!word.isKeyword()) {
            return null;
        }
        String lessonId = word.getLessonId();
        if (lessonId != null) {
            // A non-day lesson id is treated like a missing one, so the method returns null.
            if (!DAY_LESSON.matches(lessonId)) {
                lessonId = null;
            }
            if (lessonId != null) {
                // For example, display " look up " in lesson day3 gives slug look_up and the path
                // /lessons/day3/words/look_up.mp3; an all-blank display trims to empty and returns
                // null.
                String slug = slug$app_storeRelease(word.getDisplay());
                if (StringsKt.isBlank(slug)) {
                    return null;
                }
                return "/lessons/" + lessonId + "/words/" + slug + ".mp3";
            }
        }
        return null;
    }

    /**
     * Trims the display form and replaces each run of hyphens, whitespace or colons with `_`.
     */
    public final java.lang.String slug$app_storeRelease(java.lang.String display) {
        // Case is kept here, unlike in wordVoiceSlug$app_storeRelease.
        String trimmed = StringsKt.trim((CharSequence) display).toString();
        return SLUG_SEPARATORS.replace(trimmed, "_");
    }

    public final java.lang.String slugFor(java.lang.String word) {
        return wordVoiceSlug$app_storeRelease(word);
    }

    /**
     * Lowercases, collapses each run of characters outside `a-z0-9` to `_`, then trims
     * leading and trailing underscores.
     */
    public final java.lang.String wordVoiceSlug$app_storeRelease(java.lang.String word) {
        String lower = word.toLowerCase(Locale.ROOT);
        String collapsed = NON_ALNUM.replace(lower, "_");
        char[] trimChars = {'_'};
        int end = collapsed.length() - 1;
        // Two phases: start advances past leading underscores until a non-underscore char flips
        // startFound, and then end moves back past trailing ones. For example, "Hello, World!"
        // becomes "hello_world_" and then "hello_world", while "!!" collapses to "_" and ends as
        // an empty string.
        int start = 0;
        int startFound = 0;
        while (start <= end) {
            char ch = collapsed.charAt(startFound == 0 ? start : end);
            int index = 0;
            while (true) {
                if (index >= 1) {
                    index = -1;
                    break;
                }
                if (ch == trimChars[index]) {
                    break;
                }
                index++;
            }
            int matched;
            if (index >= 0) {
                matched = 1;
            } else {
                matched = 0;
            }
            if (startFound == 0) {
                if (matched == 0) {
                    startFound = 1;
                    continue;
                }
                start++;
                continue;
            }
            if (matched == 0) {
                break;
            }
            end--;
        }
        return collapsed.subSequence(start, end + 1).toString();
    }

    /**
     * The Youdao dictionary voice URL for the lowercased, UTF-8 encoded word.
     */
    public final java.lang.String youdaoUrl(java.lang.String word) {
        try {
            String lower = word.toLowerCase(Locale.ROOT);
            // URLEncoder turns a space into +, so "ice cream" is appended as ice+cream.
            return com.dorrevo.app.core.net.HttpClients.host("https://dict.youdao.com/dictvoice?type=2&audio=") + URLEncoder.encode(lower, "UTF-8");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked exception from URLEncoder.encode escape without a throws
     * clause on youdaoUrl.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
