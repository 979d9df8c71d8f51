package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

/** The swipe row's animation, and clip calls (ComposeUiUtils.SwipeDismissItem). */
public final class AppDefaults {
    private AppDefaults() {
    }

    /** tween(duration) with the default easing; the mask and easing arguments are tween's defaults. */
    public static TweenSpec tween(int duration, int mask, Object easing) {
        return AnimationSpecKt.tween(duration, 0, EasingKt.getFastOutSlowInEasing());
    }

    /** Modifier.clip(shape) */
    public static Modifier clip(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
