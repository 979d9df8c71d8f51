package androidx.compose.runtime

import androidx.collection.MutableScatterSet
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.StateFlow

/** The Recomposer's state that DispatchingLambda's apply observer (kind 16) reads: lock, state, invalidations. */
interface i {
    val c: Any
    /**
     * As a StateFlow it always holds a current Recomposer.State, readable without suspending.
     */
    val v: StateFlow<Recomposer.State>
    val h: MutableScatterSet<Any?>
    fun y(): CancellableContinuation<Unit>?
}
