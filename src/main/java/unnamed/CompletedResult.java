/*
 * Await outcome that wraps a finished command result, compared, hashed and printed only by that
 * result.
 */
package unnamed;

public final class CompletedResult implements AwaitOutcome {
    public final CommandResult result;

    public CompletedResult(CommandResult result) {
        // A null result throws NullPointerException here, so hashCode never meets a null field.
        result.getClass();
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedResult)) {
            return false;
        }
        if (!java.util.Objects.equals(this.result, ((CompletedResult) other).result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "Completed(result=" + this.result + ")";
    }
}
