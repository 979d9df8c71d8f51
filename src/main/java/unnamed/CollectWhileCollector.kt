/*
 * A FlowCollector whose emit branches on kind. Kind 0 throws AbortFlowException carrying this
 * collector to end collection when its keep-collecting check is false; other kinds cast each value
 * to PackedValue.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class CollectWhileCollector(val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
                // 判定条件在此处总是抛出 NullPointerException
                val keepCollecting: Boolean = throw NullPointerException()
                if (!keepCollecting) {
                    throw AbortFlowException(this)
                }
            }
            else -> {
                val packed = (value as PackedValue).packed

                throw NullPointerException()
            }
        }
    }

}
