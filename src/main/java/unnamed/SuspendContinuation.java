/*
 * Scoped coroutine that hands its result on to a stored completion continuation. Results pass
 * through ComposeUiUtils.unwrapValue before delivery. resumeDirect delivers them with
 * completion.resumeWith. resumeIntercepted delivers them through the intercepted completion with a
 * cancellable resume. getCallerFrame exposes the completion for frame walking when it implements
 * CallerFrameAware.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class SuspendContinuation extends BaseCoroutine implements CallerFrameAware {

    public final Continuation completion;

    public SuspendContinuation(Modifier modifier, Continuation continuation) {
        // The true flag is passed to BaseCoroutine along with the given modifier.
        super(modifier, true);
        this.completion = continuation;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }


    @Override
    public final CallerFrameAware getCallerFrame() {
        Continuation continuation = this.completion;
        // Returns null when the completion does not implement CallerFrameAware.
        if (continuation instanceof CallerFrameAware) {
            return (CallerFrameAware) continuation;
        }
        return null;
    }

    @Override
    public void resumeDirect(Object obj) {
        this.completion.resumeWith(ComposeUiUtils.unwrapValue(obj));
    }

    @Override
    public void resumeIntercepted(Object obj) {
        Continuation intercepted = ContinuationUtils.intercepted(this.completion);
        DispatchedResume.resumeCancellableWith(ComposeUiUtils.unwrapValue(obj), intercepted);
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void releaseFrame() {
    }
}
