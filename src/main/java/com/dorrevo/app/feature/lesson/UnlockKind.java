/*
 * Declares four unlock kinds: NONE, ENTER, COMPLETE and LOCKED.
 */
package com.dorrevo.app.feature.lesson;

import kotlin.enums.EnumEntriesKt;

public enum UnlockKind {
    NONE,
    ENTER,
    COMPLETE,
    LOCKED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
