/*
 * Pairs a timestamp with a ComposeEffect that is created from the given content when the object is
 * constructed.
 */
package unnamed;

public final class TimedState2 {
    public final long timestamp;
    public final ComposeEffect state;

    public TimedState2(long timestamp, androidx.compose.runtime.internal.a content) {
        this.timestamp = timestamp;
        this.state = androidx.compose.runtime.f.h(content);
    }
}
