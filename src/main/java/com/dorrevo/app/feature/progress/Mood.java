/*
 * Lists three lesson moods. Each pairs an emoji with a Chinese text label held in wire.
 */
package com.dorrevo.app.feature.progress;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Mood {
    Smooth("\ud83d\ude04", "顺利"),
    SoSo("\ud83d\ude10", "一般"),
    Hard("\ud83d\ude35", "有挑战");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String emoji;
    private final String wire;

    Mood(String emoji, String wire) {
        this.emoji = emoji;
        this.wire = wire;
    }

    /**
     * Returns the list built once from values(), in the order Smooth, SoSo, Hard.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getEmoji() {
        return this.emoji;
    }

    public final String getWire() {
        return this.wire;
    }
}
