/*
 * Holds a single ObjectCache, created together with the holder.
 */
package unnamed;

public final class LazyHolder {
    public final ObjectCache cache = new ObjectCache();
}
