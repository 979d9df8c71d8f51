/*
 * Resumes a coroutine continuation when the task runs. run() takes the state through takeState and
 * installs the continuation's thread context. It then resumes the delegate with either the
 * exceptional cause, the successful value, or a cancellation exception when the job found in the
 * context is no longer active, and finally restores the thread context. Subclasses supply
 * takeState and getDelegate and may override the result accessors and handleCancellation. Errors
 * thrown by this machinery are reported through handleFatalException to the context's exception
 * handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.DispatchException;

/**
 * Dispatched task implementation that implements [run] for a proper handling of [Continuation] and
 * exception handling.
 */
public abstract class DispatchedContinuationTask extends BaseTask {
    /**
     * Only modes 1 and 2 make run look up the job in the context and check whether it is still
     * active before resuming.
     */
    public int resumeMode;

    /**
     * No-op by default; run calls it just before resuming the delegate with the job's cancellation
     * exception.
     */
    public void handleCancellation(CancellationException cause) {
    }

    /**
     * Yields a cause only for an ExceptionalState; any other state, including null, counts as a
     * success and returns null.
     */
    public Throwable getExceptionalResult(Object takenState) {
        ExceptionalState so;
        if (takenState instanceof ExceptionalState) {
            so = (ExceptionalState) takenState;
        } else {
            so = null;
        }
        if (so != null) {
            return so.cause;
        }
        return null;
    }

    /**
     * By default the taken state is passed through as the success value unchanged.
     */
    public Object getSuccessfulResult(Object takenState) {
        return takenState;
    }

    /**
     * Takes the state of the task that is used to resume the delegate continuation.
     */
    public abstract Object takeState();

    /**
     * Returns the delegate continuation of this dispatched task.
     */
    public abstract Continuation getDelegate();

    public DispatchedContinuationTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    /**
     * Reports an exception thrown while running this task to the exception handler of its context.
     */
    public final void handleFatalException(Throwable exception) {
        // Wraps the original exception as the cause, so the handler receives both the task
        // description and the underlying failure.
        CoroutinesInternalError error = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this
                + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ColorUtils.handleCoroutineException(getDelegate().getContext(), error);
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (DispatchException) null;
            }
            ThreadState threadState;
            // run requires the delegate to be a DispatchedDelegate; any other type throws here and
            // ends up in handleFatalException.
            DispatchedDelegate dc = (DispatchedDelegate) getDelegate();
            Continuation continuation2 = dc.continuation;
            Object obj = dc.countOrElement;
            ExecutionContext context = continuation2.getContext();
            Object updateThreadContext = HexUtils.updateThreadContext(context, obj);
            // A thread state is entered only when the context actually changed something;
            // otherwise threadState stays null and restoring relies on the null check below.
            if (updateThreadContext != HexUtils.UNDEFINED) {
                threadState = ContextUtils.enterThreadContext(continuation2, context, updateThreadContext);
            } else {
                threadState = null;
            }
            try {
                ExecutionContext context2 = continuation2.getContext();
                // takeState is called exactly once per run, and the same taken value feeds both
                // the exceptional check and the success result.
                Object takeState = takeState();
                Throwable exceptionalResult2 = getExceptionalResult(takeState);
                SuspendSource job = null;
                boolean z;
                if (exceptionalResult2 == null) {
                    int errorMode = this.resumeMode;
                    // For example, mode 0 or 3 skips the job lookup, so such tasks resume even
                    // when the job was cancelled.
                    if (errorMode != 1 && errorMode != 2) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        job = (SuspendSource) context2.toNode(FrameClockKey.key);
                    }
                }
                // The delegate is resumed normally when no job was looked up or the job is still
                // active.
                if (job == null || job.isActive()) {
                    if (exceptionalResult2 != null) {
                        continuation2.resumeWith(kotlin.b.a(exceptionalResult2));
                    } else {
                        continuation2.resumeWith(getSuccessfulResult(takeState));
                    }
                } else {
                    // A cancelled job takes priority over a successful state: the delegate
                    // receives the job's cancellation exception instead of the value.
                    CancellationException cancellationException = job.getCancellationException();
                    handleCancellation(cancellationException);
                    continuation2.resumeWith(kotlin.b.a(cancellationException));
                }
            } catch (Throwable t) {
                // The context is restored before rethrowing as well, so a failed resume does not
                // leave the worker thread in the coroutine's context.
                if (threadState == null || threadState.clearThreadContext()) {
                    HexUtils.restoreThreadContext(context, updateThreadContext);
                }
                throw t;
            }
            if (threadState == null || threadState.clearThreadContext()) {
                HexUtils.restoreThreadContext(context, updateThreadContext);
                return;
            }
        } catch (DispatchException e) {
            // A DispatchException is unwrapped, and its inner throwable goes to the context's
            // handler instead of being treated as fatal.
            ColorUtils.handleCoroutineException(getDelegate().getContext(), e.b);
        } catch (Throwable t) {
            handleFatalException(t);
        }
    }
}
