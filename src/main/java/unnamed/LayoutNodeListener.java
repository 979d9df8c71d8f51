/*
 * Extends the source callbacks with a required draw hook and an optional layout-complete hook.
 */
package unnamed;

public interface LayoutNodeListener extends SourceCallbacks {
    default void onLayoutComplete() {
    }

    void onDraw(androidx.compose.ui.node.i scope);
}
