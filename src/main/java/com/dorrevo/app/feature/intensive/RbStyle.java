/*
 * Three visual styles for Rb; Ghost is what the mask constructor substitutes by default.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RbStyle {
    Ghost,
    Stop,
    Next
    ;
    private static final EnumEntries<RbStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
