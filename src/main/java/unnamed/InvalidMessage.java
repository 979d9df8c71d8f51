/*
 * Holds an invalid-value message. Two instances are equal when their messages are equal, and
 * toString renders "Invalid(message=...)". message must be non-null, because equals and hashCode
 * call it directly.
 */
package unnamed;

public final class InvalidMessage {
   public final String message;

   public InvalidMessage(String message) {
      super();
      this.message = message;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof InvalidMessage && this.message.equals(((InvalidMessage)other).message);
      }
   }

   public final int hashCode() {
      return this.message.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("Invalid(message=");
      builder.append(this.message);
      builder.append(")");
      return builder.toString();
   }
}
