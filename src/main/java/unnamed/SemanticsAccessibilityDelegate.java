/*
 * Accessibility delegate for one layout node. After the default initialization it hides the node
 * from the user when owner.z.p() is true, and sets the parent to the nearest qualifying ancestor's
 * id. It then adds traversal-before and traversal-after links looked up in the owner's semantics
 * state maps G and H.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * 为无障碍树中的节点设置可见性、父节点以及 traversalBefore / traversalAfter 关系的 AccessibilityDelegate。
 */
public final class SemanticsAccessibilityDelegate extends AccessibilityDelegate {
    public final androidx.compose.ui.platform.c owner;
    public final androidx.compose.ui.node.h node;
    public final androidx.compose.ui.platform.c view;
    public final TraversalTarget traversalTarget;

    public SemanticsAccessibilityDelegate(androidx.compose.ui.platform.c owner, androidx.compose.ui.node.h node, androidx.compose.ui.platform.c view, TraversalTarget traversalTarget) {
        super();
        this.owner = owner;
        this.node = node;
        this.view = view;
        this.traversalTarget = traversalTarget;
    }

    /**
     * 先执行默认初始化，再根据语义树设置可见性、parent 以及 traversalBefore / traversalAfter。
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat info) {
        AccessibilityNodeInfo androidInfo = info.nodeInfo;
        // The default initialization runs first, so the settings below override whatever it set.
        delegate.onInitializeAccessibilityNodeInfo(view, androidInfo);
        androidx.compose.ui.platform.e semanticsState = this.owner.z;
        if (semanticsState.p()) {
            androidInfo.setVisibleToUser(false);
        }
        androidx.compose.ui.node.h node = this.node;
        androidx.compose.ui.node.h parent = node.u();
        // Walks up through u() to the nearest ancestor whose J.d(8) is true; reaching the top
        // leaves parent null.
        while (true) {
            if (parent == null) {
                parent = null;
                break;
            } else if (parent.J.d(8)) {
                break;
            } else {
                parent = parent.u();
            }
        }
        Integer parentSemanticsNodeId;
        Integer id = parent == null ? null : parent.f_2;
        if (id != null) {
            int parentNodeId = id.intValue();
            int rootSemanticsNodeId = this.owner.getSemanticsOwner().a().f;
            // 父节点为根节点时使用 -1
            parentSemanticsNodeId = parentNodeId == rootSemanticsNodeId ? -1 : id;
        } else {
            // No qualifying ancestor also maps to -1, the same value used for the root.
            parentSemanticsNodeId = -1;
        }
        // The same id is stored on both the compat wrapper and the platform info, so the two
        // agree.
        info.parentId = parentSemanticsNodeId.intValue();
        androidInfo.setParent(this.view, parentSemanticsNodeId.intValue());
        int semanticsNodeId = node.f_2;
        // G and H map this node's f_2 to another id, and -1 means there is no link in that
        // direction.
        int nodeIdBefore = semanticsState.G.d(semanticsNodeId);
        if (nodeIdBefore != -1) {
            // Prefers a TraversalNode found through traversalTarget; without one it falls back to
            // the virtual-descendant form keyed by this.view and the raw id.
            TraversalNode traversalNode = TraversalLookup.find(this.traversalTarget, nodeIdBefore);
            if (traversalNode != null) {
                androidInfo.setTraversalBefore(traversalNode);
            } else {
                androidInfo.setTraversalBefore(this.view, nodeIdBefore);
            }
            // c.b runs only when a before link exists and receives semanticsState.I; the after
            // branch passes semanticsState.J instead.
            androidx.compose.ui.platform.c.b(this.owner, semanticsNodeId, androidInfo, semanticsState.I);
        }
        int nodeIdAfter = semanticsState.H.d(semanticsNodeId);
        if (nodeIdAfter != -1) {
            TraversalNode after = TraversalLookup.find(this.traversalTarget, nodeIdAfter);
            if (after != null) {
                androidInfo.setTraversalAfter(after);
            } else {
                androidInfo.setTraversalAfter(this.view, nodeIdAfter);
            }
            androidx.compose.ui.platform.c.b(this.owner, semanticsNodeId, androidInfo, semanticsState.J);
        }
    }
}
