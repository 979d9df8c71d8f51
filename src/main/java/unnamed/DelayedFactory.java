/*
 * Decorates another ActionResolver. resolve asks the delegate for an OutlineResolver and wraps it
 * in a DelayedOutlineResolver that carries a fixed delay in milliseconds. Two factories are equal
 * when both delay and delegate match, and hashCode combines the same two fields, so the two stay
 * consistent.
 */
package unnamed;

public final class DelayedFactory implements ActionResolver {
    public final ActionResolver delegate;
    public final long delayMillis;

    public DelayedFactory(DelayableResolver delegate, long delayMillis) {
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public final OutlineResolver resolve(ResolveContext context) {
        return new DelayedOutlineResolver(this.delegate.resolve(context), this.delayMillis);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DelayedFactory)) {
            return false;
        }
        DelayedFactory delayedFactory = (DelayedFactory) obj;
        return delayedFactory.delayMillis == this.delayMillis && ObjectsUtil.safeEquals(delayedFactory.delegate, this.delegate);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.delayMillis) + this.delegate.hashCode() * 31;
    }
}
