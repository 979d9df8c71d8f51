/*
 * Abstract pair of queries on a SlotOwner: a match test and a continuation array.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class MatchingInterceptor {
    public abstract boolean matches(SlotOwner input);

    public abstract Continuation[] continuations(SlotOwner input);
}
