/*
 * ValueHolder subclass that passes its single value to the parent constructor.
 */
package unnamed;

public final class WrappedValue extends ValueHolder {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
