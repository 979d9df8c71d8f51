/*
 * Contract for computing a value from a LocalValueMap.
 */
package unnamed;

public interface Resolver {
    Object resolve(LocalValueMap locals);
}
