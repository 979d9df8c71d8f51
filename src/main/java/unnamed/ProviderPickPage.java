/*
 * Singleton page description for the provider-pick onboarding step. It supplies a string-resource
 * title, a top bar with a back-arrow icon, and the text "provider-pick" from getTitle.
 */
package unnamed;

import com.elsalix.nexus.agentic.R;

public final class ProviderPickPage implements QueueSource {
    public static final ProviderPickPage INSTANCE = new ProviderPickPage();
    public static final StringTitle title = new StringTitle(R.string.ui_onboard_provider_pick_title);
    public static final Toolbar topBar = new Toolbar(com.elsalix.nexus.agentic.app.ui.nexus.route.BackArrowIconKt.backArrowIcon(), null, null);

    @Override
    public final PageHeader getQueue() {
        return title;
    }

    @Override
    public final String getTitle() {
        return "provider-pick";
    }

    @Override
    public final boolean isPlaying() {
        return true;
    }

    @Override
    public final Toolbar getCurrentItem() {
        return topBar;
    }

    /**
     * No next item is ever reported.
     */
    @Override
    public final Toolbar getNextItem() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance counts as equal, which matches the constant hashCode.
        if (obj instanceof ProviderPickPage) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1435886254;
    }

    @Override
    public final String toString() {
        return "ProviderPickPage";
    }
}
