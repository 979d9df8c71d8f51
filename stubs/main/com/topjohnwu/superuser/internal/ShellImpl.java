// Stand-in for libsu's internal ShellImpl (see Shell.java): one /bin/sh process and the task
// queue the app fills directly (lock, queue, isStarted, executor), worked by TaskProcessor.
package com.topjohnwu.superuser.internal;

import com.topjohnwu.superuser.Shell;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public final class ShellImpl extends Shell {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final ReentrantLock lock = new ReentrantLock();
    public final ArrayDeque<Task> queue = new ArrayDeque<>();
    public boolean isStarted;

    public final Process process;
    private final int status;

    public ShellImpl(int flags) throws IOException {
        boolean root = "0".equals(uid());
        boolean nonRoot = (flags & FLAG_NON_ROOT_SHELL) != 0;
        ProcessBuilder builder;
        // Without an executable setpriv, a root process gets a root /bin/sh here that still
        // reports NON_ROOT_SHELL, while libsu's non-root shell has no root.
        if (nonRoot && root && new File("/usr/bin/setpriv").canExecute()) {
            builder = new ProcessBuilder("/usr/bin/setpriv", "--reuid=65534", "--regid=65534", "--clear-groups", "/bin/sh");
            root = false;
        } else {
            builder = new ProcessBuilder("/bin/sh");
        }
        process = builder.start();
        status = root && !nonRoot ? ROOT_SHELL : NON_ROOT_SHELL;
    }

    private static String uid() {
        try {
            Process id = new ProcessBuilder("id", "-u").start();
            String out = new String(id.getInputStream().readAllBytes()).trim();
            id.waitFor();
            return out;
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isAlive() {
        return process.isAlive();
    }

    @Override
    public void close() {
        process.destroy();
    }

    /** Runs the queued tasks one after another on the shell's streams until the queue is empty. */
    public static final class TaskProcessor implements Runnable {
        private final ShellImpl shell;

        public TaskProcessor(ShellImpl shell) {
            this.shell = shell;
        }

        @Override
        public void run() {
            while (true) {
                Task task;
                shell.lock.lock();
                try {
                    task = shell.queue.poll();
                    if (task == null) {
                        shell.isStarted = false;
                        return;
                    }
                } finally {
                    shell.lock.unlock();
                }
                if (!shell.isAlive()) {
                    task.shellDied();
                    continue;
                }
                // A task may block for the shell's whole life; its end is reported to it.
                Thread watcher = new Thread(() -> {
                    try {
                        shell.process.waitFor();
                        task.shellDied();
                    } catch (InterruptedException ignored) {
                    }
                });
                watcher.setDaemon(true);
                watcher.start();
                try {
                    task.run(shell.process.getOutputStream(), shell.process.getInputStream(), shell.process.getErrorStream());
                } catch (IOException e) {
                    task.shellDied();
                } finally {
                    watcher.interrupt();
                }
            }
        }
    }
}
