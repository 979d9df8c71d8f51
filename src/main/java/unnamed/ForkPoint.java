/*
 * Marks a fork position by a single turn id; two instances are equal exactly when their ids match.
 */
package unnamed;

public final class ForkPoint implements ForkPosition {
    public final long turnId;

    public ForkPoint(long turnId) {
        this.turnId = turnId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForkPoint)) {
            return false;
        }
        return this.turnId == ((ForkPoint) obj).turnId;
    }

    public int hashCode() {
        return Long.hashCode(this.turnId);
    }

    public String toString() {
        // toString labels the value ForkAt rather than using the class name.
        return "ForkAt(turnId=" + this.turnId + ")";
    }
}
