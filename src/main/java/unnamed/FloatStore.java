/*
 * Abstract indexed store of floats that subclasses make readable, writable, sized, copyable and
 * resettable.
 */
package unnamed;

public abstract class FloatStore {
    public abstract float getFloat(int i);

    public abstract int size();

    public abstract FloatStore copy();

    public abstract void reset();

    public abstract void setFloat(int i, float f);
}
