/*
 * Switches light status-bar and light navigation-bar appearance on a window. Each setter writes
 * both the decor view's system UI visibility bits and the matching appearance on the window's
 * WindowInsetsController, so both mechanisms agree.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerImpl extends InsetsControllerBase {
    public final Window window;
    public final WindowInsetsController insetsController;

    public WindowInsetsControllerImpl(Window window) {
        WindowInsetsController insetsController;
        // Window.getInsetsController was added in API 30, so building this class requires that
        // level.
        insetsController = window.getInsetsController();
        this.insetsController = insetsController;
        this.window = window;
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean z) {
        Window window = this.window;
        if (z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR sets bit 16 and leaves the other visibility bits unchanged.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            InsetsAppearanceCalls.addLightNavigationBars(this.insetsController);
        } else {
            if (window != null) {
                View decorView2 = window.getDecorView();
                // -17 is ~16, so AND clears only the bit that the true branch sets.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
            }
            InsetsAppearanceCalls.removeLightNavigationBars(this.insetsController);
        }
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean z) {
        Window window = this.window;
        if (z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR sets bit 8192 and leaves the other visibility bits unchanged.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
            InsetsAppearanceCalls.addLightStatusBars(this.insetsController);
        } else {
            if (window != null) {
                View decorView2 = window.getDecorView();
                // -8193 is ~8192, so AND clears only the bit that the true branch sets.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
            }
            InsetsAppearanceCalls.removeLightStatusBars(this.insetsController);
        }
    }
}
