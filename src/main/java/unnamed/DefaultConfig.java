/*
 * Holds one shared ConstructorFactory, built with argument 6 at class load.
 */
package unnamed;

public final class DefaultConfig {
    public static final ConstructorFactory DEFAULT_VALUE = new ConstructorFactory(6);

    public DefaultConfig() {
        super();
    }
}
