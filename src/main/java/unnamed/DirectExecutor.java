/*
 * Base type for executors. It declares no members of its own.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class DirectExecutor implements Executor {
}
