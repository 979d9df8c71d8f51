/*
 * Modifier element that checks four paddings when it is built and copies them into a PaddingNode
 * on create and on update, with rtlAware always set to true.
 */
package unnamed

/**
 * A [ModifierNodeElement] for [PaddingNode].
 */
internal class PaddingElement(
    val start: Float,
    val top: Float,
    val end: Float,
    val bottom: Float,
) : ModifierNodeElement<PaddingNode>() {

    init {
        // NaN marks an unspecified padding and is accepted.
        if (!((start >= 0f || start.isNaN()) &&
                (top >= 0f || top.isNaN()) &&
                (end >= 0f || end.isNaN()) &&
                (bottom >= 0f || bottom.isNaN()))
        ) {
            // Construction fails when any side is negative, for example sides (0, -1, 0, 0).
            ArgumentChecks.fail("Padding must be non-negative")
        }
    }

    override fun create(): PaddingNode = PaddingNode().apply {
        this.start = this@PaddingElement.start
        this.top = this@PaddingElement.top
        this.end = this@PaddingElement.end
        this.bottom = this@PaddingElement.bottom
        this.rtlAware = true
    }

    override fun update(node: PaddingNode) {
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = true
    }

    /**
     * The four sides are combined with the usual 31 multiplier, and the last term stands for the
     * fixed rtlAware value.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + (true).hashCode()
        return result
    }

    /**
     * Equality compares only the four sides, because rtlAware is the same for every instance.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingElement ?: return false
        return start.equals(otherModifier.start) &&
            top.equals(otherModifier.top) &&
            end.equals(otherModifier.end) &&
            bottom.equals(otherModifier.bottom)
    }
}
