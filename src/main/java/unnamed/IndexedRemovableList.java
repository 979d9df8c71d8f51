/*
 * Adapts AbstractList by routing size() to getSize and remove(int) to removeAt, which subclasses
 * implement. Subclasses still supply get, which AbstractList leaves abstract.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedRemovableList extends AbstractList implements List, ListCompat {
    public IndexedRemovableList() {
    }

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    /**
     * The int argument is ignored; this constructor builds the same empty state as the no-argument
     * one.
     */
    public IndexedRemovableList(int i) {
    }
}
