/*
 * Creates and updates a ToggleSemanticsNode from five settings, storing centerAtTray in the node's
 * checked flag and passing false and two nulls in fixed argument slots. update calls
 * NodeInvalidation.invalidate only when checked changes, then reconfigures the node with all
 * settings on every call. equals compares animations and animationHandler through
 * Equality.areEqual, but interactionHandler only by identity.
 */
package unnamed

internal class ConfigurationModifier(
    val centerAtTray: Boolean,
    val animations: EventBus?,
    val animationHandler: AnimationHandler?,
    val startHidden: Boolean,
    val interactionHandler : ComposeModifier
) : ModifierNodeElement<ToggleSemanticsNode>() {
    override fun create(): ToggleSemanticsNode {
        return ToggleSemanticsNode(animations, animationHandler, false, startHidden, null, null, interactionHandler).apply {
            this.checked = centerAtTray
        }
    }

    override fun update(node: ToggleSemanticsNode) {
        node.run {
            if (this.checked != centerAtTray) {
                this.checked = centerAtTray

                // Runs after the new flag is stored, and is skipped when the flag already matched,
                // e.g. true replaced by true.
                NodeInvalidation.invalidate(this)
            }

            reconfigure(
                animations,
                animationHandler,
                false,
                startHidden,
                null,
                null,
                interactionHandler
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (ConfigurationModifier::class.java != other.javaClass) return false

        other as ConfigurationModifier

        if (centerAtTray != other.centerAtTray) return false
        if (!Equality.areEqual(animations, other.animations)) return false
        if (!Equality.areEqual(animationHandler, other.animationHandler)) return false
        if (startHidden != other.startHidden) return false
        // Compared by identity rather than equals, so two distinct handler objects always make the
        // elements unequal.
        if (interactionHandler !== other.interactionHandler) return false

        return true
    }

    override fun hashCode(): Int {
        var result = centerAtTray.hashCode()
        result = 31 * result + (animations?.hashCode() ?: 0)
        result = HashCodes.combine(
            HashCodes.combine((31 * result + (animationHandler?.hashCode() ?: 0)) * 31, 31, false),
            961,
            startHidden
        )
        return interactionHandler.hashCode() + result
    }
}
