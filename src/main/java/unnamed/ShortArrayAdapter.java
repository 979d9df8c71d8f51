/*
 * Serializer for short arrays wrapped in ShortArrayValue, built on PrimitiveArrayAdapter with
 * ShortAdapter as the element serializer. Encoding writes each element as an inline element of the
 * shared descriptor. Decoding goes through a growable ShortArrayBuilder that readAndAppend fills
 * one element at a time, and newEmpty supplies a zero-length starting value.
 */
package unnamed;

public final class ShortArrayAdapter extends PrimitiveArrayAdapter {
    public static final ShortArrayAdapter INSTANCE = new ShortArrayAdapter(ShortAdapter.INSTANCE);

    public ShortArrayAdapter(StateHolder elementAdapter) {
        super(elementAdapter);
    }

    @Override // unnamed.PrimitiveArrayAdapter
    public final Object newEmpty() {
        return new ShortArrayValue(new short[0]);
    }

    @Override // unnamed.PrimitiveArrayAdapter
    public final Object toBuilder(Object obj) {
        short[] values = ((ShortArrayValue) obj).values;
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // The builder takes over the value's own array without copying it. Its position is set to
        // the array's length, so new elements go after the existing ones.
        builder.buffer = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.PrimitiveArrayAdapter
    public final void writeContents(ElementEncoder encoder, Object obj, int i) {
        short[] values = ((ShortArrayValue) obj).values;
        encoder.getClass();
        // Only the first i elements are written, where i comes from the caller rather than from
        // the array length.
        for (int index = 0; index < i; index++) {
            encoder.encodeInlineElement(this.descriptor, index).encodeShort(values[index]);
        }
    }

    @Override // unnamed.PrimitiveArrayAdapter
    public final void readAndAppend(ElementDecoder decoder, int i, Object obj) {
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        builder.getClass();
        short shortValue = decoder.decodeInlineElement(this.descriptor, i).decodeShort();
        // Runs before the write at position. For example, position 3 stores into buffer[3] and
        // advances to 4.
        BuilderCapacity.ensureNextSlot(builder);
        short[] sArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        sArr[i2] = shortValue;
    }

    @Override // unnamed.PrimitiveArrayAdapter
    public final int getSerializedSize(Object obj) {
        return ((ShortArrayValue) obj).values.length;
    }
}
