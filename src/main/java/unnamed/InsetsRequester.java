/*
 * Static helper that asks a view for a fresh dispatch of window insets.
 */
package unnamed;

import android.view.View;

public abstract class InsetsRequester {

    public static void requestApplyInsets(View view){
        view.requestApplyInsets();
    }
}
