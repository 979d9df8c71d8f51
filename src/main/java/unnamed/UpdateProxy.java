/*
 * Wraps a string as an UpdateAction. Instances are equal when Equality.areEqual holds for their
 * values, and toString renders "UpdateProxy(value=...)". hashCode calls value.hashCode() directly,
 * so it expects a non-null value.
 */
package unnamed;

public final class UpdateProxy implements UpdateAction {
   public final String value;

   public UpdateProxy(String value) {
      super();
      this.value = value;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateProxy)) {
         return false;
      } else {
         return Equality.areEqual(this.value, ((UpdateProxy)other).value);
      }
   }

   public final int hashCode() {
      return this.value.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("UpdateProxy(value=");
      builder.append(this.value);
      builder.append(")");
      return builder.toString();
   }
}
