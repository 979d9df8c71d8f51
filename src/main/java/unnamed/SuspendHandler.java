/*
 * Callback that takes a SuspendEvent and a Kotlin Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendHandler {

   Object handle(SuspendEvent event, Continuation continuation);
}
