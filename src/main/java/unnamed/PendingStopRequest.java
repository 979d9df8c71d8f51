/*
 * Pairs a StopRequest with a round token. Equality requires both the token and the request to
 * match.
 */
package unnamed;

public final class PendingStopRequest {
   public final Object roundToken;
   public final StopRequest request;

   public PendingStopRequest(Object roundToken, StopRequest request) {
      this.roundToken = roundToken;
      this.request = request;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PendingStopRequest)) {
         return false;
      } else {
         PendingStopRequest that = (PendingStopRequest)other;
         // The token is checked before the request, and both comparisons accept nulls.
         if (!java.util.Objects.equals(this.roundToken, that.roundToken)) {
            return false;
         } else {
            return !java.util.Objects.equals(this.request, that.request) ? false : true;
         }
      }
   }

   public int hashCode() {
      // Hash is 31 times the token hash plus the request hash. Both fields are dereferenced, so
      // both must be non-null for hashing.
      return this.request.hashCode() + this.roundToken.hashCode() * 31;
   }

   public String toString() {
      return "PendingStopRequest(roundToken=" + this.roundToken + ", request=" + this.request + ")";
   }
}
