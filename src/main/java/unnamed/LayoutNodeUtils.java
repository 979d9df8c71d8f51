/*
 * Helpers for layout nodes: a shared layout scope made once when the class loads, and a lookup of
 * a node's owner that fails if the node is not attached.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

public abstract class LayoutNodeUtils {
    public static final LayoutScope defaultScope = CharUtils.newLayoutScope();

    /**
     * Throws a state error when the node has no owner, so callers receive either a non-null owner
     * or an exception.
     */
    public static final NodeOwner requireOwner(LayoutNode node) {
        NodeOwner owner = node.s;
        if (owner == null) {
            throw HashCombiner.stateError("LayoutNode should be attached to an owner");
        }
        return owner;
    }
}
