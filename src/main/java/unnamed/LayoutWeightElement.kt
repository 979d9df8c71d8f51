/*
 * Modifier element that sets a LayoutWeightNode to weight 1 with fill on, in both create and
 * update; all instances compare equal.
 */
package unnamed

// Weight of 1 that fills the available space.
internal class LayoutWeightElement : ModifierNodeElement<LayoutWeightNode>() {
    override fun create(): LayoutWeightNode = LayoutWeightNode().apply {
        weight = 1.0f
        fill = true
    }

    override fun update(node: LayoutWeightNode) {
        node.weight = 1.0f
        node.fill = true
    }

    /**
     * The hash is built from the same constants that are applied, so all equal instances share it.
     */
    override fun hashCode(): Int = 31 * 1.0f.hashCode() + true.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutWeightElement) return false

        return true
    }
}
