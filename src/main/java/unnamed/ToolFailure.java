/*
 * Holds a failed tool call and its message as a value. Equality compares both call and message.
 * hashCode combines them as message.hashCode() + 31 * call.hashCode(), and toString prints
 * "ToolFailed(call=..., message=...)".
 */
package unnamed;

public final class ToolFailure implements ToolEvent {
    public final ToolCallRecord call;
    public final String message;

    public ToolFailure(ToolCallRecord call, String message) {
        // getClass() throws NullPointerException for a null message, so every instance holds a
        // message and hashCode's message.hashCode() never sees null.
        message.getClass();
        this.call = call;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToolFailure)) {
            return false;
        } else if (!this.call.equals(((ToolFailure)other).call)) {
            return false;
        } else if (!java.util.Objects.equals(this.message, ((ToolFailure)other).message)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode() + (this.call.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ToolFailed(call=" + this.call + ", message=" + this.message + ")";
    }
}
