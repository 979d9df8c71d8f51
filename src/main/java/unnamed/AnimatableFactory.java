package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;

/**
 * Forwards the decompiled Animatable constructions (AnimatableFactory) to Compose's Animatable(value).
 */
public final class AnimatableFactory {
    private AnimatableFactory() {
    }

    public static Animatable create(float initialValue) {
        // 0.01 is the visibility threshold: the animation settles once within 0.01 of its target.
        return AnimatableKt.Animatable(initialValue, 0.01F);
    }
}
