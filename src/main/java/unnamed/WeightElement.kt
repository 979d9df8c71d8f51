/*
 * Carries a weight and a fill flag into a WeightNode, either on a new node or by overwriting an
 * existing one. equals and hashCode both use the two values, so elements with the same settings
 * compare equal.
 */
package unnamed

class WeightElement(
    val weight: Float,
    val fill: Boolean,
) : NodeElement() {
    override fun create(): ModifierNode {
        val weightNode = WeightNode()
        weightNode.weight = weight
        weightNode.fill = fill
        return weightNode
    }

    override fun update(sc: ModifierNode) {
        val weightNode = sc as WeightNode
        weightNode.weight = weight
        weightNode.fill = fill
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? WeightElement ?: return false
        return weight == element.weight && fill == element.fill
    }

    override fun hashCode(): Int {
        return fill.hashCode() + (weight.hashCode() * 31)
    }
}
