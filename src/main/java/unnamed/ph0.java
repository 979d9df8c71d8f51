package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Forwards the decompiled updateChangedFlags calls (obfuscated ph0.Y) to the Compose runtime.
 */
public final class ph0 {
    private ph0() {
    }

    public static int Y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
