package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import za.d_2;

public enum PlaylistKind {
    /**
     * Wire strings equal PlaylistHomeTab's kindWire values and differ from the constant names.
     */
    DEFAULT("default"),
    FAVORITES("favorites");

    private final String wire;

    private static final EnumEntries $ENTRIES = d_2.z(values());

    PlaylistKind(String wire) {
        this.wire = wire;
    }

    public final String getWire() {
        return this.wire;
    }
}
