/*
 * Concrete placeholder node with no behaviour of its own.
 */
package unnamed;

public final class Placeholder extends PlaceholderNode {
}
