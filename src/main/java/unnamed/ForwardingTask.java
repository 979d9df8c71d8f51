/*
 * Task that does its work by calling onRun on the target it holds.
 */
package unnamed;

public final class ForwardingTask extends QueuedTask {
    public final TaskTarget target;

    public ForwardingTask(TaskTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.onRun();
    }
}
