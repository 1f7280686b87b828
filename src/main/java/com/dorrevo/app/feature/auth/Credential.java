/*
 * Lists the two credential kinds, phone and email, with a cached entries list.
 */
package com.dorrevo.app.feature.auth;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Credential {
    PHONE,
    EMAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
