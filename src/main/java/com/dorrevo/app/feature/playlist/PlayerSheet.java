/*
 * Names four sheet states, None among them, with a cached entries list.
 */
package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

enum PlayerSheet {
    None,
    Rate,
    Timer,
    Playlist;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
