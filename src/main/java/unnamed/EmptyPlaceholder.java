/*
 * Concrete placeholder type with no behaviour beyond its base.
 */
package unnamed;

public final class EmptyPlaceholder extends PlaceholderBase {
}
