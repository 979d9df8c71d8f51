/*
 * Two-argument function over a shared LongRef. The one-argument constructor sets mode 1, and the
 * other sets mode 0 without keeping owner. In mode 1 it consumes the InputChange, saves the
 * PackedOffset's packedValue in the ref and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Ref

class TimestampUpdater : ComposeFunction2 {
    val mode: Int
    val value: Ref.LongRef

    constructor(value: Ref.LongRef) {
        mode = 1
        this.value = value
    }

    constructor(value: Ref.LongRef, owner: GestureOwner) {
        mode = 0
        this.value = value
    }

    override fun invoke(p1: Any?, p2: Any?): Any = when (mode) {
        0 -> {
            val offset = p1 as PackedOffset
            PackedOffset.combine(offset.packedValue, value.element)
            throw NullPointerException()
        }
        else -> {
            val change = p1 as InputChange
            val offset = p2 as PackedOffset
            change.consume()
            value.element = offset.packedValue
            Unit
        }
    }

}
