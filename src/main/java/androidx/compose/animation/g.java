package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;

/** Forwards the decompiled composables' obfuscated fadeIn / fadeOut calls (the int is the default mask). */
public final class g {
    private g() {
    }

    public static EnterTransition c(FiniteAnimationSpec spec, int defaults) {
        // The defaults mask is ignored and initialAlpha is always 0, so the fade starts fully
        // transparent.
        return EnterExitTransitionKt.fadeIn(spec, 0.0F);
    }

    public static ExitTransition d(FiniteAnimationSpec spec, int defaults) {
        // targetAlpha is always 0, so the content ends fully transparent.
        return EnterExitTransitionKt.fadeOut(spec, 0.0F);
    }
}
