package unnamed;

import androidx.compose.animation.core.Easing;

/** Compose's Easing, as Logger's merged lambdas name it (bounceOut is its transform). */
public interface EasingCurve extends Easing {
    float bounceOut(float f);

    /**
     * Compose calls transform, which hands the fraction to bounceOut unchanged.
     */
    @Override
    default float transform(float f) {
        return bounceOut(f);
    }
}
