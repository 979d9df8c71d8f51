/*
 * Equality key holding an int, with one shared DEFAULT instance.
 */
package unnamed;

public final class IntKey extends Equality {
    public static final IntKey DEFAULT = new IntKey(17);

    public IntKey(int value) {
        super(value);
    }
}
