package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Forwards the decompiled stringResource calls (obfuscated vk0.C) to Compose's stringResource.
 */
public final class vk0 {
    private vk0() {
    }

    public static String C(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
