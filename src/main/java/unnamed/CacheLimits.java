/*
 * Holds two shared static DrawContextState instances, each built with 15.
 */
package unnamed;

public abstract class CacheLimits {
    public static final DrawContextState firstCache = new DrawContextState(15);
    public static final DrawContextState secondCache = new DrawContextState(15);
}
