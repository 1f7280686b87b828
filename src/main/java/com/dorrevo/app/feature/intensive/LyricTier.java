/*
 * Ordinal order is Done, Focus, Upcoming, and $ENTRIES exposes that same order as a list.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** 手风琴层级 */
enum LyricTier {
    Done,
    Focus,
    Upcoming
    ;
    private static final EnumEntries<LyricTier> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
