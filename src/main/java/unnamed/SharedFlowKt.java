package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

/** rememberComposableLambda, under the name the decompiled composables (ComposeUiUtils, Equality) give it. */
public final class SharedFlowKt {
    /**
     * No instances; only the static method is used.
     */
    private SharedFlowKt() {
    }

    /** rememberComposableLambda(key, true, block) */
    public static Function3 composableLambda(int key, Object block, Composer composer) {
        // tracked is true; the key must stay stable across recompositions so the lambda is
        // remembered.
        return (Function3) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
