package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The swipe card's layer block (kind 4): the card moves sideways by the animated swipe distance. */
public final class PropertyUpdater implements Function1 {
    /**
     * Read inside the layer block, so a new distance only updates the layer and does not recompose
     * the card. The value must be a Number in pixels, or invoke throws.
     */
    public final State distance;
    public final int kind;

    public PropertyUpdater(State distance, int kind) {
        this.distance = distance;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        ((GraphicsLayerScope) scope).setTranslationX(((Number) distance.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
