/*
 * Plain immutable record of a start time, an end time and an active flag, compared by identity.
 */
package unnamed;

public final class SnapshotState {
   public final long endTime;
   public final long startTime;
   public final boolean isActive;

   public SnapshotState(long startTime, long endTime, boolean isActive) {
      this.startTime = startTime;
      this.endTime = endTime;
      this.isActive = isActive;
   }
}
