package unnamed;

import androidx.compose.ui.Modifier;

/** The empty Modifier, under the name the swipe rows (ComposeUiUtils) give it. */
public final class ModifierFactory {
    public static final Modifier INSTANCE = Modifier.Companion;

    private ModifierFactory() {
    }
}
