/*
 * Keyed factory for KeyedSpec, with value equality on width, height and shape so equal keys can be
 * told apart or reused.
 */
package unnamed;

public final class KeyedFactory implements SpecFactory {
    public final int width;
    public final int height;
    public final ShapeModel shape;

    public KeyedFactory(int width, int height, ShapeModel shape) {
        this.width = width;
        this.height = height;
        this.shape = shape;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof KeyedFactory) {
            KeyedFactory keyedFactory = (KeyedFactory) obj;
            if (keyedFactory.width == this.width && keyedFactory.height == this.height && Equality.areEqual(keyedFactory.shape, this.shape)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: width 2, height 3, shape hash 5 gives (5 + 62) * 31 + 3 = 2080. The shape must be
     * non-null or this throws.
     */
    public final int hashCode() {
        int i = this.width * 31;
        return (this.shape.hashCode() + i) * 31 + this.height;
    }

    /**
     * The converter is ignored, and every call returns a new spec built from the stored fields.
     */
    @Override
    public final VectorizedSpec create(SpecConverter converter) {
        return new KeyedSpec(this.width, this.height, this.shape);
    }
}
