package androidx.compose.runtime.collection

import androidx.collection.ScatterSet

/** A Set over a scatter set (b), as DispatchingLambda's apply observer (kind 16) reads it. */
interface a : Set<Any?> {
    /**
     * Elements may be null, matching the Set<Any?> this interface extends.
     */
    val b: ScatterSet<Any?>
}
