/*
 * Modifier element that fills its node in the given direction at a fixed fraction of 1. Create and
 * update both set that pair, and equality depends on direction alone.
 */
package unnamed

import androidx.compose.foundation.layout.Direction

class FillElement(
    val direction: Direction,
) : ModifierNodeElement<FillModifierNode>() {

    override fun create(): FillModifierNode = FillModifierNode().apply {
        this.direction = this@FillElement.direction
        this.fraction = 1f
    }

    override fun update(node: FillModifierNode) {
        node.direction = direction
        node.fraction = 1f
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FillElement) return false

        // The fraction is always 1f, so direction identity alone decides equality.
        if (this.direction !== other.direction) return false

        return true
    }

    override fun hashCode(): Int {
        var i = direction.hashCode()
        i = i * 31 + 1f.hashCode()
        return i
    }
}
