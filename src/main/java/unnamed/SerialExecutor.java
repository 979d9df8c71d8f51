/*
 * Queues tasks and passes them, from the head of the queue, to a delegate executor. Each runnable
 * is wrapped in a SerialTask that receives this executor. active holds the task last handed out,
 * and a new submission starts the queue only while active is null. All access to the queue and to
 * active happens under lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final Executor delegate;
    public final Object lock;
    public final ArrayDeque tasks = new ArrayDeque();

    public SerialExecutor(Executor executor) {
        executor.getClass();
        this.delegate = executor;
        this.lock = new Object();
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            // On an empty queue, poll gives null, so active becomes null and the next execute
            // starts the queue directly.
            Object objPoll = this.tasks.poll();
            Runnable runnable = (Runnable) objPoll;
            this.active = runnable;
            if (objPoll != null) {
                this.delegate.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        runnable.getClass();
        synchronized (this.lock) {
            this.tasks.offer(new SerialTask(6, runnable, this));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
