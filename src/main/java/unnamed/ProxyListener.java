/*
 * Forwards insert and remove notifications, with their index, to the ListenerHost given at
 * construction; that host is also passed to the superclass together with the value 4.
 */
package unnamed;

public final class ProxyListener extends CanvasHolder {
    public final ListenerHost owner;

    public ProxyListener(ListenerHost host) {
        super(4, host);
        this.owner = host;
    }

    @Override
    public final void onInsert(int i) {
        ListenerHost.notifyInserted(this.owner, i);
    }

    @Override
    public final void onRemove(int i) {
        ListenerHost.notifyRemoved(this.owner, i);
    }
}
