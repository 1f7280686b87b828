/*
 * Two lesson list tabs, with a cached EnumEntries list built from values().
 */
package com.dorrevo.app.feature.lesson;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LessonTab {
    LEARNED,
    LOCKED;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
