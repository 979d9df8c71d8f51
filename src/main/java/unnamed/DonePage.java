/*
 * Singleton QueueSource for a finished state. It always reports playing, always returns one fixed
 * Toolbar built with a back-arrow icon as the current item, has no next item, and returns the
 * empty page header as its queue.
 */
package unnamed;

public final class DonePage implements QueueSource {

    public static final DonePage INSTANCE = new DonePage();
    public static final Toolbar doneState = new Toolbar(com.elsalix.nexus.agentic.app.ui.nexus.route.BackArrowIconKt.backArrowIcon(), null, null);

    @Override
    public final boolean isPlaying() {
        return true;
    }

    @Override
    public final Toolbar getCurrentItem() {
        return doneState;
    }

    @Override
    public final String getTitle() {
        return "done";
    }

    @Override
    public final Toolbar getNextItem() {
        return null;
    }

    @Override
    public final PageHeader getQueue() {
        return EmptyPageHeader.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two DonePage objects compare equal, so the singleton's identity does not matter for
        // equality.
        if (!(obj instanceof DonePage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, which treats every instance as
        // equal.
        return -1939488734;
    }

    @Override
    public final String toString() {
        return "DonePage";
    }
}
