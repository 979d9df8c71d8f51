/*
 * Serializer for ReadOnlyUIntArray that encodes each int as an inline element and decodes into a
 * growable UIntArrayBuilder.
 */
package unnamed;

public final class IntArraySerializer2 extends PrimitiveArraySerializerBase {
   public static final IntArraySerializer2 INSTANCE = new IntArraySerializer2(UIntElementSerializer.INSTANCE);

   public IntArraySerializer2(ElementSerializer elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int getSize(Object var1) {
      return ((ReadOnlyUIntArray)var1).storage.length;
   }

   @Override
   public final void readInto(StructureDecoder decoder, int index, Object builder) {
      UIntArrayBuilder arrayBuilder = (UIntArrayBuilder)builder;
      arrayBuilder.getClass();
      // Each decoded element is appended after ensureExtraCapacity, so position never passes the
      // buffer's end.
      int element = decoder.decodeInlineElement(this.descriptor, index).decodeInt();
      ArrayBuilderUtil.ensureExtraCapacity(arrayBuilder);
      arrayBuilder.buffer[arrayBuilder.position++] = element;
   }

   @Override
   public final Object copy(Object o) {
      int[] input = ((ReadOnlyUIntArray)o).storage;
      UIntArrayBuilder builder = new UIntArrayBuilder();

      // The builder starts on the input array itself, with position at its end, before
      // ensureCapacity(10).
      builder.buffer = input;
      builder.position = input.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object createEmpty() {
      // The empty value wraps an array of length zero.
      return new ReadOnlyUIntArray(new int[0]);
   }

   @Override
   public final void writeTo(StructureEncoder encoder, Object value, int size) {
      int[] storage = ((ReadOnlyUIntArray)value).storage;
      encoder.getClass();

      // Writes only the first size ints, so size must not exceed storage.length.
      for(int index = 0; index < size; ++index) {
         encoder.encodeInlineElement(this.descriptor, index).encodeInt(storage[index]);
      }
   }
}
