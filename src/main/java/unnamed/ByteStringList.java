/*
 * Read-only list view over an array of okio ByteString segments, with a parallel offsets array
 * stored beside it. Size and element access come straight from the segments array.
 */
package unnamed;

import java.util.RandomAccess;

import okio.ByteString;

public final class ByteStringList extends AbstractByteStringList implements RandomAccess {
    public final ByteString[] segments;
    public final int[] offsets;

    public ByteStringList(ByteString[] segments, int[] offsets) {
        super(0);
        this.segments = segments;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(Object obj) {
        // An argument that is not a ByteString yields false without reaching the superclass
        // search; indexOf and lastIndexOf likewise return -1 for such arguments.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
        return this.segments[i];
    }

    @Override
    public final int getSize() {
        return this.segments.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
