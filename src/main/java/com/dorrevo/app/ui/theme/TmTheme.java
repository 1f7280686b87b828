package com.dorrevo.app.ui.theme;

import y0.Composer;

// Accessor for the extra colors that DorreVoTheme provides.
public final class TmTheme {
    public static final TmTheme INSTANCE = new TmTheme();

    private TmTheme() {
    }

    /**
     * Returns the nearest enclosing DorreVoTheme's extra colors, or the Dark entry when none
     * encloses the caller.
     */
    public final TmExtraColors getExtra(Composer $composer, int $changed) {
        TmExtraColors tmExtraColors = (TmExtraColors) $composer.consume(ThemeKt.getLocalTmExtraColors());
        return tmExtraColors;
    }
}
