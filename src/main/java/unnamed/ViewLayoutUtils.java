/*
 * Static helper reporting whether the view is in the middle of a layout pass.
 */
package unnamed;

import android.view.View;

public abstract class ViewLayoutUtils {
    public static boolean isViewInLayout(View view) {
        return view.isInLayout();
    }
}
