package com.dorrevo.app.feature.auth;

import enums.EnumEntries;

import helpers.EnumSupport;

/**
 * Declaration order fixes ordinals and $ENTRIES order, so inserting a value shifts the later ones.
 */
public enum Credential {
    PHONE,
    EMAIL;

    private static final EnumEntries $ENTRIES = EnumSupport.enumEntries(values());
}
