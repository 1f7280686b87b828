/*
 * Three gate outcomes, Pending, Allowed and Blocked, with an entries list built once from
 * values().
 */
package com.dorrevo.app.feature.entitlement;

import common.Helpers;

import enums.EnumEntries;

public enum GateState {
    Pending,
    Allowed,
    Blocked;

    private static final EnumEntries $ENTRIES = Helpers.enumEntries(values());
}
