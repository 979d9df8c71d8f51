/*
 * Re-invokes one of two selection composables with the manager, content and flags captured at
 * construction, and takes only the composer from the call. Mode 0 renders the selection host; any
 * other mode renders the selection container.
 */
package unnamed;

public final class SelectionContent implements ComposeFunction2 {
    public final int mode;
    public final androidx.compose.foundation.text.selection.j selectionManager;
    public final androidx.compose.runtime.internal.a content;
    public final int flags;

    public SelectionContent(androidx.compose.foundation.text.selection.j selectionManager, androidx.compose.runtime.internal.a content, int flags, int mode) {
        this.mode = mode;
        this.selectionManager = selectionManager;
        this.content = content;
        this.flags = flags;
    }

    @Override // unnamed.ComposeFunction2
    public Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 takes the container branch.
        switch (this.mode) {
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                // ORs 1 into the captured flags and passes the result through updateChangedFlags
                // before forwarding, the same as in the other branch.
                SelectionHosts.renderSelectionHost(this.selectionManager, this.content, composeScope, IntHelper.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ComposeScope composeScope2 = (ComposeScope) obj;
                ComposeLayouts.renderSelectionContainer(this.selectionManager, this.content, composeScope2, IntHelper.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
