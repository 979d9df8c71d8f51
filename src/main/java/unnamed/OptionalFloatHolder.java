/*
 * Mutable holder for a Float that stays null until a value is set.
 */
package unnamed;

public final class OptionalFloatHolder {
    public Float value;
}
