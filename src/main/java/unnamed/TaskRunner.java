/*
 * Runs task queues on a shared thread pool, with at most one active task per queue. Queues with
 * pending tasks sit in readyQueues. Taking a task moves its queue to busyQueues, and finishTask
 * moves it back, rescheduling the task when it returned a delay. takeNextTask waits on this object
 * until the earliest head task is due, and scheduleQueue wakes that waiter or starts another
 * worker. wait and notify need the caller to hold this runner's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final TaskRunner INSTANCE;
    public static final Logger LOGGER;

    public final ConfigurationProvider backend;
    /**
     * Queue ids start at 10000 and rise by one per newQueue call.
     */
    public int nextQueueId;
    public final ArrayList busyQueues;
    public final ArrayList readyQueues;
    public final SwitchRunnable runnable;
    /**
     * awaiting is true while a thread is parked in takeNextTask. awaitDeadline is the nanoTime it
     * plans to wake at.
     */
    public boolean awaiting;
    public long awaitDeadline;

    static {
        StringBuilder sb = new StringBuilder();
        // Worker thread names are built from the client name plus " TaskRunner".
        String threadName = StringsUtil.concat(HttpUtil.clientName, " TaskRunner", sb);
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(threadName, true);
        ConfigurationProvider provider = new ConfigurationProvider(namedThreadFactory);
        INSTANCE = new TaskRunner(provider);
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        LOGGER = logger;
    }

    public TaskRunner(ConfigurationProvider backend) {
        this.backend = backend;
        this.nextQueueId = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.runnable = new SwitchRunnable(3, this);
    }

    /**
     * Runs one task under the task's name as the thread name. The outcome always goes to
     * finishTask under the lock, and the old thread name is restored afterwards.
     */
    public static final void runTask(TaskRunner taskRunner, QueuedTask task) {
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(task.name);
        long delayNanos;
        try {
            delayNanos = task.runOnce();
        } catch (Throwable error) {
            synchronized (taskRunner) {
                taskRunner.finishTask(task, -1L);
            }
            currentThread.setName(name);
            throw error;
        }
        synchronized (taskRunner) {
            taskRunner.finishTask(task, delayNanos);
        }
        currentThread.setName(name);
    }

    public final void finishTask(QueuedTask task, long delayNanos) {
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        TaskQueue queue = task.queue;
        // Only the queue's active task may finish; any other task fails the state check.
        if (queue.activeTask != task) {
            Checks.throwIllegalStateMessage("Check failed.");
            return;
        }
        boolean cancelActive = queue.cancelActiveTask;
        queue.cancelActiveTask = false;
        queue.activeTask = null;
        this.busyQueues.remove(queue);
        // A delay of -1 means no repeat. A cancelled active task or a shut-down queue also drops
        // the rerun.
        if (delayNanos != -1 && !cancelActive && !queue.shutdown) {
            queue.schedule(task, delayNanos, true);
        }
        ArrayList futureTasks = queue.futureTasks;
        // The queue becomes ready again only if tasks remain, including one just rescheduled.
        if (!futureTasks.isEmpty()) {
            this.readyQueues.add(queue);
        }
    }

    public final QueuedTask takeNextTask() {
        QueuedTask readyTask;
        long delayNanos;
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        while (true) {
            ArrayList ready = this.readyQueues;
            if (ready.isEmpty()) {
                return null;
            }
            long nanoTime = System.nanoTime();
            Iterator it = ready.iterator();
            long minDelayNanos = Long.MAX_VALUE;
            boolean multipleReady = false;
            QueuedTask firstReady = null;
            while (true) {
                if (it.hasNext()) {
                    // Only each ready queue's first future task is looked at. A due one has delay
                    // 0, and the others feed the minimum wait.
                    QueuedTask candidate = (QueuedTask) ((TaskQueue) it.next()).futureTasks.get(0);
                    delayNanos = Math.max(0L, candidate.nextRunNanos - nanoTime);
                    if (delayNanos > 0) {
                        minDelayNanos = Math.min(delayNanos, minDelayNanos);
                    } else if (firstReady != null) {
                        multipleReady = true;
                        break;
                    } else {
                        firstReady = candidate;
                    }
                } else {
                    break;
                }
            }
            readyTask = firstReady;
            ArrayList busy = this.busyQueues;
            if (readyTask != null) {
                byte[] emptyBytes2 = HttpUtil.EMPTY_BYTES;
                readyTask.nextRunNanos = -1L;
                // Taking the task moves its queue from ready to busy and makes it the active task,
                // so the queue runs one task at a time.
                TaskQueue queue = readyTask.queue;
                ArrayList futureTasks = queue.futureTasks;
                futureTasks.remove(readyTask);
                ready.remove(queue);
                queue.activeTask = readyTask;
                busy.add(queue);
                // Another task is due as well, so wake a further worker.
                if (multipleReady || (!this.awaiting && !ready.isEmpty())) {
                    SwitchRunnable runnable = this.runnable;
                    runnable.getClass();
                    ((ThreadPoolExecutor) this.backend.executor).execute(runnable);
                }
                return readyTask;
            }
            // Another thread is already waiting. It is notified only if a task is due before its
            // deadline, and this thread returns null either way.
            if (this.awaiting) {
                if (minDelayNanos < this.awaitDeadline - nanoTime) {
                    notify();
                    return null;
                }
                return null;
            }
            this.awaiting = true;
            this.awaitDeadline = nanoTime + minDelayNanos;
            try {
                // The delay is split for wait(millis, nanos), e.g. 2,500,000 ns becomes 2 ms and
                // 500,000 ns. wait releases the lock, so scheduleQueue can notify meanwhile.
                long waitMillis = minDelayNanos / 1000000;
                long waitNanos = minDelayNanos - 1000000 * waitMillis;
                // No task was due here, so each candidate had a positive delay and the minimum is
                // positive and finite.
                if (waitMillis > 0 || minDelayNanos > 0) {
                    wait(waitMillis, (int) waitNanos);
                }
            } catch (InterruptedException e) {
                // Interruption cancels every busy and ready queue and drops ready queues left
                // empty. The outer loop then scans again.
                for (int index = busy.size() - 1; -1 < index; index--) {
                    ((TaskQueue) busy.get(index)).cancelAll();
                }
                for (int index = ready.size() - 1; -1 < index; index--) {
                    TaskQueue queue = (TaskQueue) ready.get(index);
                    queue.cancelAll();
                    if (queue.futureTasks.isEmpty()) {
                        ready.remove(index);
                    }
                }
            } finally {
                // awaiting is cleared on every exit from the wait so a later caller may wait
                // again.
                this.awaiting = false;
            }
        }
    }

    public final void scheduleQueue(TaskQueue queue) {
        queue.getClass();
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        // A queue with an active task is left out of readyQueues; finishTask adds it back.
        if (queue.activeTask == null) {
            boolean isEmpty = queue.futureTasks.isEmpty();
            ArrayList ready = this.readyQueues;
            if (isEmpty) {
                ready.remove(queue);
            } else {
                ready.getClass();
                if (!ready.contains(queue)) {
                    ready.add(queue);
                }
            }
        }
        // A waiting thread is woken to recompute its deadline; otherwise a new worker runnable is
        // started.
        if (this.awaiting) {
            notify();
            return;
        }
        SwitchRunnable runnable = this.runnable;
        runnable.getClass();
        ((ThreadPoolExecutor) this.backend.executor).execute(runnable);
    }

    public final TaskQueue newQueue() {
        int id;
        // The counter is read and bumped under the lock, so concurrent callers get distinct ids.
        synchronized (this) {
            id = this.nextQueueId;
            this.nextQueueId = id + 1;
        }
        return new TaskQueue(this, StringsUtil.withNumber(id, "Q"));
    }
}
