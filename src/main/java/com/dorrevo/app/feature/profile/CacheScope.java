package com.dorrevo.app.feature.profile;

import j9.a_2;

import za.d_2;

public enum CacheScope {
    App,
    Recordings;

    /**
     * $ENTRIES is derived from values(), whose order is declaration order: App, then Recordings.
     */
    private static final a_2 $ENTRIES = d_2.z(values());
}
