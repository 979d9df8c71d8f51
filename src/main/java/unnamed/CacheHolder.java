/*
 * Exposes one process-wide cache handle over storage that is constructed with 10.
 */
package unnamed;

public abstract class CacheHolder {
    public static final CacheHandle sharedCache = new CacheHandle(new CacheStorage(10));
}
