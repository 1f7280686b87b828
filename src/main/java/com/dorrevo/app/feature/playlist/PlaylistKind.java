/*
 * Names the two playlist kinds, DEFAULT and FAVORITES, each paired with the lowercase string
 * getWire returns. Unlike PlaylistHomeTab, it has no recommended entry.
 */
package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaylistKind {
    DEFAULT("default"),
    FAVORITES("favorites");

    private final String wire;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    PlaylistKind(String wire) {
        this.wire = wire;
    }

    public final String getWire() {
        return this.wire;
    }
}
