/*
 * Holds two color schemes as static constants, both built once when the class initializes. Each
 * scheme is a single call to ColorSchemeFactory that passes PaletteColors values in a fixed order:
 * the primary, secondary and tertiary groups, then background, surface, error, outline, scrim and
 * the surface container tones.
 */
package unnamed;

public abstract class ThemePalettes {
    /**
     * Every color here is a PaletteColors Dark value. A literal 0L sits between
     * onSurfaceVariantDark and inverseSurfaceDark and again between outlineDark and scrimDark.
     * Twelve more 0L values follow surfaceDimDark, and the call ends with two int arguments.
     */
    public static final ThemeColorScheme darkScheme = ColorSchemeFactory.dark(
            PaletteColors.primaryDark,
            PaletteColors.onPrimaryDark,
            PaletteColors.primaryContainerDark,
            PaletteColors.onPrimaryContainerDark,
            PaletteColors.inversePrimaryDark,
            PaletteColors.secondaryDark,
            PaletteColors.onSecondaryDark,
            PaletteColors.secondaryContainerDark,
            PaletteColors.onSecondaryContainerDark,
            PaletteColors.tertiaryDark,
            PaletteColors.onTertiaryDark,
            PaletteColors.tertiaryContainerDark,
            PaletteColors.onTertiaryContainerDark,
            PaletteColors.backgroundDark,
            PaletteColors.onBackgroundDark,
            PaletteColors.surfaceDark,
            PaletteColors.onSurfaceDark,
            PaletteColors.surfaceVariantDark,
            PaletteColors.onSurfaceVariantDark,
            0L,
            PaletteColors.inverseSurfaceDark,
            PaletteColors.inverseOnSurfaceDark,
            PaletteColors.errorDark,
            PaletteColors.onErrorDark,
            PaletteColors.errorContainerDark,
            PaletteColors.onErrorContainerDark,
            PaletteColors.outlineDark,
            0L,
            PaletteColors.scrimDark,
            PaletteColors.surfaceBrightDark,
            PaletteColors.surfaceContainerDark,
            PaletteColors.surfaceContainerHighDark,
            PaletteColors.surfaceContainerHighestDark,
            PaletteColors.surfaceContainerLowDark,
            PaletteColors.surfaceContainerLowestDark,
            PaletteColors.surfaceDimDark,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            134742016,
            65520
            );

    /**
     * The arguments mirror darkScheme one for one, with Light values in the same positions and the
     * same 0L and int arguments. A slot that is added or moved in one call has to be matched in
     * the other to keep the two schemes aligned.
     */
    public static final ThemeColorScheme lightScheme = ColorSchemeFactory.light(
            PaletteColors.primaryLight,
            PaletteColors.onPrimaryLight,
            PaletteColors.primaryContainerLight,
            PaletteColors.onPrimaryContainerLight,
            PaletteColors.inversePrimaryLight,
            PaletteColors.secondaryLight,
            PaletteColors.onSecondaryLight,
            PaletteColors.secondaryContainerLight,
            PaletteColors.onSecondaryContainerLight,
            PaletteColors.tertiaryLight,
            PaletteColors.onTertiaryLight,
            PaletteColors.tertiaryContainerLight,
            PaletteColors.onTertiaryContainerLight,
            PaletteColors.backgroundLight,
            PaletteColors.onBackgroundLight,
            PaletteColors.surfaceLight,
            PaletteColors.onSurfaceLight,
            PaletteColors.surfaceVariantLight,
            PaletteColors.onSurfaceVariantLight,
            0L,
            PaletteColors.inverseSurfaceLight,
            PaletteColors.inverseOnSurfaceLight,
            PaletteColors.errorLight,
            PaletteColors.onErrorLight,
            PaletteColors.errorContainerLight,
            PaletteColors.onErrorContainerLight,
            PaletteColors.outlineLight,
            0L,
            PaletteColors.scrimLight,
            PaletteColors.surfaceBrightLight,
            PaletteColors.surfaceContainerLight,
            PaletteColors.surfaceContainerHighLight,
            PaletteColors.surfaceContainerHighestLight,
            PaletteColors.surfaceContainerLowLight,
            PaletteColors.surfaceContainerLowestLight,
            PaletteColors.surfaceDimLight,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            134742016,
            65520
            );
}
