/*
 * Computes default padding values once at class load: a padding dimension, and a PaddingSpec built
 * from 12, 0, 12 and 0.
 */
package unnamed;

public abstract class ContentPaddingDefaults {

    public static final float DEFAULT_PADDING = DefaultDimensions.PADDING;
    public static final PaddingSpec DEFAULT_CONTENT_PADDING;

    static {
        ChartUtils.symmetricPadding(12.0F, 2.0F);
        // Every value tested here is a non-negative constant, so this check passes and fail is not
        // reached.
        if (((((0xa & 1) != 0 ? 0.0F : 12.0F) >= 0.0F ? 1 : 0) & (0.0F >= 0.0F ? 1 : 0) & (4.0F >= 0.0F ? 1 : 0)
                & (!(((0xa & 8) != 0 ? 0.0F : 12.0F) >= 0.0F) ? 0 : 1)) == 0) {
            Checks.fail("Padding must be non-negative");
        }
        float spacing = SpacingTokens.SMALL;
        DEFAULT_CONTENT_PADDING = new PaddingSpec(12.0F, 0.0F, 12.0F, 0.0F);
        ChartUtils.symmetricPadding(0.0F, 2.0F);
    }
}
