package androidx.compose.ui.graphics;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** Forwards the decompiled composables' obfuscated graphicsLayer call. */
public final class d {
    private d() {
    }

    /** modifier.graphicsLayer(block) */
    public static Modifier a(Modifier modifier, Function1 block) {
        // The block is applied when the layer is updated, so state it reads can change the layer
        // without recomposition.
        return GraphicsLayerModifierKt.graphicsLayer(modifier, block);
    }
}
