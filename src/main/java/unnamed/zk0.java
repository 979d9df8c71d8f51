package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Forwards the decompiled form spacer calls (obfuscated zk0.d) to EditableFields.formSpacer.
 */
public final class zk0 {
    private zk0() {
    }

    public static void d(Modifier modifier, Composer composer, int changed) {
        EditableFields.formSpacer(modifier, composer, changed);
    }
}
