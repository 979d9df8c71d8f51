/*
 * Bridges an Android floating action mode to a TextToolbarController. Creating and preparing the
 * menu both go through the controller's updateMenu, the content rectangle comes from its bounds
 * provider, and destroying the mode calls its closer. Item clicks are never reported as handled.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallback extends ActionMode.Callback2 implements ActionMode.Callback {
    public final TextToolbarController delegate;

    public ActionModeCallback(TextToolbarController controller) {
        this.delegate = controller;
    }

    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        this.delegate.getClass();
        return false;
    }

    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.delegate.updateMenu(menu);
        // The action mode only starts when updateMenu left at least one item in the menu; an empty
        // menu returns false.
        return menu.size() > 0;
    }

    public final void onDestroyActionMode(ActionMode actionMode) {
        this.delegate.closer.close();
    }

    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        TextToolbarController controller = this.delegate;
        FloatRect bounds = (FloatRect) controller.boundsProvider.compute();
        // The float bounds are rounded to whole pixels, e.g. a left edge of 10.5 becomes 11 and
        // 10.4 becomes 10.
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.delegate.updateMenu(menu);
    }
}
