package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/** Shared composable helpers of the settings pages. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** The content of a settings group that has none of its own: an empty settings page. */
    public static void FallbackContent(int changed, Composer composer) {
        // No title and no items, and the handler drops every event, so the page offers nothing to
        // act on.
        SettingsPageKt.SettingsPage(new SettingsPageSpec(null, CollectionsKt.emptyList()), null, null, null,
                event -> Unit.INSTANCE, composer, 0, 14);
    }
}
