/*
 * Holds one shared ObjectPool, built once at class load from PoolSpec(25).
 */
package unnamed;

public abstract class CachePool {
    public static final ObjectPool CACHE;

    static {
        PoolSpec spec = new PoolSpec(25);
        CACHE = new ObjectPool(spec);
    }
}
