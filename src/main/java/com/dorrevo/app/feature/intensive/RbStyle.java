package com.dorrevo.app.feature.intensive;

import za.EnumEntriesKt;

import j9.EnumEntries;

/**
 * Visual style of an Rb. Ghost is what Rb's defaults constructor fills in.
 */
public enum RbStyle {
    Ghost,
    Stop,
    Next
    ;
    private static final EnumEntries<RbStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
