/*
 * A single Runnable type whose behavior is chosen by kind, with payload and source reinterpreted
 * for each case. Kind 0 delivers a loaded Typeface to a request's callback. Kind 1 drains a
 * BoundedDispatcher's task queue. Kinds 2 and 3 cancel an animator and move the pointer on a
 * PointerOverlay. Kind 4 hands source to a ValueCallback, and any other kind passes payload to a
 * TaskSink.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Typeface;

import com.elsalix.nexus.agentic.app.overlay.PointerOverlay;

import kotlin.coroutines.EmptyCoroutineContext;

public final class QueueDrainTask implements Runnable {
    public final int kind;
    /**
     * Mutable because kind 1 replaces it with each polled task.
     */
    public Object payload;
    public final Object source;

    public QueueDrainTask(int kind, Object payload, Object source) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    /**
     * Builds the kind-1 worker: payload is the first task to run and source is the dispatcher that
     * supplies the rest.
     */
    public QueueDrainTask(BoundedDispatcher source, Runnable payload) {
        this.kind = 1;
        this.source = source;
        this.payload = payload;
    }

    private void drainQueue() {
        try {
            int i = 0;
            while (true) {
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    // A failing task is reported to the coroutine exception handler and the loop
                    // moves on to the next task.
                    CoroutineExceptions.handle(EmptyCoroutineContext.INSTANCE, th);
                }
                Runnable next = ((BoundedDispatcher) this.source).pollTask();
                // An empty queue ends this worker normally.
                if (next == null) {
                    return;
                }
                this.payload = next;
                // After 16 tasks, hand the worker back if the underlying dispatcher wants to run it itself.
                if (++i >= 16) {
                    BoundedDispatcher dispatcher = (BoundedDispatcher) this.source;
                    // i is never reset, so once it reaches 16 the check repeats after every later
                    // task until a dispatch happens or the queue empties.
                    if (DispatchHelpers.isDispatchNeeded(dispatcher.dispatcher, dispatcher)) {
                        BoundedDispatcher owner = (BoundedDispatcher) this.source;
                        // Redispatches this same object; on its next run, payload already holds
                        // the task just polled, so nothing is lost.
                        DispatchHelpers.dispatch(owner.dispatcher, owner, this);
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            // Reached only by throwables from outside the inner try, such as from pollTask or the
            // dispatch calls. The running-worker count is decremented under workerLock before
            // rethrowing.
            BoundedDispatcher dispatcher = (BoundedDispatcher) this.source;
            synchronized (dispatcher.workerLock) {
                BoundedDispatcher.runningWorkers.decrementAndGet(dispatcher);
            }
            throw th;
        }
    }

    private void applyPointerUpdate() {
        PointerOverlay overlay = (PointerOverlay) this.payload;
        PointerPoint point = (PointerPoint) this.source;
        // Keeps the overlay's current angle and changes only the position.
        overlay.updatePointer(point.x, point.y, overlay.currentAngle);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                FontLoadRequest request = (FontLoadRequest) this.payload;
                Typeface typeface = (Typeface) this.source;
                FontCallback callback = (FontCallback) request.callback;
                // A request with no callback drops the typeface silently.
                if (callback != null) {
                    callback.onTypefaceLoaded(typeface);
                }
                break;
            }
            case 1:
                drainQueue();
                break;
            case 2: {
                PointerOverlay overlay = (PointerOverlay) this.payload;
                ValueAnimator current = overlay.activeAnimator;
                ValueAnimator animator = (ValueAnimator) this.source;
                // Cancels only if this animator is still the overlay's active one, so a stale task
                // cannot cancel a newer animation.
                if (current == animator) {
                    animator.cancel();
                    overlay.activeAnimator = null;
                }
                break;
            }
            case 3:
                applyPointerUpdate();
                break;
            case 4:
                ((ValueCallback) this.payload).accept(this.source);
                break;
            // Covers every kind outside 0 to 4.
            default:
                ((TaskSink) this.source).onTask((PendingTask) this.payload);
                break;
        }
    }
}
