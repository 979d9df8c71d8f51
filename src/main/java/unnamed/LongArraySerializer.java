/*
 * Serializes LongArrayValue through the shared array serializer base, handling elements with
 * LongValueSerializer. On decoding, each element is appended to a growable LongBufferBuilder, and
 * toBuilder seeds that builder from an existing value. On encoding, elements are written one at a
 * time as inline longs.
 */
package unnamed;

public final class LongArraySerializer extends ArraySerializerBase {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongValueSerializer.INSTANCE);

    @Override
    public final int collectionSize(Object obj) {
        LongArrayValue value = (LongArrayValue) obj;
        return value.storage.length;
    }

    @Override
    public final void readElement(StructureDecoder decoder, int i, Object obj) {
        LongBufferBuilder builder = (LongBufferBuilder) obj;
        long decoded = decoder.decodeInlineElement(this.descriptor, i).readLong();
        // ensureRoom has to run before the write, so the slot at position exists. Position then
        // moves past the new element.
        ArrayBuilders.ensureRoom(builder);
        long[] jArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        jArr[i2] = decoded;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] jArr = ((LongArrayValue) obj).storage;
        LongBufferBuilder builder = new LongBufferBuilder();
        builder.buffer = jArr;
        // Position starts at the array's length, so the existing elements count as already filled
        // and newly decoded ones go after them.
        builder.position = jArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyArray() {
        long[] jArr = new long[0];
        return new LongArrayValue(jArr);
    }

    @Override
    public final void writeContent(StructureEncoder encoder, Object obj, int i) {
        long[] content = ((LongArrayValue) obj).storage;
        encoder.getClass();
        // Only the first i elements are written, and i must not exceed content.length or the loop
        // throws ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.inlineElementEncoder(this.descriptor, i2).writeLong(content[i2]);
        }
    }

    public LongArraySerializer(ValueSerializer elementSerializer) {
        super(elementSerializer);
    }
}
