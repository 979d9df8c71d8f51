/*
 * Worker thread that waits under TimeoutNode.LOCK for the next timed-out node, then calls its
 * onTimedOut outside the lock. It stops when awaitTimeout returns the head node, clearing head
 * first. Interrupts are caught and waiting resumes.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorkerThread extends Thread {
    public QueueWorkerThread(String str) {
        super(str);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                ReentrantLock lock = TimeoutNode.LOCK;
                lock.lock();
                TimeoutNode node;
                try {
                    node = SharedFlowKt.awaitTimeout();
                    if (node == TimeoutNode.head) {
                        TimeoutNode.head = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }
                if (node != null) {
                    node.onTimedOut();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
