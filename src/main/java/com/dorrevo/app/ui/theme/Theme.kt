/*
 * Builds the four fixed color schemes and the per-theme extra colors once, and DorreVoTheme
 * installs them for a TmThemeId. MaterialTheme gets the scheme from schemeFor, LocalTmExtraColors
 * gets the matching TmExtraColors, and LocalDensity gets a font scale multiplied by the chosen
 * factor. ambientTintsFor hands out a separate per-theme list of translucent tints.
 */
package com.dorrevo.app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

// The 36 ColorScheme slots are filled from the palette, except errorContainer, onErrorContainer
// and scrim, which come from Material's dark or light defaults; White fills the four on-colors.
private fun tmScheme(
    isDark: Boolean, tone: Color, pageBackground: Color, ink: Color, strong: Color, funcFavUnfav: Color,
    muteAnchorReset: Color, mask: Color, metaInk: Color, accent: Color, dangerInk: Color, bgBadge: Color,
    muted: Color, vivid: Color,
): ColorScheme {
    // isDark only decides which Material defaults supply errorContainer, onErrorContainer and
    // scrim; every other slot comes from the arguments.
    val base = if (isDark) darkColorScheme() else lightColorScheme()
    val erro = Color.White
    // The arguments are positional, so each color lands in the slot its place in ColorScheme's
    // constructor gives it. Inserting or swapping one shifts every slot after it.
    return ColorScheme(
        metaInk, erro, bgBadge, strong, dangerInk,
        accent, erro, muted, strong,
        dangerInk, erro, bgBadge, strong,
        tone, strong, pageBackground, strong, ink, funcFavUnfav,
        metaInk, strong, tone,
        vivid, erro, base.errorContainer, base.onErrorContainer,
        muteAnchorReset, mask, base.scrim,
        ink, tone, pageBackground, ink, ink, pageBackground, tone,
    )
}

/**
 * Each scheme passes isDark and then thirteen colors in tmScheme's parameter order, tone first and
 * vivid last.
 */
private val Cream = tmScheme(
    false, Color(0xFFFBF7F1), Color(0xFFFFFFFF), Color(0xFFF1EADF), Color(0xFF211D17),
    Color(0xFF6E6354), Color(0xFFECE3D5), Color(0xFFEFE7DA), Color(0xFFE8631B), Color(0xFFD2531A),
    Color(0xFFE89A5E), Color(0xFFF6DCC6), Color(0xFFF7E3D2), Color(0xFFD9512E),
)

private val TingUp = tmScheme(
    false, Color(0xFFFDFAF4), Color(0xFFFFFFFF), Color(0xFFF7F1E6), Color(0xFF4A4033),
    Color(0xFF7D6F5C), Color(0xFFEBE0CE), Color(0xFFEBE0CE), Color(0xFFA2743F), Color(0xFFB98A5A),
    Color(0xFFA2743F), Color(0xFFF0E4D2), Color(0xFFF7F1E6), Color(0xFFC0512E),
)

private val Blue = tmScheme(
    false, Color(0xFFF2F2F7), Color(0xFFFFFFFF), Color(0xFFE8E8ED), Color(0xFF1C1C1E),
    Color(0xFF636366), Color(0xFFE3E3E8), Color(0xFFE3E3E8), Color(0xFF0A84FF), Color(0xFF007AFF),
    Color(0xFF007AFF), Color(0xFFDCEBFF), Color(0xFFE8F0FE), Color(0xFFD9512E),
)

/**
 * This is the only scheme built with isDark true. Its bgBadge and muted carry an alpha below
 * opaque, so they blend with whatever lies beneath.
 */
private val Dark = tmScheme(
    true, Color(0xFF0F0F13), Color(0xFF1A1A22), Color(0xFF1E1E23), Color(0xFFECECF1),
    Color(0xFF9D9DAA), Color(0xFF26262C), Color(0xFF23232A), Color(0xFFB85F2D), Color(0xFFFF8C5C),
    Color(0xFFF2703A), Color(0x4CB85F2D), Color(0x2EB85F2D), Color(0xFFE5614A),
)

/**
 * There is one entry per TmThemeId. DorreVoTheme and the local's default read this map with
 * getValue, which throws for a missing key, so a new theme id needs an entry here.
 */
private val ExtraByTheme = mapOf(
    TmThemeId.BLUE to TmExtraColors(success = Color(0xFF1E8E4E), lyricFocus = Color(0xFF007AFF), lyricInactive = Color(0xFFAEAEB2)),
    TmThemeId.TINGUP to TmExtraColors(success = Color(0xFF3E8E4E), lyricFocus = Color(0xFF4A4033), lyricInactive = Color(0xFFA09383)),
    TmThemeId.CREAM to TmExtraColors(success = Color(0xFF1FA463), lyricFocus = Color(0xFFD2531A), lyricInactive = Color(0xFFBDB3A4)),
    TmThemeId.DARK to TmExtraColors(success = Color(0xFF2F9E5F), lyricFocus = Color(0xFFFF8C5C), lyricInactive = Color(0xFF40404A)),
)

private val TintsCream = listOf(
    Color(0x66FDF2E4), Color(0x66EFF5EC), Color(0x66EBF1F7),
    Color(0x66F9EDF3), Color(0x66F2EEF8), Color(0x66F7F3E4),
)

private val TintsDark = listOf(
    Color(0x33B85F2D), Color(0x2E7A4B9E), Color(0x2E2F7A6B),
    Color(0x2E8E4B4B), Color(0x2E4B5F8E), Color(0x2E7A6B2F),
)

/** Extra colors for descendants of DorreVoTheme; defaults to the Dark entry. */
internal val LocalTmExtraColors = staticCompositionLocalOf { ExtraByTheme.getValue(TmThemeId.DARK) }

/**
 * Applies the color scheme of the given theme, provides its extra colors and scales the ambient
 * Density.fontScale by the font scale factor (dp sizes stay the same).
 */
@Composable
fun DorreVoTheme(
    id: TmThemeId = TmThemeId.CREAM,
    fontScale: TmFontScale = TmFontScale.MEDIUM,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // LocalTmExtraColors is a static local, so a change of id recomposes everything inside, not
    // only its readers. Density keeps the pixel density, so dp sizes hold, and multiplies the
    // inherited font scale: a system scale of 1.15 with a factor of 1.2 gives 1.38 for sp text. A
    // DorreVoTheme nested in another multiplies again.
    CompositionLocalProvider(
        LocalTmExtraColors provides ExtraByTheme.getValue(id),
        LocalDensity provides Density(density.density, fontScale.factor * density.fontScale),
    ) {
        MaterialTheme(colorScheme = schemeFor(id), content = content)
    }
}

/** Translucent ambient tint colors per theme; Blue and TingUp have none. */
fun ambientTintsFor(id: TmThemeId): List<Color> = when (id) {
    // An empty list is returned rather than null, so a caller can iterate the result without a
    // check.
    TmThemeId.BLUE, TmThemeId.TINGUP -> emptyList()
    TmThemeId.CREAM -> TintsCream
    TmThemeId.DARK -> TintsDark
}

/** Returns the instances built once at class load. */
fun schemeFor(id: TmThemeId): ColorScheme = when (id) {
    TmThemeId.BLUE -> Blue
    TmThemeId.TINGUP -> TingUp
    TmThemeId.CREAM -> Cream
    TmThemeId.DARK -> Dark
}
