package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Forwards the decompiled updateChangedFlags calls (IntHelper) to the Compose runtime.
 */
public final class IntHelper {
    private IntHelper() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int withLowBitSet(int flags) {
        return updateChangedFlags(flags | 1);
    }
}
