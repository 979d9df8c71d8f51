/*
 * Random-access view of a contiguous range of a backing list, read through an offset without
 * copying. Its size is fixed when the view is built.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends BaseList implements RandomAccess {
    public final BaseList list;
    public final int offset;
    public final int size;

    public SubList(BaseList list, int offset, int toIndex) {
        super(0);
        this.list = list;
        this.offset = offset;
        // The range is checked against the backing list's size at construction time.
        ContentHelper.checkRange(offset, toIndex, list.getSize());
        this.size = toIndex - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        // Out-of-range indexes are reported through the logger, and null is returned if reporting
        // does not throw.
        if (index >= 0 && index < size) {
            return this.list.get(this.offset + index);
        }
        Logger.reportIndexError(HashCombiner.concat("index: ", index, ", size: ", size));
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ContentHelper.checkRange(fromIndex, toIndex, this.size);
        BaseList list = this.list;
        int offset = this.offset;
        return new SubList(list, fromIndex + offset, offset + toIndex);
    }
}
