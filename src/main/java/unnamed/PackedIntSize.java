/*
 * Stores two 32-bit ints packed into one long. Static helpers let equality and text work on the
 * raw long without an instance.
 */
package unnamed;

public final class PackedIntSize {
   public final long packedValue;

   public PackedIntSize(long packedValue) {
      this.packedValue = packedValue;
   }

   public static boolean equalsImpl(long value, Object other) {
      if (other instanceof PackedIntSize) {
         if (value == ((PackedIntSize)other).packedValue) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isSameValue(long first, long second) {
      return first == second;
   }

   public static String toStringImpl(long value) {
      StringBuilder builder = new StringBuilder();
      // The high 32 bits are the first number, with the sign kept by the int cast. The low 32 bits
      // are masked off as the second, so 0x0000000A00000014 prints 10 x 20.
      builder.append((int)(value >> 32));
      builder.append(" x ");
      builder.append((int)(4294967295L & value));
      return builder.toString();
   }

   public boolean equals(Object other) {
      return equalsImpl(this.packedValue, other);
   }

   public int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   public String toString() {
      return toStringImpl(this.packedValue);
   }
}
