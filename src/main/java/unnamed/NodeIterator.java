/*
 * Walks the entries of a LinkedEntryMap from its start along next links and survives removal of
 * the entry it is on. supportRemove moves the cursor to the removed entry's previous, so the next
 * call to next() continues from there. If there was no previous entry, iteration restarts at the
 * map's start.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends RemovalListener implements Iterator {
    public LinkedEntry current;
    public final LinkedEntryMap root;
    public boolean started;

    public NodeIterator(LinkedEntryMap map) {
        this.root = map;
        this.started = true;
    }

    @Override
    public final void supportRemove(LinkedEntry entry) {
        LinkedEntry currentEntry = this.current;
        if (entry == currentEntry) {
            // Step back so the next call continues after the removed entry
            this.started = (this.current = currentEntry.previous) == null;
        }
    }

    /**
     * Before the first next(), this reports whether the map has a start entry.
     */
    @Override
    public final boolean hasNext() {
        if (this.started) {
            return this.root.start != null;
        }
        LinkedEntry entry = this.current;
        return entry != null && entry.next != null;
    }

    @Override
    public final Object next() {
        if (this.started) {
            this.started = false;
            this.current = this.root.start;
        } else {
            LinkedEntry entry = this.current;
            this.current = entry != null ? entry.next : null;
        }
        return this.current;
    }
}
