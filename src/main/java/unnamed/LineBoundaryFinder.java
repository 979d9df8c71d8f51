package unnamed;

/**
 * 基于「换行符」语义的逻辑行边界查找器。
 *
 * <p>该 Finder 使用 {@link BoundaryFinder#text} 中的逻辑换行符（'\n'）来
 * 判断逻辑行边界（段落边界），用于在逻辑行级别定位范围，而不是视觉排版行。
 */
public final class LineBoundaryFinder extends BoundaryFinder {

    public static LineBoundaryFinder INSTANCE;

    /**
     * 从 offset 开始向后查找下一个逻辑行的 [start,end) 范围。
     *
     * <p>先跳过换行符，到达行内字符后继续向后扫描直到段落结束边界或文本末尾。
     *
     * @param offset 起始查找位置，索引语义为 UTF-16 code unit。
     * @return 如果找到下一个逻辑行则返回范围；否则返回 null。
     */
    @Override
    public final int[] findNextLineRange(int offset) {
        int length = this.text.length();
        if (length <= 0) {
            return null;
        }
        if (offset >= length) {
            return null;
        }
        // Negative offsets start from the beginning. Offsets at or past the end return null above.
        if (offset < 0) {
            offset = 0;
        }

        // 跳过换行符。
        for (; offset < length; offset++) {
            if (this.text.charAt(offset) != '\n' || isLineEnd(offset)) {
                break;
            }
        }

        if (offset >= length) {
            return null;
        }

        // The range stops before the next newline or at the text end, so it never includes a
        // newline. Example: in "ab\ncd", offset 2 skips to 3 and yields [3,5).
        int pos;
        for (pos = offset + 1; pos < length && !isLineStart(pos); pos++) {}
        return createRange(offset, pos);
    }

    /**
     * 从 offset 开始向前查找上一个逻辑行的 [start,end) 范围。
     *
     * <p>先向左跳过换行符，然后继续向左直到段落开始边界或文本开头。
     *
     * @param offset 起始查找位置。
     * @return 如果找到上一个逻辑行则返回范围；否则返回 null。
     */
    @Override
    public final int[] findPreviousLineRange(int offset) {
        int cur = this.text.length();
        if (cur <= 0 || offset <= 0) {
            return null;
        }
        // Offsets past the end are clamped to the length.
        if (offset > cur) {
            offset = cur;
        }

        // 向左跳过换行符。
        for (; offset > 0; offset--) {
            if (this.text.charAt(offset - 1) != '\n' || isLineStart(offset)) {
                break;
            }
        }

        if (offset <= 0) {
            return null;
        }

        // Walks left to a paragraph's first character, or stops at 0. For "ab\ncd" and offset 5
        // this yields [3,5).
        int lineStart;
        for (lineStart = offset - 1; lineStart > 0 && !isLineEnd(lineStart); lineStart--) {}
        return createRange(lineStart, offset);
    }

    /**
     * 当 i > 0、i-1 处不是换行符，且 i 为文本末尾或 i 处是换行符时返回 true（段落结束边界）。
     *
     * @param i 待测试索引（UTF-16 code unit）。
     */
    public final boolean isLineStart(int i) {
        if (i > 0 && this.text.charAt(i - 1) != '\n') {
            return i == this.text.length() || this.text.charAt(i) == '\n';
        }
        return false;
    }

    /**
     * 当 i 处不是换行符，且 i 为 0 或 i-1 处是换行符时返回 true（段落开始边界）。
     *
     * @param i 待测试索引（UTF-16 code unit）。
     */
    public final boolean isLineEnd(int i) {
        // i must be below the text length, since charAt throws otherwise.
        if (this.text.charAt(i) != '\n') {
            return i == 0 || this.text.charAt(i - 1) == '\n';
        }
        return false;
    }
}
