/*
 * Lists the four color themes with their stored wire strings and labels. ThemeStore persists the
 * wire string and fromWire maps it back, while ThemeKt picks schemes, extra colors and tint lists
 * by constant.
 */
package com.dorrevo.app.ui.theme;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

// Color theme choice.
//   wire    — value stored in the preferences.
//   label   — display text.
//   DEFAULT — CREAM.
public enum TmThemeId {
    DARK("dark", "夜间"),
    CREAM("cream", "暖纸"),
    BLUE("blue", "蓝色"),
    TINGUP("tingup", "TingUp");

    private final String wire;
    private final String label;

    TmThemeId(String wire, String label) {
        this.wire = wire;
        this.label = label;
    }

    public final String getWire() { return wire; }
    public final String getLabel() { return label; }
    /**
     * DARK is the only constant that reports dark, which matches the only scheme ThemeKt builds
     * with isDark true.
     */
    public final boolean isDark() { return this == DARK; }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TmThemeId getDEFAULT() { return DEFAULT; }

        /**
         * Every wire string is non-null, so a null raw value matches nothing and, like an unknown
         * string, falls through to CREAM.
         */
        public final TmThemeId fromWire(String raw) {
            TmThemeId v;
            Iterator it = getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    v = null;
                    break;
                }
                Object element = it.next();
                TmThemeId it2 = (TmThemeId) element;
                if (Intrinsics.areEqual(it2.getWire(), raw)) {
                    v = it2;
                    break;
                }
            }
            return v == null ? getDEFAULT() : v;
        }
    }

    private static final TmThemeId DEFAULT = TmThemeId.CREAM;
    public static final TmThemeId.Companion Companion = new TmThemeId.Companion(null);

    /**
     * Entries follow declaration order with DARK first, so fromWire checks "dark" before the
     * others. The wire strings are distinct, so the order does not change the result.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() { return $ENTRIES; }
}
