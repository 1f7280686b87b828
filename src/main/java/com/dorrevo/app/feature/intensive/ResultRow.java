/*
 * Row kinds for the share card, each with a display label and an accent flag.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/** 分享卡行种 */
public enum ResultRow {
    /**
     * Declaration order Before, After, Native is the order returned by values() and $ENTRIES.
     */
    Before("学习前录音", false),
    After("学习后录音", true),
    Native("原版录音", false);

    private final String label;
    /**
     * True only for After.
     */
    private final boolean accent;
    private static final EnumEntries<ResultRow> $ENTRIES = EnumEntriesKt.enumEntries(values());

    ResultRow(final String label, final boolean accent) {
        this.label = label;
        this.accent = accent;
    }

    public final boolean getAccent() {
        return this.accent;
    }

    public final String getLabel() {
        return this.label;
    }
}
