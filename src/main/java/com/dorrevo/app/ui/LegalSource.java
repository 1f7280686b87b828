/*
 * Selects where LegalScreen loads from: the packaged asset (BUNDLED, the default) or the live URL
 * with asset fallback (LIVE).
 */
package com.dorrevo.app.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LegalSource {
    BUNDLED,
    LIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
