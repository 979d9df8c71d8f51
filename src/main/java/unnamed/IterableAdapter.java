package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * A sequence over a source, selected by kind; kind 4 yields the lines of a text (the settings pages' patterns).
 */
public final class IterableAdapter implements Sequence {
    public final int kind;
    public final Object source;

    public IterableAdapter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        // Every kind is read as lines, so source must be a CharSequence or a ClassCastException
        // follows; \n, \r\n and \r all split.
        return StringsKt.lineSequence((CharSequence) this.source).iterator();
    }
}
