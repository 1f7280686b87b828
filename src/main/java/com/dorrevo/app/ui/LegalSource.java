package com.dorrevo.app.ui;

import kotlin.enums.EnumEntries;

import za.d_2;

/**
 * BUNDLED shows the packaged asset. LIVE loads the document's live URL and falls back to the asset
 * on errors.
 */
public enum LegalSource {
    BUNDLED,
    LIVE;

    private static final EnumEntries $ENTRIES = d_2.z(values());
}
