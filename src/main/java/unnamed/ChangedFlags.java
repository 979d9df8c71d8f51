package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Forwards the decompiled updateChangedFlags calls (ChangedFlags.update) to the Compose runtime.
 */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    /**
     * Returns the flags as Compose's updateChangedFlags adjusts them for a recomposed call.
     */
    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
