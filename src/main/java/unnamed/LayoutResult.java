/*
 * A measured layout with a given width, height and alignment lines. Its placeChildren runs the
 * stored placement block on a value taken from the layout's node, and it picks the lookahead
 * delegate while the scope is looking ahead and that delegate exists. Rulers are always null.
 */
package unnamed;

import java.util.Map;

public final class LayoutResult implements MeasuredLayout {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final LookaheadAware scope;
    public final androidx.compose.ui.layout.g layout;
    public final ComposeFunction1 placementBlock;

    public LayoutResult(int width, int height, Map alignmentLines, LookaheadAware scope, androidx.compose.ui.layout.g layout, ComposeFunction1 placementBlock) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.scope = scope;
        this.layout = layout;
        this.placementBlock = placementBlock;
    }

    @Override
    public final void placeChildren() {
        // The node is read from the layout each time children are placed rather than stored, so
        // the block always sees the node's current delegates.
        androidx.compose.ui.node.h node = this.layout.b;
        boolean lookingAhead = this.scope.isLookingAhead();
        ComposeFunction1 block = this.placementBlock;
        // While looking ahead, place against the lookahead delegate when there is one
        if (lookingAhead) {
            androidx.compose.ui.node.j lookahead = node.J.c.b0;
            // The early return keeps the block from running twice; with no lookahead delegate,
            // control falls through to the ordinary one.
            if (lookahead != null) {
                block.invoke(lookahead.t);
                return;
            }
        }
        // Reached when the scope is not looking ahead, or when it is but no lookahead delegate
        // exists.
        block.invoke(node.J.c.t);
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final ComposeFunction1 getRulers() {
        return null;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
