package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Forwards the decompiled composables' obfuscated AnimatedVisibility / AnimatedContent calls. */
public final class a {
    /**
     * Static forwarders only; the class is never instantiated.
     */
    private a() {
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content) */
    public static void f(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int defaults) {
        // Every argument passes through in the same order; changed and defaults are Compose's
        // call-site bit masks and are forwarded untouched.
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults);
    }

    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content) */
    public static void b(Object targetState, Modifier modifier, Function1 transitionSpec, androidx.compose.ui.Alignment alignment,
            String label, Function1 contentKey, Function4 content, Composer composer, int changed, int defaults) {
        // Same pass-through, so which parameters take their defaults is chosen by the caller's
        // defaults mask, not here.
        AnimatedContentKt.AnimatedContent(targetState, modifier, transitionSpec, alignment, label, contentKey, content, composer, changed, defaults);
    }
}
