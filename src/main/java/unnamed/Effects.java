package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the decompiled effect calls (Effects) to Compose's LaunchedEffect.
 */
public final class Effects {
    private Effects() {
    }

    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        // The last argument is the changed mask; 0 leaves Compose to compare both keys itself.
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }
}
