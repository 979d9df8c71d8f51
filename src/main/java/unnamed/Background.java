package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

/**
 * Forwards the decompiled spring(...) calls with defaulted arguments (Background.springOf) to the
 * animation core; visibilityThreshold is passed as given (null when defaulted).
 */
public final class Background {
    private Background() {
    }

    public static SpringSpec springOf(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        // dampingRatio, stiffness and visibilityThreshold go to spring unchanged; a null threshold
        // passes through as null.
        return AnimationSpecKt.spring(dampingRatio, stiffness, visibilityThreshold);
    }
}
