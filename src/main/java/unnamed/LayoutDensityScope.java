/*
 * Mutable density and font-scale holder for a layout scope. Its public fields are overwritten by
 * the code that owns it. It also answers two-key lookups by delegating to a KeyedLookup created
 * with argument 2.
 */
package unnamed;

public final class LayoutDensityScope implements DensityProvider, FontFamilyHolder {
    public float auxValue;
    public final ScopeOwner parent;
    public float density;
    public float fontScale;
    public CacheEntry pendingCache;
    public long packedSize;
    public androidx.compose.ui.unit.LayoutDirection layoutDirection;
    public final KeyedLookup measureCache;

    public LayoutDensityScope(ScopeOwner parent) {
        this.parent = parent;
        // Density and font scale start at 1.0 until an owner writes new values into the public
        // fields.
        this.density = 1.0f;
        this.fontScale = 1.0f;
        this.packedSize = 9205357640488583168L;
        androidx.compose.ui.unit.LayoutDirection layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr;
        this.layoutDirection = layoutDirection;
        this.measureCache = new KeyedLookup(2);
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final ResolvedEntry lookup(String first, String second) {
        // Each lookup goes straight to measureCache.resolve with both keys; this class adds
        // nothing in between.
        return this.measureCache.resolve(first, second);
    }

    @Override
    public final float getDensity() {
        return this.density;
    }
}
