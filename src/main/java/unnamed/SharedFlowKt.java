package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The swipe rows' renamed Compose calls (ComposeUiUtils): remembered composable lambdas and the card's layer. */
public final class SharedFlowKt {
    private SharedFlowKt() {
    }

    /** rememberComposableLambda(key, true, block) */
    public static Function3 composableLambda(int key, Object block, Composer composer) {
        return (Function3) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** Modifier.graphicsLayer(block): the block (PropertyUpdater) sets the layer's properties. */
    public static Modifier drawBehind(Modifier modifier, Function1 block) {
        return GraphicsLayerModifierKt.graphicsLayer(modifier, block);
    }
}
