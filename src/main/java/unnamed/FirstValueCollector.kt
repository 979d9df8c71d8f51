package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

class FirstValueCollector(val result: Ref.ObjectRef<Any?>, val mode: Int) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Keeps the first value and aborts the flow at once, so upstream stops after one
            // element.
            0, 1 -> {
                result.element = value
                throw AbortFlowException(this)
            }
            // this collector carries no predicate, so testing a value fails
            2 -> throw NullPointerException()
            else -> {
                // a second value resets the result to the marker and stops the flow
                if (result.element !== FlowMarkers.NO_VALUE) {
                    result.element = FlowMarkers.NO_VALUE
                    throw AbortFlowException(this)
                }
                // The first value is stored and collection goes on, so a second value can still be
                // detected.
                result.element = value
            }
        }
    }
}
