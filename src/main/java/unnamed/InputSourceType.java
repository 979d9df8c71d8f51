/*
 * Wraps an integer input-source code. Equality and hash follow the code, and toString names it.
 */
package unnamed;

public final class InputSourceType {
   public final int type;

   public InputSourceType(int type) {
      this.type = type;
   }

   public boolean equals(Object other) {
      // Objects of another type become null, so they compare unequal, as does null itself.
      other = other instanceof InputSourceType ? other : null;
      boolean same;
      if (other != null && this.type == ((InputSourceType)other).type) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public int hashCode() {
      return Integer.hashCode(this.type);
   }

   public String toString() {
      int type = this.type;
      String name;
      // Code 1 prints Touch and 2 prints Keyboard. Any other code, including 0, prints Error.
      if (type == 1) {
         name = "Touch";
      } else if (type == 2) {
         name = "Keyboard";
      } else {
         name = "Error";
      }
      return name;
   }
}
