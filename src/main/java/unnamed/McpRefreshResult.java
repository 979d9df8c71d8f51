/*
 * Holds the outcome of one refresh cycle: the servers that were refreshed, the ones that failed
 * and the tool count, with equality and hashing over all three fields.
 */
package unnamed;

import java.util.List;

/**
 * 一次完整 refresh 周期的结果快照。
 */
public final class McpRefreshResult {

   public final List refreshedServers;
   public final List failedServers;
   public final int discoveredToolCount;

   /**
    * Both lists must be non-null, because equals and hashCode call methods on them.
    */
   public McpRefreshResult(List refreshedServers, List failedServers, int discoveredToolCount) {
      this.refreshedServers = refreshedServers;
      this.failedServers = failedServers;
      this.discoveredToolCount = discoveredToolCount;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof McpRefreshResult)) {
         return false;
      }
      McpRefreshResult other = (McpRefreshResult) o;
      // List equality is ordered, so the same servers in a different order are not equal.
      return refreshedServers.equals(other.refreshedServers)
            && failedServers.equals(other.failedServers)
            && discoveredToolCount == other.discoveredToolCount;
   }

   @Override
   public final int hashCode() {
      // The refreshedServers hash is scaled by 31, then folded with failedServers by mixHash, and
      // the count is added last.
      int hash = refreshedServers.hashCode() * 31;
      int mixed = HashCodes.mixHash(failedServers, hash, 31);
      return Integer.hashCode(discoveredToolCount) + mixed;
   }

   @Override
   public final String toString() {
      return "McpRefreshResult(refreshedServers=" + refreshedServers + ", failedServers=" + failedServers + ", discoveredToolCount=" + discoveredToolCount + ")";
   }
}
