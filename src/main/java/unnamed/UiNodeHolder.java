package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** The ComposeUiNode companion, whose constructor and updaters the label content's node groups use. */
public final class UiNodeHolder {
    /**
     * Gives Java callers the companion as a static field.
     */
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;

    private UiNodeHolder() {
    }
}
