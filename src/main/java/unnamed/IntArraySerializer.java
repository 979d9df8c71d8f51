/*
 * Array codec for int[]. It sizes and writes plain arrays, and reads by appending each decoded int
 * into a growable IntArrayBuffer. Elements are written as index-value pairs against the codec's
 * descriptor.
 */
package unnamed;

public final class IntArraySerializer extends ArrayCodec {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntCodec.INSTANCE);

    @Override
    public final int sizeOf(Object obj) {
        int[] array = (int[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(CompositeReader reader, int index, Object obj) {
        IntArrayBuffer buffer = (IntArrayBuffer) obj;
        buffer.getClass();
        int value = reader.readInt(this.descriptor, index);
        // Space is ensured before size is bumped, so the write at the old size stays in bounds.
        ArrayBuffers.ensureSpace(buffer);
        int position = buffer.size;
        buffer.size = position + 1;
        buffer.values[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] array = (int[]) obj;
        array.getClass();
        IntArrayBuffer buffer = new IntArrayBuffer();
        // The buffer takes the given array itself with size set to its length, then
        // ensureCapacity(10) is asked for.
        buffer.values = array;
        buffer.size = array.length;
        buffer.ensureCapacity(10);
        return buffer;
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final void writeValues(CompositeWriter writer, Object obj, int count) {
        int[] array = (int[]) obj;
        writer.getClass();
        array.getClass();
        // Only the first count elements are written. A count larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < count; index++) {
            int value = array[index];
            writer.encodeIndex(this.descriptor, index);
            writer.encodeInt(value);
        }
    }

    public IntArraySerializer(StateHolder elementCodec) {
        super(elementCodec);
    }
}
