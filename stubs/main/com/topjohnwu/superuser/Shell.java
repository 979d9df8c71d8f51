// Stand-in for libsu's Shell (com.github.topjohnwu.libsu:core, on JitPack only, not served here).
// It runs a real /bin/sh: a root shell when this process is root, a non-root shell otherwise
// (dropped to uid 65534 with setpriv when this process is root). Only the members the app uses.
package com.topjohnwu.superuser;

import com.topjohnwu.superuser.internal.ShellImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Shell {
    public static final int UNKNOWN = -1;
    public static final int NON_ROOT_SHELL = 0;
    public static final int ROOT_SHELL = 1;

    public static final int FLAG_NON_ROOT_SHELL = 1 << 0;

    /** A task given a shell's stdin, stdout and stderr; shellDied is called when the shell ends. */
    public interface Task {
        void run(OutputStream stdin, InputStream stdout, InputStream stderr) throws IOException;

        void shellDied();
    }

    /** ROOT_SHELL or NON_ROOT_SHELL. */
    public abstract int getStatus();

    public boolean isRoot() {
        return getStatus() >= ROOT_SHELL;
    }

    public abstract boolean isAlive();

    public abstract void close() throws IOException;

    public static final class Builder {
        private int flags;

        public static Builder create() {
            return new Builder();
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Shell build() {
            try {
                return new ShellImpl(flags);
            } catch (IOException e) {
                // A failure throws IllegalStateException here, while libsu's build() throws its
                // NoShellException.
                throw new IllegalStateException("Unable to start a shell", e);
            }
        }
    }
}
