/*
 * Holds one shared default LocalTokens instance, created when the class loads.
 */
package unnamed;

public abstract class LocalDefaults {
    public static final LocalTokens DEFAULT_LOCAL = new LocalTokens(new LocalFactory(25));
}
