/*
 * Passes each emitted value to downstream.collect. The suspension marker is returned unchanged so
 * the caller can suspend, and any other result is replaced by Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EmitForwarder implements ValueCollector {
    public final ScopedDownstream downstream;

    public EmitForwarder(ScopedChannel scopedDownstream) {
        this.downstream = scopedDownstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object collect = this.downstream.collect(value, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
