/*
 * Holds a channel created once in the constructor; closing passes the unit result to that
 * channel's h method.
 */
package unnamed;

public final class ChannelHolder implements ResourceCloser {
    public final kotlinx.coroutines.channels.a channel;

    public ChannelHolder() {
        this.channel = ColorUtils.createChannel(0, 7, null);
    }

    @Override
    public final void close() {
        this.channel.h(VoidResult.INSTANCE);
    }
}
