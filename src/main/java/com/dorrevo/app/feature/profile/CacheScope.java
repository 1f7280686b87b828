/*
 * Names the two cache scopes, App and Recordings, in declared order.
 */
package com.dorrevo.app.feature.profile;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CacheScope {
    App,
    Recordings;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
