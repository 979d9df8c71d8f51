/*
 * Shared static map, synchronized for concurrent use, whose keys are held weakly, so an entry
 * drops out once its key is unreachable.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final Map cache = Collections.synchronizedMap(new WeakHashMap());
}
