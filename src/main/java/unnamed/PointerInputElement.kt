/*
 * Describes a pointer-input modifier keyed by up to two keys and a handler. create builds an e.
 * update copies the new keys and handler into an existing one, calling v1 when either key changed
 * or the handler's class differs. equals compares the keys by equality and the handler by
 * identity.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.e

class PointerInputElement(
    val firstKey: Any?,
    val secondKey: Any? = null,
    val handler: PointerInputEventHandler
) : ModifierNodeElement<e>() {

    override fun update(node: e) {
        node.apply {
            val firstKeyUnchanged = this.s == firstKey
            this.s = firstKey
            // changed is true if either key differs from the stored one. The first key is compared
            // before it is overwritten on the line above.
            val changed = this.t != secondKey || !firstKeyUnchanged
            this.t = secondKey
            // A new handler of the same class with unchanged keys skips v1, yet the new instance
            // is still stored below.
            if (this.u::class != handler::class || changed) {
                this.v1()
            }
            this.u = handler
        }
    }

    override fun create() = e(firstKey, secondKey, handler)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement
            || this.firstKey != other.firstKey
            || this.secondKey != other.secondKey
            || this.handler !== other.handler
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null key hashes to 0 through Kotlin's nullable hashCode.
        var result = this.firstKey.hashCode()
        result = result * 31 + this.secondKey.hashCode()
        // 961 = 31 * 31
        result = result * 961 + this.handler.hashCode()
        return result
    }
}
