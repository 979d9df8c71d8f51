/*
 * Immutable value pairing an async id with an elapsed-seconds count, returned as one kind of
 * AsyncStartResult. Equality and hashing cover both fields.
 */
package unnamed;

public final class Accepted implements AsyncStartResult {
   public final String asyncId;
   public final long elapsedSeconds;

   public Accepted(long elapsedSeconds, String asyncId) {
      this.asyncId = asyncId;
      this.elapsedSeconds = elapsedSeconds;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      else if (other instanceof Accepted) {
         Accepted that = (Accepted) other;
         // asyncId is dereferenced directly, so it must be non-null for equals to work.
         return this.asyncId.equals(that.asyncId) && this.elapsedSeconds == that.elapsedSeconds;
      }
      else {
         return false;
      }
   }

   public int hashCode() {
      int idHash = this.asyncId.hashCode();
      // Hash is 31 times the id hash plus the long hash. For example, an id hash of 2 and elapsed
      // 5 give 67.
      return Long.hashCode(this.elapsedSeconds) + idHash * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Accepted(asyncId=");
      builder.append(this.asyncId);
      builder.append(", elapsedSeconds=");
      builder.append(this.elapsedSeconds);
      builder.append(")");
      return builder.toString();
   }
}
