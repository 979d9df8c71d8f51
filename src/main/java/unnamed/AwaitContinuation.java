/*
 * Continuation that works out why a wait was cancelled by checking the watched job's state first
 * and the parent's only as a fallback.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends CancellableContinuationBase {
    public final kotlinx.coroutines.d job;

    public AwaitContinuation(Continuation continuation, kotlinx.coroutines.d job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final String label() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getCancellationCause(kotlinx.coroutines.d parent) {
        kotlinx.coroutines.d job = this.job;
        // The job's state is read once. A finishing state with a root cause comes first, then the
        // cause of a completed-with-error state, and only otherwise whatever parent.L() returns.
        Object state = kotlinx.coroutines.d.b_2.get(job);
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).rootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof CompletedWithError) {
            return ((CompletedWithError) state).cause;
        }
        return parent.L();
    }
}
