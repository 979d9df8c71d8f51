/*
 * Adapts boolean arrays for a generic primitive-array serializer. Encoding uses sizeOf and
 * writeElements, which writes the first i values, each after a startElement call with its index.
 * Decoding goes through a BooleanArrayBuilder obtained from toBuilder, and readElement appends one
 * value per call at the builder's position. DEFAULT pairs the adapter with
 * BooleanElement.INSTANCE.
 */
package unnamed;

public final class BooleanArrayAdapter extends PrimitiveArrayAdapter {
    public static final BooleanArrayAdapter DEFAULT = new BooleanArrayAdapter(BooleanElement.INSTANCE);

    public BooleanArrayAdapter(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int sizeOf(Object array) {
        boolean[] values = (boolean[]) array;
        values.getClass();
        return values.length;
    }

    @Override
    public final void readElement(CompositeReader reader, int i, Object builderObject) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) builderObject;
        builder.getClass();
        // The value is read before the builder check, then stored at the current position, which
        // is then advanced; e.g. position 3 stores at index 3 and leaves position at 4.
        boolean s = reader.readBoolean(this.descriptor, i);
        BuilderChecks.checkBuilder(builder);
        boolean[] values = builder.array;
        int position = builder.position;
        builder.position = position + 1;
        values[position] = s;
    }

    @Override
    public final Object toBuilder(Object array) {
        boolean[] values = (boolean[]) array;
        values.getClass();
        BooleanArrayBuilder builder = new BooleanArrayBuilder();
        // The builder adopts the given array itself rather than a copy, and position equals its
        // length, so later readElement calls append after the existing values.
        builder.array = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmptyArray() {
        return new boolean[0];
    }

    @Override
    public final void writeElements(CompositeWriter writer, Object array, int i) {
        boolean[] values = (boolean[]) array;
        writer.getClass();
        values.getClass();
        // Only the first i values are written, each preceded by startElement with its own index; i
        // of 0 writes nothing.
        for (int i2 = 0; i2 < i; i2++) {
            boolean z = values[i2];
            ArrayDescriptor arrayDescriptor = this.descriptor;
            arrayDescriptor.getClass();
            writer.startElement(arrayDescriptor, i2);
            writer.writeBoolean(z);
        }
    }
}
