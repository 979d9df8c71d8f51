/*
 * Base for dispatchers that keep a combined reference count and a lazily created FIFO task queue.
 * Strong and weak holds are counted in different bit ranges of one long. Releasing calls shutdown
 * once the count falls to zero or below, but only after a strong retain has set the request flag.
 */
package unnamed;

public abstract class TaskQueueDispatcher extends DispatcherBase {

  public static final int INITIAL_STATE;

  static {
    INITIAL_STATE = 0;
  }

  public long refCount;

  public boolean shutdownRequested;

  public TaskDeque taskQueue;

  public final void release(boolean weak) {
    // A weak hold counts 4294967296 (2 to the 32nd) and a strong one counts 1, so one weak and two
    // strong holds make 4294967298.
    refCount -= weak ? 4294967296L : 1L;
    if (refCount <= 0 && shutdownRequested) shutdown();
  }

  public final void enqueue(QueuedTask task) {
    TaskDeque log = this.taskQueue;
    if (log == null) {
      log = new TaskDeque();
      this.taskQueue = log;
    }
    // Tasks are added at the tail and taken from the head, so they run in insertion order.
    log.addLast(task);
  }

  public final void retain(boolean weak) {
    refCount += weak ? 4294967296L : 1L;
    if (!weak) {
      // Only a strong retain raises the flag, so a count kept by weak holds alone never triggers
      // shutdown through release.
      shutdownRequested = true;
    }
  }

  public final boolean runNextTask() {
    TaskDeque runCommand;
    if ((runCommand = this.taskQueue) != null) {
      // An absent or empty queue returns false without throwing; a task that is run returns true.
      QueuedTask value = (QueuedTask) (runCommand.isEmpty() ? null : runCommand.removeFirst());
      if (value != null) {
        value.run();
        return true;
      }
    }
    return false;
  }

  public abstract long processNext();

  public abstract void shutdown();

}
