/*
 * Abstract base that only marks subclasses as Closeable and adds no members.
 */
package unnamed;

import java.io.Closeable;

public abstract class AbstractCloseable implements Closeable {
}
