/*
 * Builds and updates a modifier node that holds a brush. Update writes to the node only when the
 * brush differs, and equality and hash depend on the brush alone.
 */
package unnamed

internal class BrushElement(
    val brush: EventBus
) : ModifierNodeElement<androidx.compose.foundation.f>() {
    override fun create(): androidx.compose.foundation.f {
        return androidx.compose.foundation.f().apply { s = this@BrushElement.brush }
    }

    override fun update(node: androidx.compose.foundation.f) {
        // When the brush is unchanged, the node is left untouched. Otherwise v1() is called before
        // the new brush is stored.
        if (!ObjectsUtil.safeEquals(node.s, brush)) {
            node.v1()
            node.s = brush
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BrushElement) return false

        if (!ObjectsUtil.safeEquals(other.brush, this.brush)) return false

        return true
    }

    override fun hashCode(): Int = brush.hashCode() * 31
}
