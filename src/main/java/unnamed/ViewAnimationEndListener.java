/*
 * Animator listener that, when an animation ends, sets the host's fraction to 1.0 and then
 * dispatches the end callback for the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimationEndListener extends AnimatorListenerAdapter {
    public final InsetsAnimationState host;
    public final View view;

    public ViewAnimationEndListener(InsetsAnimationState animation, View view) {
        this.host = animation;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The fraction is set to 1.0 before dispatching, so handlers called by dispatchOnEnd read
        // a finished fraction.
        this.host.impl.setFraction(1.0f);
        InsetsAnimationDispatcher.dispatchOnEnd(this.host, this.view);
    }
}
