package com.dorrevo.app.core.audio;

import java.util.List;

/**
 * Maps a playback position to the sentence containing it, given the sorted sentence
 * start times (seconds). The index of the last sentence starting at or before [ms],
 * or 0 before the first sentence; -1 when there are no starts.
 */
public final class SentenceIndex {
    public static final SentenceIndex INSTANCE = new SentenceIndex();

    private SentenceIndex() {}

    public static int at(long ms, List<Double> starts) {
        if (starts == null || starts.isEmpty()) {
            return -1;
        }
        // The starts are in seconds, so ms is converted before comparing.
        double sec = ms / 1000.0;
        // Scanning from the end makes the first match the latest start at or before sec. With
        // starts [0.0, 2.5, 5.0] and ms 3000, this returns 1.
        for (int i = starts.size() - 1; i >= 0; i--) {
            if (sec >= starts.get(i)) {
                return i;
            }
        }
        // A position before the first start maps to sentence 0, not -1.
        return 0;
    }
}
