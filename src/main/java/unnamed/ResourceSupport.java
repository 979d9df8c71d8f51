package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Forwards the decompiled string resource calls (ResourceSupport) to Compose's stringResource.
 */
public final class ResourceSupport {
    /**
     * Static forwarder only.
     */
    private ResourceSupport() {
    }

    public static String stringResource(int id, Composer composer) {
        // Must be called during composition with the current composer.
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
