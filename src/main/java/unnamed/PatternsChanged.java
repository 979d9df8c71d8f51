/*
 * TakeoverIntent carrying a pattern string, with equality and hash based on that string.
 */
package unnamed;

public final class PatternsChanged implements TakeoverIntent {
   public final String value;

   public PatternsChanged(String value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PatternsChanged)) {
         return false;
      } else {
         PatternsChanged that = (PatternsChanged)other;
         // Objects.equals lets two null values compare equal here.
         return !java.util.Objects.equals(this.value, that.value) ? false : true;
      }
   }

   /**
    * Hash is the string's own hash, so value must be non-null for this call.
    */
   public int hashCode() {
      return this.value.hashCode();
   }

   public String toString() {
      return "PatternsChanged(value=" + this.value + ")";
   }
}
