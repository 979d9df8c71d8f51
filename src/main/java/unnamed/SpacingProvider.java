/*
 * Context element that exposes a spacing value and is keyed by default with
 * StringListCodec.SPACING_KEY.
 */
package unnamed;

public interface SpacingProvider extends ContextElement {

    @Override
    default ContextKey getKey() {
        return StringListCodec.SPACING_KEY;
    }

    float getSpacing();
}
