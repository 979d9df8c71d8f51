/*
 * A measure context that forwards every unit conversion, density and font-scale query, layout call
 * and layout-direction query to the wrapped SubcomposeScope, so its answers always match that
 * scope. It also keeps the item content factory, an item provider taken from the factory once at
 * construction, and a cache object. Callers use it wherever a MeasureContext is expected while
 * reaching the lazy-item pieces through its fields.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Map;

public final class DelegatingMeasureScope implements MeasureContext {
    public final ItemContentFactory itemContentFactory;
    public final SubcomposeScope subcomposeScope;
    /**
     * Captured once, when the constructor invokes the factory's supplier, so a different provider
     * returned by the supplier later is not seen by this instance.
     */
    public final LazyItemProvider itemProvider;
    /**
     * A new cache per instance, so nothing cached carries over from one measure scope to the next.
     */
    public final IntObjectCache placeablesCache;

    public DelegatingMeasureScope(ItemContentFactory itemContentFactory, SubcomposeScope subcomposeScope) {
        this.itemContentFactory = itemContentFactory;
        this.subcomposeScope = subcomposeScope;
        // The supplier's result must be a LazyItemProvider, or this cast throws a
        // ClassCastException and no instance is created.
        this.itemProvider = (LazyItemProvider) itemContentFactory.itemProviderSupplier.invoke();
        MapDefaults.emptyIntMap();
        this.placeablesCache = new IntObjectCache();
    }

    /**
     * Each conversion below defers to the subcompose scope, so pixel, dp and sp values here always
     * use that scope's density and font scale.
     */
    @Override
    public final long toPixelSize(long j) {
        return this.subcomposeScope.toPixelSize(j);
    }

    @Override
    public final float fontScale() {
        return this.subcomposeScope.fontScale();
    }

    @Override
    public final float spToPx(long j) {
        return this.subcomposeScope.spToPx(j);
    }

    /**
     * layout and placeLayout pass their size, alignment map and block through unchanged; any
     * difference between them is decided by the subcompose scope.
     */
    @Override
    public final MeasuredLayout layout(int i, int i2, Map map, ComposeFunction1 he) {
        return this.subcomposeScope.layout(i, i2, map, he);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.subcomposeScope.isLookingAhead();
    }

    @Override
    public final MeasuredLayout placeLayout(int i, int i2, Map map, ComposeFunction1 he) {
        return this.subcomposeScope.placeLayout(i, i2, map, he);
    }

    @Override
    public final long dpToSp(float f) {
        return this.subcomposeScope.dpToSp(f);
    }

    @Override
    public final long pxToSp(float f) {
        return this.subcomposeScope.pxToSp(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.subcomposeScope.toDpSize(j);
    }

    @Override
    public final float dpToPx(float f) {
        return this.subcomposeScope.dpToPx(f);
    }

    @Override
    public final float intPxToDp(int i) {
        return this.subcomposeScope.intPxToDp(i);
    }

    @Override
    public final float pxToDp(float f) {
        return this.subcomposeScope.pxToDp(f);
    }

    /**
     * Layout direction likewise comes from the wrapped scope, so right-to-left handling matches
     * the surrounding composition.
     */
    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.subcomposeScope.getLayoutDirection();
    }

    @Override
    public final float density() {
        return this.subcomposeScope.density();
    }

    /**
     * All six arguments are forwarded in the same order they arrive.
     */
    @Override
    public final MeasuredLayout layoutWithRulers(int i, int i2, ComposeFunction1 he, ComposeFunction2 ke, Map map, ComposeFunction1 he2) {
        return this.subcomposeScope.layoutWithRulers(i, i2, he, ke, map, he2);
    }

    @Override
    public final float spToDp(long j) {
        return this.subcomposeScope.spToDp(j);
    }

    @Override
    public final int roundToPx(float f) {
        return this.subcomposeScope.roundToPx(f);
    }
}
