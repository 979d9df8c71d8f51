/*
 * Singleton LocalValue subclass that adds nothing to its parent.
 */
package unnamed;

public final class NoOpLocal extends LocalValue {
    public static final NoOpLocal INSTANCE = new NoOpLocal();
}
