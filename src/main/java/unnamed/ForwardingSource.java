/*
 * Base for a byte source that reads through an HTTP codec's underlying source behind a
 * ForwardingTimeout. When a read fails with an IOException, it stops the connection from taking
 * new exchanges and finishes the codec state. closeIfDone detaches the timeout and moves the codec
 * from state 5 to 6.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements ByteSource {
    public boolean closed;
    public final HttpCodec delegateState;
    public final ForwardingTimeout timeout;

    public ForwardingSource(HttpCodec delegateState) {
        this.delegateState = delegateState;
        // Wraps the underlying source's timeout so it can later be swapped out without touching
        // the source.
        this.timeout = new ForwardingTimeout(delegateState.source.getTimeout());
    }

    public final void closeIfDone() {
        HttpCodec codec = this.delegateState;
        int state = codec.state;
        // 6 is the state this method leaves behind, so a second call returns at once.
        if (state == 6) {
            return;
        }
        // Any state other than 5 or 6 is rejected with an IllegalStateException.
        if (state != 5) {
            throw new IllegalStateException("state: " + codec.state);
        }
        ForwardingTimeout forwardingTimeout = this.timeout;
        IoTimeout previous = forwardingTimeout.delegate;
        // Points the wrapper at IoTimeout.NONE first, then clears the previous timeout's deadline
        // and timeout, so the old settings no longer affect later reads.
        forwardingTimeout.delegate = IoTimeout.NONE;
        previous.clearDeadline();
        previous.clearTimeout();
        codec.state = 6;
    }

    @Override // unnamed.ByteSource
    public IoTimeout getTimeout() {
        return this.timeout;
    }

    @Override // unnamed.ByteSource
    public long read(long byteCount, SegmentBuffer sink) {
        HttpCodec codec = this.delegateState;
        try {
            return codec.source.read(byteCount, sink);
        } catch (Exception e) {
            // The underlying read can throw IOException without declaring it.
            if (e instanceof IOException) {
                // Only IOExceptions mark the connection and finish the state; every exception is
                // rethrown unchanged.
                codec.connection.noNewExchanges();
                closeIfDone();
            }
            throw e;
        }
    }
}
