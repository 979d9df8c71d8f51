/*
 * Tool state for a running call, with equality and hashing delegated to the call record.
 */
package unnamed;

public final class ToolRunningState implements ToolState {
    public final ToolCallRecord call;

    public ToolRunningState(ToolCallRecord call) {
        this.call = call;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolRunningState)) {
            return false;
        }
        // The call must be non-null, since it is dereferenced without a check.
        return this.call.equals(((ToolRunningState) obj).call);
    }

    public final int hashCode() {
        return this.call.hashCode();
    }

    public final String toString() {
        return "ToolRunning(call=" + this.call + ")";
    }
}
