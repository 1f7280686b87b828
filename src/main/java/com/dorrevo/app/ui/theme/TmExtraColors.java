/*
 * Holds four colors for one theme as long values (success, onSuccess, lyricFocus and
 * lyricInactive), and equals compares them field by field. ThemeKt creates one instance per
 * TmThemeId through the mask constructor, and TmTheme.getExtra hands them to composables.
 */
package com.dorrevo.app.ui.theme;

import r1.Color;

import r9.DefaultConstructorMarker;

public final class TmExtraColors {
    private final long success;
    private final long onSuccess;
    private final long lyricFocus;
    private final long lyricInactive;

    private TmExtraColors(long success, long onSuccess, long lyricFocus, long lyricInactive) {
        this.success = success;
        this.onSuccess = onSuccess;
        this.lyricFocus = lyricFocus;
        this.lyricInactive = lyricInactive;
    }

    /**
     * The marker argument is ignored; this overload forwards the four colors unchanged.
     */
    public TmExtraColors(long success, long onSuccess, long lyricFocus, long lyricInactive, DefaultConstructorMarker marker) {
        this(success, onSuccess, lyricFocus, lyricInactive);
    }

    public final long getSuccess_0d7_KjU() {
        return this.success;
    }

    public final long getLyricFocus_0d7_KjU() {
        return this.lyricFocus;
    }

    public final long getLyricInactive_0d7_KjU() {
        return this.lyricInactive;
    }

    // Bit 2 of the mask selects the default onSuccess color.
    public TmExtraColors(long success, long onSuccess, long lyricFocus, long lyricInactive, int mask, DefaultConstructorMarker marker) {
        // ThemeKt passes mask 2 with onSuccess 0 for all four themes, so (2 & 2) != 0 holds and
        // Color.c is stored instead of 0. A mask of 0 would keep the given value.
        this(success, (mask & 2) != 0 ? Color.c : onSuccess, lyricFocus, lyricInactive, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TmExtraColors)) {
            return false;
        }
        TmExtraColors tmExtraColors = (TmExtraColors) other;
        return Color.c(this.success, tmExtraColors.success) && Color.c(this.onSuccess, tmExtraColors.onSuccess) && Color.c(this.lyricFocus, tmExtraColors.lyricFocus) && Color.c(this.lyricInactive, tmExtraColors.lyricInactive);
    }

    @Override
    public int hashCode() {
        // Folds the four raw longs in field order, multiplying the running total by 31 before each
        // addition.
        return (((((Long.hashCode(this.success) * 31) + Long.hashCode(this.onSuccess)) * 31) + Long.hashCode(this.lyricFocus)) * 31) + Long.hashCode(this.lyricInactive);
    }

    @Override
    public String toString() {
        return "TmExtraColors(success=" + Color.i(this.success) + ", onSuccess=" + Color.i(this.onSuccess) + ", lyricFocus=" + Color.i(this.lyricFocus) + ", lyricInactive=" + Color.i(this.lyricInactive) + ")";
    }
}
