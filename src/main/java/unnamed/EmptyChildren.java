/*
 * Shared empty sequence: drop and take return the same singleton for any count, and iterating it
 * yields nothing through the no-elements iterator.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyChildren implements ElementSequence, TrimmableSequence {
    public static final EmptyChildren INSTANCE = new EmptyChildren();

    @Override
    public final ElementSequence drop(int i) {
        return INSTANCE;
    }

    @Override
    public final ElementSequence take(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
