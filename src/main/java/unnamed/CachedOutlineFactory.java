/*
 * Builds outlines in one of two ways chosen by kind, and the state object's type must match that
 * kind or the cast fails. Kind 0 reads the current shape from an OutlineCache and hands back the
 * cached outline when its inputs are unchanged, otherwise it rebuilds the outline and stores it.
 * Any other kind wraps the state, taken as MaterialShapes, in a new GenericOutline on every call.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class CachedOutlineFactory implements OutlineShape {
    public final int kind;
    public final Object state;

    public CachedOutlineFactory(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Outline createOutline(long j, LayoutDirection layoutDirection, FontFamilyHolder fontFamilyHolder) {
        MaterialShapes materialShapes;
        switch (this.kind) {
            case 0:
                layoutDirection.getClass();
                fontFamilyHolder.getClass();
                OutlineCache cache = (OutlineCache) this.state;
                ComposeModifier provider = (ComposeModifier) cache.shapeProvider;
                OutlineShape shape = (OutlineShape) provider.get();
                // A different shape clears the cached outline, so the reuse check below cannot
                // return an outline built for the old shape.
                if (!Equality.areEqual((OutlineShape) cache.lastShape, shape)) {
                    cache.lastShape = shape;
                    cache.cachedOutline = null;
                }
                // Reuse the cached outline while shape, size, direction and density are unchanged
                if (cache.cachedOutline != null && SizeUtils.sameSize(cache.lastSize, j) && cache.lastLayoutDirection == layoutDirection) {
                    Float lastDensity = (Float) cache.lastDensity;
                    float density = fontFamilyHolder.density();
                    // A null lastDensity, as before the first build, fails this test and forces a
                    // rebuild.
                    if (lastDensity != null && lastDensity.floatValue() == density) {
                        Outline outline = (Outline) cache.cachedOutline;
                        outline.getClass();
                        return outline;
                    }
                }
                // All four inputs are recorded before the build, so the next call is compared with
                // this call's size, direction and density.
                cache.lastSize = j;
                cache.lastLayoutDirection = layoutDirection;
                cache.lastDensity = Float.valueOf(fontFamilyHolder.density());
                cache.cachedOutline = shape.createOutline(j, layoutDirection, fontFamilyHolder);
                Outline outline2 = (Outline) cache.cachedOutline;
                outline2.getClass();
                return outline2;
            default:
                materialShapes = (MaterialShapes) this.state;
                return new GenericOutline(materialShapes);
        }
    }
}
