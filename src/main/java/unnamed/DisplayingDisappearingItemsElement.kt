/*
 * Modifier element that gives a DisappearingItemsNode its DisplayingItemsAnimator, setting it on
 * create and swapping it on update.
 */
package unnamed

internal data class DisplayingDisappearingItemsElement(
    val animator: DisplayingItemsAnimator,
) : ModifierNodeElement<DisappearingItemsNode>() {
    override fun create(): DisappearingItemsNode {
        return DisappearingItemsNode().also { node ->
            node.animator = animator
        }
    }

    override fun update(node: DisappearingItemsNode) {
        val oldAnimator = node.animator
        val newAnimator = animator
        // The animator is swapped only while the node is attached; the old one is reset and loses
        // its displayingNode first.
        if (oldAnimator != newAnimator && node.state.isAttached) {
            oldAnimator.reset()
            oldAnimator.displayingNode = null
            node.animator = newAnimator
        }
    }
}
