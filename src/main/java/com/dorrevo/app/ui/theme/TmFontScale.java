/*
 * Lists the three font-size choices, each with a stored wire string, a display label and a factor.
 * DorreVoTheme multiplies the device font scale by the factor, and FontScaleStore saves the wire
 * string and restores it through fromWire.
 */
package com.dorrevo.app.ui.theme;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

// Global font-size preference.
//   wire   — value stored in the preferences.
//   label  — display text.
//   factor — multiplier applied to the ambient Density.fontScale.
public enum TmFontScale {
    SMALL("s", "小", 0.92f),
    MEDIUM("m", "中", 1.0f),
    LARGE("l", "大", 1.1f);

    private final String wire;
    private final String label;
    private final float factor;

    TmFontScale(String wire, String label, float factor) {
        this.wire = wire;
        this.label = label;
        this.factor = factor;
    }

    public final String getWire() { return wire; }
    public final String getLabel() { return label; }
    public final float getFactor() { return factor; }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TmFontScale getDEFAULT() { return DEFAULT; }

        /**
         * Scans the entries in declaration order for an exact, case-sensitive match, so null or
         * "L" both return MEDIUM.
         */
        public final TmFontScale fromWire(String raw) {
            for (Object entry : getEntries()) {
                TmFontScale v = (TmFontScale) entry;
                if (Intrinsics.areEqual(v.getWire(), raw)) return v;
            }
            return getDEFAULT();
        }
    }

    private static final TmFontScale DEFAULT = TmFontScale.MEDIUM;
    public static final TmFontScale.Companion Companion = new TmFontScale.Companion(null);

    /**
     * Fixed in declaration order (SMALL, MEDIUM, LARGE), which is the order fromWire searches.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() { return $ENTRIES; }
}
