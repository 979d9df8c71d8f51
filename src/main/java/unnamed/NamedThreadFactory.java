/*
 * Thread factory that gives each thread it creates the same fixed name and daemon flag.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean isDaemon) {
        this.namePrefix = name;
        this.daemon = isDaemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The prefix is used as the whole thread name, so all threads from one factory share it.
        Thread thread = new Thread(runnable, this.namePrefix);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
