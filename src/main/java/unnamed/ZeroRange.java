/*
 * Stands for the fixed range 0.0..0.0. Any two instances are equal, they all share one hash built
 * from two zero floats, and they all print the same text.
 */
package unnamed;

public final class ZeroRange {
   @Override
   public final boolean equals(Object other) {
      return other instanceof ZeroRange;
   }

   @Override
   public final int hashCode() {
      int startHash = Float.hashCode(0.0F) * 31;
      return Float.hashCode(0.0F) + startHash;
   }

   @Override
   public final String toString() {
      return "0.0..0.0";
   }
}
