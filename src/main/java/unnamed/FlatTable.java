/*
 * Reads fields from a buffer-backed table. Field offset 4 holds a vector of child-table offsets,
 * read by index as TableItem or TableValue, and getCount gives its length. Field offset 8 points
 * to a nested table written into the caller's object. A missing field gives null, or a count of 0.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class FlatTable extends BufferTable {
    public TableItem getItem(int j) {
        TableItem obj = new TableItem();
        int offset = fieldOffset(4);
        if (offset == 0) {
            return null;
        }
        // Each entry takes 4 bytes, so index 3 is read at vectorStart plus 12. The index is not
        // checked here, so it must stay below getCount().
        int itemPosition = indirect((j * 4) + vectorStart(offset));
        ByteBuffer byteBuffer = this.buffer;
        Objects.requireNonNull(byteBuffer);
        obj.assign(itemPosition, byteBuffer);
        return obj;
    }

    public int getCount() {
        int offset = fieldOffset(4);
        if (offset != 0) {
            return vectorLength(offset);
        }
        return 0;
    }

    public TableValue getValue(int i) {
        TableValue value = new TableValue();
        int offset = fieldOffset(4);
        if (offset == 0) {
            return null;
        }
        int itemPosition = indirect((i * 4) + vectorStart(offset));
        ByteBuffer byteBuffer = this.buffer;
        Objects.requireNonNull(byteBuffer);
        value.assign(itemPosition, byteBuffer);
        return value;
    }

    public BufferTable getNestedTable(BufferTable obj) {
        int offset = fieldOffset(8);
        if (offset == 0) {
            return null;
        }
        int i = offset + this.position;
        ByteBuffer byteBuffer = this.buffer;
        // The stored int is relative to its own position i, so i is added to it.
        obj.assign(byteBuffer.getInt(i) + i, byteBuffer);
        return obj;
    }
}
