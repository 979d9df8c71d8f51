package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** Forwards the decompiled composables' obfuscated animateFloatAsState call. */
public final class b {
    private b() {
    }

    public static State a(float targetValue, AnimationSpec spec, String label, Composer composer) {
        // 0.01 is the visibility threshold; default mask 16 sets bit 4, so finishedListener keeps
        // its default.
        return AnimateAsStateKt.animateFloatAsState(targetValue, spec, 0.01F, label, null, composer, 0, 16);
    }
}
