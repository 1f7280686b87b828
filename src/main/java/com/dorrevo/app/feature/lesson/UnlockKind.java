package com.dorrevo.app.feature.lesson;

import za.d_2;

/**
 * Declaration order fixes ordinal() and the order of values() and $ENTRIES.
 */
public enum UnlockKind {
    NONE,
    ENTER,
    COMPLETE,
    LOCKED;

    private static final j9.a_2 $ENTRIES = d_2.z(values());
}
