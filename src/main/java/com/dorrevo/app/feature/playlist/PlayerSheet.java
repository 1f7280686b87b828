package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import za.d_2;

/**
 * Constants keep declaration order; reordering them changes every ordinal.
 */
enum PlayerSheet {
    None,
    Rate,
    Timer,
    Playlist;

    private static final EnumEntries $ENTRIES = d_2.z(values());
}
