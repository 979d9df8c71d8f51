/*
 * Builds an ActionNode that stores the handler and delegates to an ActionWrapper holding an
 * IndexedLambda over the node; update swaps only the handler, and equality uses the handler's
 * identity.
 */
package unnamed

internal class ActionModifier(val handler: ComposeFunction2) : ModifierNodeElement<ActionNode>() {
    override fun create(): ActionNode = ActionNode().apply {
        this.handler = this@ActionModifier.handler
        val callback = IndexedLambda(3, this)
        val aw = ActionWrapper()
        aw.callback = callback
        delegate(aw)
    }

    override fun update(node: ActionNode) {
        node.handler = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? ActionModifier)?.handler === this.handler ?: false
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }
}
