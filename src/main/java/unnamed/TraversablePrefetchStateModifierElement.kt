/*
 * Modifier element that sets a PrefetchState on a TraversablePrefetchStateNode when it creates the
 * node, and sets it again on every update without comparing.
 */
package unnamed

internal data class TraversablePrefetchStateModifierElement(
    val prefetchState: PrefetchState
) : ModifierNodeElement<TraversablePrefetchStateNode>() {
    override fun create(): TraversablePrefetchStateNode {
        return TraversablePrefetchStateNode().also { node ->
            node.prefetchState = prefetchState
        }
    }

    override fun update(node: TraversablePrefetchStateNode) {
        node.prefetchState = prefetchState
    }
}
