/*
 * Adapts a destination to the Sink interface in one of two modes chosen by the constructor. kind 0
 * forwards to another WrappedSink and brackets each write, flush and close with timeout.enter and
 * timeout.exit, so a timed-out call fails with the timeout's exception. kind 1 copies buffer
 * segments into an OutputStream and checks the timeout before each segment. In write2, close and
 * flush, any Throwable leaves through rethrow unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class WrappedSink implements Sink {
    /**
     * 0 when target is a WrappedSink, 1 when it is an OutputStream; write2, close, flush and
     * toString cast target according to this value.
     */
    public final int kind;
    public final Object target;
    public final Timeout timeout;

    public WrappedSink(Timeout timeout, WrappedSink wrappedSink) {
        this.kind = 0;
        this.timeout = timeout;
        this.target = wrappedSink;
    }

    public WrappedSink(OutputStream outputStream, Timeout timeout) {
        this.kind = 1;
        this.target = outputStream;
        this.timeout = timeout;
    }

    @Override
    public final void write2(long byteCount, Buffer2 source) {
        try {
            switch (this.kind) {
                case 0: {
                    // Checks byteCount against source.size with offset 0 before anything is
                    // written.
                    ColorUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    long remaining = byteCount;
                    while (remaining > 0) {
                        Segment head = source.head;
                        // Fails with NullPointerException if the buffer has no head segment.
                        head.getClass();
                        // Collects whole segments until at least 64 KiB or the rest of the data.
                        long chunkLen = 0L;
                        while (true) {
                            if (chunkLen >= 65536L) {
                                break;
                            }
                            // With 8192-byte segments and 100000 bytes left, eight segments reach
                            // 65536 and form one chunk. Once the target has taken those bytes, the
                            // next pass stops after five segments and clamps the chunk to the
                            // 34464 that remain.
                            chunkLen += head.limit - head.pos;
                            if (chunkLen >= remaining) {
                                chunkLen = remaining;
                                break;
                            }
                            Segment next = head.next;
                            next.getClass();
                            head = next;
                        }

                        Timeout timeout = this.timeout;
                        // enter starts timing just before the delegate call; a true result from
                        // exit turns the call into timeout.newTimeoutException.
                        timeout.enter();
                        try {
                            try {
                                // Lets the IOException catch below compile.
                                if (false) {
                                    throw (IOException) null;
                                }
                                ((WrappedSink) target).write2(chunkLen, source);
                            } catch (IOException e) {
                                // An IOException becomes the timeout's exception, with the
                                // IOException as cause, only when exit returns true; otherwise it
                                // is rethrown as is.
                                if (timeout.exit()) {
                                    throw timeout.newTimeoutException(e);
                                }
                                throw e;
                            }
                        } catch (Throwable th) {
                            timeout.exit();
                            throw th;
                        }
                        // Even a write that completed throws the timeout's exception, with no
                        // cause, if exit returns true.
                        if (timeout.exit()) {
                            throw timeout.newTimeoutException(null);
                        }
                        // Only remaining is reduced here, because source.head and source.size are
                        // advanced by the target's own write2.
                        remaining -= chunkLen;
                    }
                    return;
                }
                default: {
                    ColorUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    long remaining = byteCount;
                    while (remaining > 0) {
                        // Checked once per segment, so writing a single large segment runs without
                        // a further check.
                        this.timeout.throwIfReached();
                        Segment head = source.head;
                        head.getClass();
                        // Writes at most one segment per pass: with 10 bytes left and 4 in the
                        // head, it writes 4, pops that segment and continues with the next.
                        int count = (int) Math.min(remaining, head.limit - head.pos);
                        ((OutputStream) target).write(head.data, head.pos, count);
                        // pos and source.size move together, so the buffer still matches what was
                        // written if the next write throws.
                        head.pos += count;
                        long written = count;
                        remaining -= written;
                        source.size -= written;
                        if (head.pos == head.limit) {
                            source.head = head.pop();
                            // An emptied segment is unlinked first and only then handed to the
                            // pool for reuse.
                            SegmentPool.recycle(head);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final BaseTimeout getTimeout() {
        // Both kinds return the same field.
        switch (this.kind) {
            case 0:
                return timeout;
            default:
                return timeout;
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    // Closes the wrapped sink inside the same enter and exit window, so a timeout
                    // during close throws the timeout's exception.
                    Timeout timeout = this.timeout;
                    timeout.enter();
                    try {
                        try {
                            // Lets the IOException catch below compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            ((WrappedSink) target).close();
                        } catch (IOException e) {
                            if (timeout.exit()) {
                                throw timeout.newTimeoutException(e);
                            }
                            throw e;
                        }
                    } catch (Throwable th) {
                        timeout.exit();
                        throw th;
                    }
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                // kind 1 closes the stream directly, with no timeout around it.
                default:
                    ((OutputStream) target).close();
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    Timeout timeout = this.timeout;
                    // Flush follows the same enter, delegate, exit pattern as the kind 0 branch of
                    // write2.
                    timeout.enter();
                    try {
                        try {
                            // Lets the IOException catch below compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            ((WrappedSink) target).flush();
                        } catch (IOException e) {
                            if (timeout.exit()) {
                                throw timeout.newTimeoutException(e);
                            }
                            throw e;
                        }
                    } catch (Throwable th) {
                        timeout.exit();
                        throw th;
                    }
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                default:
                    ((OutputStream) target).flush();
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // kind 0 prints the wrapped sink's own toString inside the label.
                return "AsyncTimeout.sink(" + ((WrappedSink) target) + ")";
            default:
                return "sink(" + target + ")";
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
