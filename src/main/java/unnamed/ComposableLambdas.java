package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Forwards the decompiled rememberLambda calls (ComposableLambdas) to Compose's rememberComposableLambda (tracked).
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The lambda is typed as the slot that takes it (Function2 or Function3). */
    public static <T> T rememberLambda(int key, Object block, Composer composer) {
        // true makes the lambda tracked. The cast is unchecked, so a wrong T fails with
        // ClassCastException only where the caller uses it.
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
