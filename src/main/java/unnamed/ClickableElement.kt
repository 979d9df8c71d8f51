/*
 * Modifier element that carries a mode and a click handler into a ClickHandlerNode. Update always
 * overwrites both and invalidates the node. Equality compares mode by identity and handler with
 * equals.
 */
package unnamed

class ClickableElement(
    val mode: LayoutState,
    val handler: OnClick,
) : ModifierNodeElement<ClickHandlerNode>() {

    override fun create() = ClickHandlerNode(mode, handler)

    override fun update(node: ClickHandlerNode) {
        node.mode = mode
        node.handler = handler
        CoroutineBuildersKt.invalidateNode(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false
        if (this.mode !== other.mode) return false
        if (this.handler != other.handler) return false
        return true
    }

    /**
     * Combines the two hashes as mode times 31 plus handler, covering the same two fields that
     * equals checks.
     */
    override fun hashCode(): Int {
        var i = mode.hashCode()
        i = i * 31 + handler.hashCode()
        return i
    }
}
