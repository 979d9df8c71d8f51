/*
 * Snapshot record subclass that carries one mutable timestamp in milliseconds.
 */
package unnamed;

public final class TimedState extends SnapshotRecord {
    public long timeMillis;

    public TimedState() {
    }
}
