/*
 * Mutable map entry whose setValue writes back to its owner, in one of two modes chosen by the
 * constructor. In kind 0 the entry comes from an iterator over a MapBuilder: the new value is
 * stored locally and, if the key is still present, put into the builder, and the iterator's
 * expectedModCount is then synced to the builder's modCount. In kind 1 the entry belongs to a map
 * whose values are LinkedValue nodes, and setValue puts a replacement node into the map.
 */
package unnamed;

import java.util.Map;

public final class MapEntryValue extends ImmutableEntry implements MutableEntryMarker {
    // 0: entry of a map builder iterator, 1: entry of a map holding linked values
    public final int kind;
    public final Object owner;
    /**
     * In kind 0 this holds the plain value, in kind 1 the LinkedValue wrapper, which is why
     * getValue unwraps only in kind 1.
     */
    public Object value;

    public MapEntryValue(EntryIteratorHolder holder, Object key, Object value) {
        super(1, key, value);
        this.kind = 0;
        this.owner = holder;
        this.value = value;
    }

    public MapEntryValue(Map map, Object key, LinkedValue linkedValue) {
        super(1, key, linkedValue.value);
        this.kind = 1;
        this.owner = map;
        this.value = linkedValue;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                break;
            default:
                return ((LinkedValue) this.value).value;
        }
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        int mode = this.kind;
        Object entryKey = this.key;
        Object entryOwner = this.owner;
        switch (mode) {
            case 0:
                Object oldValue = this.value;
                this.value = newValue;
                MapBuilder builder = ((BuilderEntryIterator) ((EntryIteratorHolder) entryOwner).iterator).builder;
                // The builder is written only if it still has the key, so an entry whose key was
                // removed changes only its local value.
                if (builder.containsKey(entryKey)) {
                    BuilderEntryIterator iterator = (BuilderEntryIterator) ((EntryIteratorHolder) entryOwner).iterator;
                    boolean hasCurrent = iterator.hasCurrent;
                    if (hasCurrent) {
                        if (!hasCurrent) {
                            ListenerFactory.throwIllegalState();
                            return null;
                        }
                        // The current key is read before the put so that the iterator's path can
                        // afterwards be rebuilt from the builder's root for that same key, using
                        // hash 0 for a null key.
                        PathNode node = ((PathNode[]) iterator.path)[iterator.pathIndex];
                        Object currentKey = node.buffer[node.index];
                        builder.put(entryKey, newValue);
                        iterator.resetPath(currentKey != null ? currentKey.hashCode() : 0, builder.root, currentKey, 0, 0, false);
                    } else {
                        builder.put(entryKey, newValue);
                    }
                    ((BuilderEntryIterator) ((EntryIteratorHolder) entryOwner).iterator).expectedModCount = ((BuilderEntryIterator) ((EntryIteratorHolder) entryOwner).iterator).builder.modCount;
                }
                return oldValue;
            default:
                LinkedValue oldLink = (LinkedValue) this.value;
                Object oldEntryValue = oldLink.value;
                // The new node keeps the old previous and next links, so the linked ordering is
                // preserved while the value changes.
                LinkedValue newLink = new LinkedValue(newValue, oldLink.previous, oldLink.next);
                this.value = newLink;
                ((Map) entryOwner).put(entryKey, newLink);
                return oldEntryValue;
        }
    }
}
