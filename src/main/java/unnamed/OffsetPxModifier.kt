/*
 * Builds an OffsetPxNode that holds the offset function with rtlAware always true. update
 * invalidates the layout node's layout only when the function instance changes or the node was not
 * yet rtl-aware. equals uses the offset's identity, and hashing and toString treat rtlAware as a
 * fixed true.
 */
package unnamed

internal class OffsetPxModifier(
    val offset: ComposeFunction1
) : ModifierNodeElement<OffsetPxNode>() {
    override fun create() =
        OffsetPxNode()
            .also {
                it.offset = offset
                it.rtlAware = true
            }

    override fun update(node: OffsetPxNode) {
        node.let {
            // Read before the fields are overwritten, so the check compares the old offset with
            // the new one.
            val oldOffset = it.offset

            // invalidate the layout node if the offset changed or we were not rtl aware previously
            if (oldOffset !== offset || !it.rtlAware) {
                LayoutNodes.requireLayoutNode(it).invalidateLayout(false)
            }

            it.offset = offset
            it.rtlAware = true
        }
    }

    override fun hashCode(): Int {
        var result = offset.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetPxModifier ?: return false
        return offset === otherModifier.offset
    }

    override fun toString(): String = "OffsetPxModifier(offset=$offset, rtlAware=true)"
}
