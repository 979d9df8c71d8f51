package androidx.compose.ui;

import androidx.compose.runtime.Composer;

/** Forwards the decompiled composables' obfuscated modifier call to Compose UI. */
public final class b {
    private b() {
    }

    /** materializeModifier(composer, modifier) */
    public static Modifier c(Composer composer, Modifier modifier) {
        // Reads composition locals, so it must run inside composition with this composer.
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
