/*
 * A snapshot record carrying a state value and a version number.
 */
package unnamed;

public final class TimedSnapshot extends SnapshotRecord {
   public int version;
   public SnapshotValue state;

   public TimedSnapshot(long id, SnapshotValue state) {
      super(id);
      this.state = state;
   }

   @Override
   public final void copyFrom(SnapshotRecord record) {
      TimedSnapshot other = (TimedSnapshot) record;
      // Both fields are copied under CharUtils.syncLock, so anything else locking on it sees the
      // state and version change together.
      synchronized (CharUtils.syncLock) {
         this.state = other.state;
         this.version = other.version;
      }
   }

   @Override
   public final SnapshotRecord copyAt(long id) {
      // The new record gets this state but keeps version at its default of 0.
      return new TimedSnapshot(id, this.state);
   }
}
