/*
 * Reads a PaddingConfig from a composition local. applyPadding appends an element that carries the
 * config's registry. getPadding adds 24 to the config padding, or 0 when flag bit 1 is set, so a
 * config padding of 8 gives 32.
 */
package unnamed;

public abstract class PaddingDefaults {
    public static final StaticLocal paddingLocal = new StaticLocal(new DefaultValueLambda(7));

    public static final UiModifier applyPadding(ComposeScope composer, UiModifier modifier) {
        SourceRegistry registry = ((PaddingConfig) composer.consume(paddingLocal)).registry;
        return modifier.then(new RegistryElement(registry));
    }

    public static final float getPadding(int defaultFlags, ComposeScope composer) {
        float padding = (defaultFlags & 1) != 0 ? 0.0f : 24.0f;
        return ((PaddingConfig) composer.consume(paddingLocal)).padding + padding;
    }
}
