/*
 * Runs a command on a TerminalSession and turns the captured bytes into a CommandResult. execute
 * picks a random UUID token and builds an exit marker from it. It hands both to
 * TerminalCommandExecutor, together with two output buffers, a shared lock and a completion
 * signal. parseCommandResult recovers the exit code from the token followed by decimal digits and
 * "__" in stdout, using indexOf for the byte searches. buildCommandResult snapshots the buffers
 * under the lock into a result with no exit code.
 */
package com.elsalix.libterm.runtime.internal;

import com.elsalix.libterm.TerminalSession;
import com.elsalix.libterm.runtime.CommandTerminationReason;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import unnamed.ByteArrays;
import unnamed.ByteOutput;
import unnamed.CommandResult;

public final class CommandOutputKt {
    /**
     * Naive byte search that returns the first position at or after startIndex where needle occurs
     * in full, or -1. Only starts up to length minus needle length are tried, so the inner
     * comparison never reads past the end. Example: searching "__" in the bytes "12__" from 0
     * gives limit 2; starts 0 and 1 mismatch, and start 2 matches, so 2 is returned.
     */
    public static int indexOf(byte[] $this$indexOf, byte[] needle, int startIndex) {
        int start;
        int limit;
        if (needle.length != 0) {
            limit = $this$indexOf.length - needle.length;
            start = startIndex;
            if (startIndex > limit) {
                return -1;
            } else {
                while (true) {
                    int index = 0;

                    while (true) {
                        if (index >= needle.length) {
                            return start;
                        }

                        if ($this$indexOf[start + index] != needle[index]) {
                            if (start == limit) {
                                return -1;
                            }

                            ++start;
                            break;
                        }

                        ++index;
                    }
                }
            }
        } else {
            // An empty needle matches at startIndex itself, clamped to the array length, as
            // String.indexOf does.
            limit = $this$indexOf.length;
            return startIndex > limit ? limit : startIndex;
        }
    }

    public static Object execute(final TerminalSession session, final String command, final long timeoutMillis, Continuation continuation) {
        CompletableDeferred resultSignal = CompletableDeferredKt.CompletableDeferred((Job) null);
        // A fresh UUID per call makes the marker unlikely to appear in the command's own output.
        String delimiter = UUID.randomUUID().toString();
        String markerToken = delimiter;
        String marker = '\n' + "__LIBTERM_EXIT_" + delimiter + ':';
        Object lock = new Object();
        ByteArrayOutputStream stdoutBuffer = new ByteArrayOutputStream();
        ByteArrayOutputStream stderrBuffer = new ByteArrayOutputStream();
        // The result comes straight from exec, following the suspend-function convention of the
        // trailing Continuation argument. The buffers and lock are created here, so no two calls
        // share them.
        return TerminalCommandExecutor.INSTANCE.exec(
                        session,
                        command,
                        markerToken,
                        timeoutMillis,
                        resultSignal,
                        stdoutBuffer,
                        stderrBuffer,
                        lock,
                        marker,
                        continuation
        );
    }

    public static final CommandResult parseCommandResult(
            final String command,
            final byte[] stdoutBytes,
            final byte[] stderrBytes,
            final String markerToken
    ) {
        // The token is matched as UTF-8 bytes against raw stdout, so the output is never decoded
        // to text.
        byte[] markerBytes = markerToken.getBytes(StandardCharsets.UTF_8);
        // "__" alone ends the code: a PTY (SSH) turns the "\n" after it into "\r\n".
        byte[] terminator = "__".getBytes(StandardCharsets.UTF_8);
        int markerIndex = indexOf(stdoutBytes, markerBytes, 0);
        if (markerIndex < 0) {
            return null;
        } else {
            // The code ends at the first "__" after the token. Without that terminator, stdout
            // holds no complete marker and null is returned.
            int exitCodeEndIndex = indexOf(stdoutBytes, terminator, markerIndex + markerBytes.length);
            if (exitCodeEndIndex < 0) {
                return null;
            } else {

                byte[] exitCodeBytes = ByteArrays.copyOfRange(stdoutBytes, markerIndex + markerBytes.length, exitCodeEndIndex);
                Integer exitCode = null;
                // Digits are folded left to right; for "127" the value goes 1, 12, 127. An empty
                // run, or any byte outside '0'..'9' such as a minus sign or "\r", leaves exitCode
                // null and the parse fails.
                if (exitCodeBytes.length != 0) {

                    exitCode = 0;

                    // 仅接受全部由 ASCII 数字组成的退出码
                    for (byte b : exitCodeBytes) {
                        if (b < 48 || b > 57) {
                            exitCode = null;
                            break;
                        }
                        byte d = (byte) (b - 48);
                        exitCode = exitCode * 10 + d;
                    }
                }

                if (exitCode == null) {
                    return null;
                } else {
                    // Stdout is cut at the first occurrence of the token, dropping it and
                    // everything after it, while stderr is kept whole. Example: stdout
                    // "hi\nTOKEN0__\r\n" with token "TOKEN" yields stdout "hi\n" and exit code 0.
                    byte[] truncatedStdout = ByteArrays.copyOfRange(stdoutBytes, 0, markerIndex);

                    ByteOutput stdout = new ByteOutput(
                            Arrays.copyOf(truncatedStdout, truncatedStdout.length)
                    );
                    ByteOutput stderr = new ByteOutput(Arrays.copyOf(stderrBytes, stderrBytes.length));

                    return new CommandResult(
                            command,
                            stdout,
                            stderr,
                            exitCode,
                            false,
                            CommandTerminationReason.COMPLETED
                    );
                }
            }
        }
    }

    public static final CommandResult buildCommandResult(
            final String command,
            final ByteArrayOutputStream stdoutBuffer,
            final ByteArrayOutputStream stderrBuffer,
            final Object lock,
            final CommandTerminationReason terminationReason
    ) {
        // Both buffers are read while holding lock, so any writer that synchronizes on the same
        // object cannot append between the two reads. The exit code is always null here, and
        // timedOut is true only for TIMED_OUT.
        synchronized (lock) {
            byte[] stdout = stdoutBuffer.toByteArray();

            ByteOutput stdoutOutput = new ByteOutput(Arrays.copyOf(stdout, stdout.length));
            byte[] stderr = stderrBuffer.toByteArray();
            ByteOutput stderrOutput = new ByteOutput(Arrays.copyOf(stderr, stderr.length));
            boolean timedOut = (terminationReason == CommandTerminationReason.TIMED_OUT);
            return new CommandResult(
                    command,
                    stdoutOutput,
                    stderrOutput,
                    (Integer) null,
                    timedOut,
                    terminationReason
            );
        }
    }
}
