/*
 * Supplies one of two styles from the enabled flag. Kind 0 gives a target value of 1 when enabled
 * and 0 otherwise. Any other kind gives a shadow of the base colour.
 */
package unnamed;

public final class StyleSupplier implements ComposeModifier {
    public final int kind;
    public final boolean enabled;

    public StyleSupplier(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object compute() {
        int i = this.kind;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                return TargetValues.of(TargetValues.DEFAULT, z ? 1.0f : 0.0f);
            default:
                // The shadow alpha is 0.08 when enabled and 0.2 when disabled, with the other
                // shadow parameters fixed.
                return new ShadowStyle(12.0f, 26, ColorOps.withAlpha(z ? 0.08f : 0.2f, ColorOps.BASE_COLOR));
        }
    }
}
