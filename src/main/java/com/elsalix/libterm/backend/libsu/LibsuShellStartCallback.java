package com.elsalix.libterm.backend.libsu;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

import com.elsalix.libterm.TerminalException;
import com.topjohnwu.superuser.Shell;

import kotlin.Result;

import unnamed.CoroutineBuildersKt;

/**
 * Starts a libsu shell task and ties its streams and lifetime to the owning session.
 */
public final class LibsuShellStartCallback implements Shell.Task {
    public final RealLibsuShellSession session;

    public LibsuShellStartCallback(RealLibsuShellSession session) {
        this.session = session;
    }

    @Override
    public void run(OutputStream outputStream, InputStream inputStream, InputStream errorStream) {
        try {
            session.outputStream = outputStream;
            // Only the first completion of streamDeferred wins; if another caller completed it
            // first, this shell's stdin is closed and the task returns without pumping output.
            if (!session.streamDeferred.complete(outputStream)) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {
                    // Any failure while closing is swallowed so the losing task still returns
                    // quietly.
                    new Result.Failure(ignored);
                }
                return;
            }
            // Pump stdout and stderr on the session scope, then block until the shell exits.
            CoroutineBuildersKt.launch(session.sessionScope, null, null, session.pumpTask(inputStream, com.elsalix.libterm.OutputStream.STDOUT), 3);
            CoroutineBuildersKt.launch(session.sessionScope, null, null, session.pumpTask(errorStream, com.elsalix.libterm.OutputStream.STDERR), 3);
            // Blocks the shell thread until exitLatch is released; shutdown with no error follows
            // only a normal exit.
            session.exitLatch.await();
            session.completeExit(null);
        } catch (Throwable error) {
            // Cancellation is rethrown so coroutine cancellation propagates; every other failure
            // ends the session with a TerminalException carrying the session identity.
            if (!(error instanceof CancellationException)) {
                RealLibsuShellSession realLibsuShellSession = session;
                realLibsuShellSession.completeExit(new TerminalException(realLibsuShellSession.identity, error.getMessage(), error));
            } else {
                throw (CancellationException) error;
            }
        }
    }

    @Override
    public void shellDied() {
        RealLibsuShellSession realLibsuShellSession = session;
        realLibsuShellSession.completeExit(new TerminalException(realLibsuShellSession.identity, "libsu shell terminated", null));
    }
}
