/*
 * Holds fixed style values for a button, all assigned once in the static block. They are color
 * scheme roles for content and container, a container height of 40, and the same 0.38 opacity for
 * disabled content and disabled container.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class ButtonTokens {
   public static final ColorSchemeKeyTokens primaryColor;
   public static final ColorSchemeKeyTokens onSurfaceColor;
   public static final float disabledOpacity;
   public static final ColorSchemeKeyTokens surfaceColor;
   public static final ColorSchemeKeyTokens onPrimaryColor;
   public static final ColorSchemeKeyTokens disabledColor;
   public static final float disabledContainerOpacity;
   public static final float containerHeight;
   public static final ColorSchemeKeyTokens onSurfaceVariantColor;

   static {
      PaletteTokenSet palette = PaletteTokens.DEFAULT;
      primaryColor = ColorSchemeKeyTokens.Primary;
      onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
      disabledOpacity = 0.38F;
      surfaceColor = ColorSchemeKeyTokens.Surface;
      onPrimaryColor = ColorSchemeKeyTokens.OnPrimary;
      containerHeight = 40.0F;
      disabledContainerOpacity = 0.38F;
      // This must come after the onSurfaceColor assignment because it copies that field's value.
      // The disabled color is therefore the OnSurface role.
      disabledColor = onSurfaceColor;
      onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
   }
}
