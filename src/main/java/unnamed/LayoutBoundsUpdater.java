/*
 * Runnable that, in mode 0, walks the shared collection of Compose views while holding its lock
 * and posts a layout-bounds refresh to them. Below API 30 it re-reads the show-layout-bounds flag
 * itself and posts only to views whose flag changed. From API 30 it posts to every view. Mode 1
 * returns at once.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsUpdater implements Runnable {
    public final int mode;

    public LayoutBoundsUpdater() {
        this.mode = 0;
    }

    /**
     * Selects mode 1, whose run does nothing; the owner and int arguments are not stored.
     */
    public LayoutBoundsUpdater(TaskOwner owner, int i) {
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                androidx.collection.c observers = androidx.compose.ui.platform.c.P0;
                // Synchronizing on the collection keeps the array and size read below consistent
                // with each other while the loop runs.
                synchronized (observers) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] views = observers.a;
                    // Only the first size slots of the backing array are visited; any slots after
                    // them are ignored.
                    int size = observers.b;
                    if (sdkInt < 30) {
                        // Below API 30 the flag is re-read here and only views whose flag changed get a refresh posted
                        for (int index = 0; index < size; index++) {
                            androidx.compose.ui.platform.c view = (androidx.compose.ui.platform.c) views[index];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            ComposeViewCompanion companion = androidx.compose.ui.platform.c.L0;
                            view.setShowLayoutBounds(ComposeViewCompanion.isShowingLayoutBounds());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                // Gets a kind-2 runnable only when the flag actually flipped, for
                                // example from false before the update to true after it.
                                view.post(new ComposeViewRunnable(view, 2));
                            }
                        }
                    } else {
                        // From API 30 every view gets a kind-3 runnable without any flag
                        // comparison here.
                        for (int index = 0; index < size; index++) {
                            androidx.compose.ui.platform.c view = (androidx.compose.ui.platform.c) views[index];
                            view.post(new ComposeViewRunnable(view, 3));
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    private final void noOp() {
    }
}
