/*
 * A mutable holder for a single ConfigState reference that can be replaced in place.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigState config;
}
