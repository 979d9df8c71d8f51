/*
 * Describes a modifier node created by androidx.compose.foundation.g from a press source, a focus
 * source and an indication. update writes the new values into an existing node after keeping its
 * previous u, v and w. When the node's x is set, it calls u1 if the indication, the view or the
 * layout node's C differ from before, and it always ends with v1.
 */
package unnamed

import android.view.View

class InteractionElement(
    val pressSource: ValueProvider,
    val focusSource: ValueProvider,
    val indication: IndicationFactory,
) : NodeElement() {
    override fun create(): ModifierNode = androidx.compose.foundation.g(pressSource, focusSource, indication)

    override fun update(sc: ModifierNode) {
        val node = sc as androidx.compose.foundation.g
        // The old values are read before s, t and u are overwritten, so the comparison below sees
        // the previous state.
        val oldIndication = node.u
        val oldView = node.v
        val oldDensity = node.w
        node.s = pressSource
        node.t = focusSource
        val newIndication = indication
        node.u = newIndication
        val view: View = ViewUtils.requireView(node)
        val density = NodeUtils.requireLayoutNode(node).C
        if (node.x != null) {
            val key = SemanticsKeys.key
            if ((!Float.NaN.isNaN() || !Float.NaN.isNaN()) && !newIndication.supportsUpdate()
                || !DpUtils.areEqual(Float.NaN, Float.NaN)
                || !DpUtils.areEqual(Float.NaN, Float.NaN)
                || newIndication != oldIndication
                || view != oldView
                || density != oldDensity
            ) {
                node.u1()
            }
        }
        node.v1()
    }

    /**
     * Equality is by identity only, so two separately built elements never compare equal, even
     * with the same arguments.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int {
        val mixed = HashMixer.mixBoolean(
            HashUtils.mixFloat(
                Float.NaN,
                HashUtils.mixFloat(
                    Float.NaN,
                    HashUtils.mixLong(
                        HashMixer.mixBoolean(HashUtils.mixFloat(Float.NaN, pressSource.hashCode() * 961, 31), 31, true),
                        9205357640488583168L,
                        31
                    ),
                    31
                ),
                31
            ),
            31,
            true
        )
        val partial = (focusSource.hashCode() + mixed) * 31
        return indication.hashCode() + partial
    }
}
