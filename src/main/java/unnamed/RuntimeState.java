/*
 * Value that pairs a resolved config snapshot with a chat session, compared field by field.
 */
package unnamed;

public final class RuntimeState {
    public final ResolvedConfig snapshot;
    public final com.elsalix.s3ss10n.ChatSession session;

    public RuntimeState(ResolvedConfig snapshot, com.elsalix.s3ss10n.ChatSession session) {
        // A null session throws NullPointerException here. The snapshot is not checked, yet equals
        // and hashCode call methods on it.
        session.getClass();
        this.snapshot = snapshot;
        this.session = session;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RuntimeState) {
                RuntimeState runtimeState = (RuntimeState) other;
                if (this.snapshot.equals(runtimeState.snapshot) && java.util.Objects.equals(this.session, runtimeState.session)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the snapshot's hash plus the session's hash.
        return this.session.hashCode() + (this.snapshot.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RuntimeState(snapshot=" + this.snapshot + ", session=" + this.session + ")";
    }
}
