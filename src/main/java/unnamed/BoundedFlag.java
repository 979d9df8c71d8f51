/*
 * Holds a mutable enabled flag next to a maxSize that is fixed when the object is built.
 */
package unnamed;

public final class BoundedFlag {
    public boolean enabled;
    public final int maxSize;

    public BoundedFlag(int maxSize) {
        this.maxSize = maxSize;
    }
}
