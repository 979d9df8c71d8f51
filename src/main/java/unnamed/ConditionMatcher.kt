/*
 * Each matches() call casts ref's current element to ConditionState and passes it with index to
 * owner.matchesAt.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ConditionMatcher(
    val owner: ConditionHost,
    val ref: Ref.ObjectRef<*>,
    val index: Int
): ConditionCheck {
    override fun matches(): Boolean = owner.matchesAt(ref.element as ConditionState, index)
}
