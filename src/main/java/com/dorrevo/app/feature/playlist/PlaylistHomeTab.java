/*
 * Lists the three playlist home tabs, each holding a Chinese display label and a wire kind string.
 */
package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaylistHomeTab {
    Default("默认播单", "default"),
    Favorites("心爱播单", "favorites"),
    Recommended("推荐播单", "recommended");

    private final String kindWire;

    private final String label;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Arguments arrive label first and kindWire second, so each constant lists its Chinese text
     * before the wire string.
     */
    PlaylistHomeTab(String label, String kindWire) {
        this.label = label;
        this.kindWire = kindWire;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
