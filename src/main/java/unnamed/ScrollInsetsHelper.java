/*
 * Chooses a scroll feedback implementation by API level: 35 and above wrap the view in
 * PlatformScrollFeedback, and older levels use SharingStartedKind(11).
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollInsetsHelper {
    public final ScrollFeedbackImpl impl;

    public ScrollInsetsHelper(NestedScrollView view) {
        super();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            this.impl = new PlatformScrollFeedback(view);
        } else {
            this.impl = new SharingStartedKind(11);
        }
    }
}
