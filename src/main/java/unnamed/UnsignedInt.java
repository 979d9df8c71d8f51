/*
 * Unsigned 32-bit wrapper whose ordering and text treat the stored int as 0 to 4294967295, while
 * equality and hash use the raw bits.
 */
package unnamed;

/**
 * 无符号 32-bit 整数包装类。<br>
 * 内部以 {@code int} 存储；所有操作按无符号语义解释。
 */
public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        // Example: 0xFFFFFFFF against 1 becomes 0x7FFFFFFF against 0x80000001 after the flip, so
        // the first ranks higher, as 4294967295 should.
        int other = ((UnsignedInt) o).value;
        // 翻转符号位后按有符号比较，等同于无符号比较
        return ObjectsUtil.compareInts(this.value ^ 0x80000000, other ^ 0x80000000);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UnsignedInt && this.value == ((UnsignedInt) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // Masking after widening to long removes sign extension; for example, -1 prints as
        // 4294967295.
        long unsigned = ((long) value) & 0xFFFFFFFFL;
        return String.valueOf(unsigned);
    }
}
