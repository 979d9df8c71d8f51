/*
 * Immutable input for one round: a request snapshot, the initial text and an event callback, plus
 * a token created in every constructor call. The token is a new plain Object compared by identity.
 * So two separately built instances are never equal even when all their other fields match, and
 * equals holds only for the same instance.
 */
package unnamed;

public final class RoundInput {
    public final RequestConfig snapshot;
    public final String initialInput;
    public final ComposeFunction2 onEvent;
    public final Object roundToken;

    public RoundInput(RequestConfig snapshot, String initialInput, ComposeFunction2 onEvent) {
        Object token = new Object();
        // getClass throws NullPointerException if initialInput or onEvent is null.
        initialInput.getClass();
        onEvent.getClass();
        this.snapshot = snapshot;
        this.initialInput = initialInput;
        this.onEvent = onEvent;
        this.roundToken = token;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoundInput)) {
            return false;
        }
        RoundInput other = (RoundInput) o;
        return this.snapshot.equals(other.snapshot) && java.util.Objects.equals(this.initialInput, other.initialInput) && java.util.Objects.equals(this.onEvent, other.onEvent) && this.roundToken.equals(other.roundToken);
    }

    @Override
    public final int hashCode() {
        // The hash folds snapshot, initialInput, onEvent and roundToken in that order with a
        // multiplier of 31.
        int hash1 = HashKt.addString(this.snapshot.hashCode() * 31, this.initialInput, 31);
        int hash2 = (this.onEvent.hashCode() + hash1) * 31;
        return this.roundToken.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "RoundInput(snapshot=" + this.snapshot + ", initialInput=" + this.initialInput + ", onEvent=" + this.onEvent + ", roundToken=" + this.roundToken + ")";
    }
}
