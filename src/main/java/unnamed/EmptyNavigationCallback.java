/*
 * A NavigationCallback subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyNavigationCallback extends NavigationCallback {
}
