package com.dorrevo.app.feature.lesson;

import kotlin.enums.EnumEntries;

import za.d_2;

public enum LessonTab {
    LEARNED,
    LOCKED;

    /**
     * Entries follow declaration order: LEARNED, then LOCKED.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = d_2.z(values());
}
