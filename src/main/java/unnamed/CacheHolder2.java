/*
 * Holds one shared LocalTokens cache, built once at class initialization with CacheSettings(20).
 */
package unnamed;

public abstract class CacheHolder2 {
    public static final LocalTokens cache;

    static {
        CacheSettings cacheSettings = new CacheSettings(20);
        cache = new LocalTokens(cacheSettings);
    }
}
