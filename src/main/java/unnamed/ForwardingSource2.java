/*
 * Source handle that only holds a delegate, with no behaviour of its own.
 */
package unnamed;

public final class ForwardingSource2 implements SourceHandle {
    public final SourceDelegate delegate;

    public ForwardingSource2(SourceDelegate delegate) {
        this.delegate = delegate;
    }
}
