/*
 * Built once from a node. It stores node.d_2 as rootNode and, in child order, records the f value
 * of each child returned by c.j(4, node) whose f value currentNodes contains.
 */
package unnamed;

import java.util.List;

public final class SemanticsNodeCollector {

    public final NodeConfig rootNode;

    public final IntCollector matches;

    public SemanticsNodeCollector(androidx.compose.ui.semantics.c node, IntKeyedMap currentNodes) {
        this.rootNode = node.d_2;
        List children = androidx.compose.ui.semantics.c.j(4, node);
        int size = children.size();
        // The collector is sized to the child count, which is the most values the loop can add.
        this.matches = new IntCollector(size);
        int size2 = children.size();
        for (int i = 0; i < size2; i++) {
            androidx.compose.ui.semantics.c child = (androidx.compose.ui.semantics.c) children.get(i);
            if (currentNodes.contains(child.f)) {
                this.matches.add(child.f);
            }
        }
    }
}
