/*
 * Builds one color scheme for each TmThemeId, plus per-theme extra colors and tint lists, and the
 * DorreVoTheme composable that applies them. DorreVoTheme fills omitted arguments with the
 * TmThemeId and TmFontScale defaults. It replaces the ambient Density with one whose font scale is
 * multiplied by the chosen factor, supplies the theme's TmExtraColors through LocalTmExtraColors,
 * and passes content on with the scheme from schemeFor(id). tmScheme builds the schemes once, when
 * the class is initialized; schemeFor and ambientTintsFor only look them up. TmTheme.getExtra
 * reads the extra colors back through getLocalTmExtraColors.
 */
package com.dorrevo.app.ui.theme;

import c9.NoWhenBranchMatchedException;
import c9.Pair;
import c9.Unit;

import d9.EmptyList;
import d9.MapsKt;

import g1.k_2;

import g3.Density;
import g3.DensityImpl;

import java.util.List;
import java.util.Map;

import k2.CompositionLocalsKt;

import l4.d_2;

import q9.Function2;

import r1.Color;
import r1.ColorKt;

import r9.Intrinsics;

import u0.ColorScheme;
import u0.m1_2;
import u0.q0;

import x0.a_2;

import y0.Composer;
import y0.ComposerImpl;
import y0.ProvidableCompositionLocal;
import y0.ProvidedValue;
import y0.RecomposeScopeImpl;
import y0.StaticProvidableCompositionLocal;
import y0.b_2;

public abstract class ThemeKt {

    // Cream ──────────────────────────────────────────────────────────────
    private static final ColorScheme Cream = tmScheme(
            /* isDark = */ false,
            /* tone            = */ ColorKt.Color(4294703089L),
            /* pageBackground  = */ ColorKt.Color(4294967295L),
            /* ink             = */ ColorKt.Color(4294044383L),
            /* strong          = */ ColorKt.Color(4280360215L),
            /* funcFavUnfav    = */ ColorKt.Color(4285424468L),
            /* muteAnchorReset = */ ColorKt.Color(4293714901L),
            /* mask            = */ ColorKt.Color(4293912538L),
            /* metaInk         = */ ColorKt.Color(4293419803L),
            /* accent          = */ ColorKt.Color(4291973914L),
            /* dangerInk       = */ ColorKt.Color(4293433950L),
            /* bgBadge         = */ ColorKt.Color(4294368454L),
            /* muted           = */ ColorKt.Color(4294435794L),
            /* vivid           = */ ColorKt.Color(4292432174L)
    );

    // TingUp ─────────────────────────────────────────────────────────────
    private static final ColorScheme TingUp = tmScheme(
            /* isDark          = */ false,
            /* tone            = */ ColorKt.Color(4294834932L),
            /* pageBackground  = */ ColorKt.Color(4294967295L),
            /* ink             = */ ColorKt.Color(4294439398L),
            /* strong          = */ ColorKt.Color(4283056179L),
            /* funcFavUnfav    = */ ColorKt.Color(4286410588L),
            /* muteAnchorReset = */ ColorKt.Color(4293648590L),
            /* mask            = */ ColorKt.Color(4293648590L),
            /* metaInk         = */ ColorKt.Color(4288836671L),
            /* accent          = */ ColorKt.Color(4290349658L),
            /* dangerInk       = */ ColorKt.Color(4288836671L),
            /* bgBadge         = */ ColorKt.Color(4293977298L),
            /* muted           = */ ColorKt.Color(4294439398L),
            /* vivid           = */ ColorKt.Color(4290793774L)
    );

    // Blue ───────────────────────────────────────────────────────────────
    private static final ColorScheme Blue = tmScheme(
            /* isDark          = */ false,
            /* tone            = */ ColorKt.Color(4294111991L),
            /* pageBackground  = */ ColorKt.Color(4294967295L),
            /* ink             = */ ColorKt.Color(4293454061L),
            /* strong          = */ ColorKt.Color(4280032286L),
            /* funcFavUnfav    = */ ColorKt.Color(4284703590L),
            /* muteAnchorReset = */ ColorKt.Color(4293125096L),
            /* mask            = */ ColorKt.Color(4293125096L),
            /* metaInk         = */ ColorKt.Color(4278879487L),
            /* accent          = */ ColorKt.Color(4278221567L),
            /* dangerInk       = */ ColorKt.Color(4278221567L),
            /* bgBadge         = */ ColorKt.Color(4292668415L),
            /* muted           = */ ColorKt.Color(4293456126L),
            /* vivid           = */ ColorKt.Color(4292432174L)
    );

    // Dark ───────────────────────────────────────────────────────────────
    private static final ColorScheme Dark = tmScheme(
            /* isDark          = */ true,
            /* tone            = */ ColorKt.Color(4279176979L),
            /* pageBackground  = */ ColorKt.Color(4279900706L),
            /* ink             = */ ColorKt.Color(4280163875L),
            /* strong          = */ ColorKt.Color(4293717233L),
            /* funcFavUnfav    = */ ColorKt.Color(4288519594L),
            /* muteAnchorReset = */ ColorKt.Color(4280690220L),
            /* mask            = */ ColorKt.Color(4280492842L),
            /* metaInk         = */ ColorKt.Color(4290273069L),
            /* accent          = */ ColorKt.Color(4294937692L),
            /* dangerInk       = */ ColorKt.Color(4294078522L),
            /* bgBadge         = */ ColorKt.Color(1287151405),
            /* muted           = */ ColorKt.Color(783834925),
            /* vivid           = */ ColorKt.Color(4293222730L)
    );

    // Per-theme extra colors (success, lyric accents). Mask 2 leaves
    // onSuccess at its default value.
    private static final Map<TmThemeId, TmExtraColors> ExtraByTheme = MapsKt.mapOf(
            new Pair(TmThemeId.BLUE, new TmExtraColors(
                    /* success         = */ ColorKt.Color(4280192590L),
                    /* onSuccess       = */ 0L,
                    /* lyricFocus      = */ ColorKt.Color(4278221567L),
                    /* lyricInactive   = */ ColorKt.Color(4289638066L),
                    2, null
            )),
            new Pair(TmThemeId.TINGUP, new TmExtraColors(
                    /* success         = */ ColorKt.Color(4282289742L),
                    /* onSuccess       = */ 0L,
                    /* lyricFocus      = */ ColorKt.Color(4283056179L),
                    /* lyricInactive   = */ ColorKt.Color(4288713603L),
                    2, null
            )),
            new Pair(TmThemeId.CREAM, new TmExtraColors(
                    /* success         = */ ColorKt.Color(4280263779L),
                    /* onSuccess       = */ 0L,
                    /* lyricFocus      = */ ColorKt.Color(4291973914L),
                    /* lyricInactive   = */ ColorKt.Color(4290622372L),
                    2, null
            )),
            new Pair(TmThemeId.DARK, new TmExtraColors(
                    /* success         = */ ColorKt.Color(4281310815L),
                    /* onSuccess       = */ 0L,
                    /* lyricFocus      = */ ColorKt.Color(4294937692L),
                    /* lyricInactive   = */ ColorKt.Color(4282400842L),
                    2, null
            ))
    );

    // Extra colors for descendants of DorreVoTheme; defaults to the Dark entry.
    private static final ProvidableCompositionLocal LocalTmExtraColors =
            new StaticProvidableCompositionLocal(
                    () -> (TmExtraColors) MapsKt.X(TmThemeId.DARK, ExtraByTheme));

    // Applies the color scheme of the given theme, provides its extra colors and
    // scales the ambient Density.fontScale by the font scale factor.
    public static final void DorreVoTheme(TmThemeId id, TmFontScale fontScale, Function2 content,
                                           Composer $composer, int $changed, int $default) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-1836232393);
        // $dirty packs a two-bit field for each parameter: id in 0x6, fontScale in 0x30 and
        // content in 0x180. Where the caller's field in $changed is zero, the composer is asked,
        // and the field becomes the changed code (4, 32 or 256) or the unchanged code (2, 16 or
        // 128).
        int $dirty;
        if (($default & 1) != 0) {
            // An omitted id, flagged by bit 1 of $default, fills its field with both bits, 6, so
            // the composer is not asked about a value that is replaced below.
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.changed(id == null ? -1 : id.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            // The same happens for an omitted fontScale, flagged by bit 2 of $default.
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(fontScale != null ? fontScale.ordinal() : -1) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // content is a lambda, so it goes through changedInstance, while the two enums are
            // compared by ordinal with -1 standing for null.
            $dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // ($dirty & 0x93) equals 146, which is 2 + 16 + 128, only when the low bit of every field
        // reads unchanged and bit 0 is clear. The second argument to composer.N is false in
        // exactly that case.
        if (composer.N($dirty & 1, ($dirty & 0x93) != 146)) {
            // Defaults are resolved only on this branch: an omitted id becomes CREAM and an
            // omitted fontScale becomes MEDIUM.
            if (($default & 1) != 0) {
                id = TmThemeId.Companion.getDEFAULT();
            }
            if (($default & 2) != 0) {
                fontScale = TmFontScale.Companion.getDEFAULT();
            }
            ProvidedValue[] values = new ProvidedValue[2];
            StaticProvidableCompositionLocal localDensity = CompositionLocalsKt.LocalDensity;
            // The ambient Density is read before it is overridden, so the new value keeps the
            // device's pixel density and builds on the device's own font scale.
            Density density = (Density) composer.consume(localDensity);
            // ExtraByTheme has an entry for all four ids, keyed the same way as schemeFor.
            values[0] = LocalTmExtraColors.provides(MapsKt.X(id, ExtraByTheme));
            // MEDIUM (1.0) leaves the device font scale unchanged; other scales
            // multiply it so every sp-based text size follows.
            float densityValue = density.getDensity();
            float deviceFontScale = density.getFontScale();
            // For example, LARGE (1.1) on a device font scale of 1.3 gives 1.43, and SMALL (0.92)
            // on a device at 1.0 gives 0.92.
            float scaledFontScale = fontScale.getFactor() * deviceFontScale;
            values[1] = localDensity.provides(new DensityImpl(densityValue, scaledFontScale));
            // id was reassigned above, so the lambda needs this final copy. fontScale is not
            // captured because it is already folded into values[1].
            final TmThemeId schemeId = id;
            b_2.b(values,
                    k_2.d(-1725062025,
                            (Function2) (composer1, changed1) -> DorreVoTheme$lambda$0(
                                    schemeId, content, (Composer) composer1, (Integer) changed1),
                            composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        // These copies hold the defaults resolved above when the body ran, or the original
        // arguments when it was skipped.
        final TmThemeId finalId = id;
        final TmFontScale finalFontScale = fontScale;
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored lambda calls DorreVoTheme again with the same arguments and $default, so
            // a restarted run resolves defaults the same way.
            scope.d = (Function2) (composer1, changed1) -> DorreVoTheme$lambda$1(
                    finalId, finalFontScale, content, $changed, $default,
                    (Composer) composer1, (Integer) changed1);
        }
    }

    /**
     * Passes schemeFor(id) and content to m1_2.a with null for the other two arguments. The else
     * branch is taken when the low field of $changed reads unchanged (2) and bit 0 is clear.
     */
    private static Unit DorreVoTheme$lambda$0(TmThemeId id, Function2 content, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.N($changed & 1, ($changed & 3) != 2)) {
            m1_2.a(schemeFor(id), null, null, content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit DorreVoTheme$lambda$1(TmThemeId id, TmFontScale fontScale, Function2 content, final int $changed, final int $default, Composer $composer, int $changed1) {
        // Sets bit 0 of the original $changed, passes it through b_2.C, and calls back into
        // DorreVoTheme.
        DorreVoTheme(id, fontScale, content, $composer, b_2.C($changed | 1), $default);
        return Unit.INSTANCE;
    }

    // Translucent ambient tint colors per theme; Blue and TingUp have none.
    public static List<Color> ambientTintsFor(TmThemeId id) {
        // Cream and Dark each get six colors, while Blue and TingUp get an empty list, so callers
        // must accept zero entries.
        Intrinsics.checkNotNullParameter(id, "id");
        switch (id) {
            case BLUE:
            case TINGUP:
                return (List) EmptyList.INSTANCE;
            case CREAM: {
                final List tintsCream = d_2.j0(new Color[]{
                        new Color(ColorKt.Color(1727918820)),
                        new Color(ColorKt.Color(1727002092)),
                        new Color(ColorKt.Color(1726738935)),
                        new Color(ColorKt.Color(1727655411)),
                        new Color(ColorKt.Color(1727196920)),
                        new Color(ColorKt.Color(1727525860))});
                return tintsCream;
            }
            case DARK: {
                final List tintsDark = d_2.j0(new Color[]{
                        new Color(ColorKt.Color(867721005)),
                        new Color(ColorKt.Color(779766686)),
                        new Color(ColorKt.Color(774863467)),
                        new Color(ColorKt.Color(781077323)),
                        new Color(ColorKt.Color(776691598)),
                        new Color(ColorKt.Color(779774767))});
                return tintsDark;
            }
            default:
                // No current constant reaches this branch; it throws if a TmThemeId constant is
                // added without a case here.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Read by TmTheme.getExtra.
     */
    public static final ProvidableCompositionLocal getLocalTmExtraColors() {
        return LocalTmExtraColors;
    }

    /**
     * Returns the same prebuilt instance on every call, so no scheme is rebuilt during
     * composition.
     */
    public static ColorScheme schemeFor(TmThemeId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        switch (id) {
            case BLUE:
                return Blue;
            case TINGUP:
                return TingUp;
            case CREAM:
                return Cream;
            case DARK:
                return Dark;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps thirteen palette colors onto the 36 positions of ColorScheme and reuses colors across
     * positions: strong fills six of them, and tone and ink four each.
     */
    private static ColorScheme tmScheme(boolean isDark, long tone, long pageBackground, long ink,
                                        long strong, long FunctionFavoriteUnfavorite,
                                        long MuteAnchorReset, long mask, long metaInk,
                                        long accent, long dangerInk, final long bgBadge, long muted, long vivid) {
        // isDark picks the base scheme, but only base.y, base.z and base.C are read from it, so
        // the choice affects just those three positions.
        ColorScheme base = isDark
                ? new ColorScheme(
                a_2.t, a_2.j, a_2.u, a_2.k, a_2.e, a_2.w, a_2.l, a_2.x, a_2.m, a_2.H,
                a_2.p, a_2.I, a_2.q, a_2.a, a_2.g, a_2.y, a_2.n, a_2.G, a_2.o, a_2.t,
                a_2.f, a_2.d, a_2.b, a_2.h, a_2.c, a_2.i, a_2.r, a_2.s, a_2.v, a_2.z,
                a_2.F, a_2.A, a_2.B, a_2.C, a_2.D, a_2.E
        )
                : q0.e();
        // erro fills four positions: the second, seventh, eleventh and twenty-fourth.
        long erro = Color.c;
        long surfDim = base.y;
        long surfBig = base.z;
        long surfTint = base.C;
        // Every slot is replaced by a palette color except three taken from the base scheme.
        return new ColorScheme(
                metaInk, erro, bgBadge, strong, dangerInk,
                accent, erro, muted, strong,
                dangerInk, erro, bgBadge, strong,
                tone, strong, pageBackground, strong, ink, FunctionFavoriteUnfavorite,
                metaInk, strong, tone,
                vivid, erro, surfDim, surfBig,
                MuteAnchorReset, mask, surfTint,
                ink, tone, pageBackground, ink, ink, pageBackground, tone
        );
    }
}
