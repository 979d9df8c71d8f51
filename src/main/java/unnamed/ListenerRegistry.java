/*
 * Holds one volatile listener plus a copy-on-write set of listeners.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public volatile ChangeListener listener;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
