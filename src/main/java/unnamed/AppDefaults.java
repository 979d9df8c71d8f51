package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

/**
 * Forwards the decompiled tween calls (AppDefaults.tween, AppDefaults.A) to Compose's tween; defaults is the
 * decompiled default mask: the delay is always the default 0, and bit 4 takes the default easing.
 */
public final class AppDefaults {
    private AppDefaults() {
    }

    public static TweenSpec tween(int durationMillis, int defaults, Easing easing) {
        // The 4 bit of the mask picks FastOutSlowInEasing over the given easing; other bits do
        // nothing, and the delay is always 0.
        return AnimationSpecKt.tween(durationMillis, 0, (defaults & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing);
    }

    public static TweenSpec A(int durationMillis, int defaults, Easing easing) {
        return tween(durationMillis, defaults, easing);
    }
}
