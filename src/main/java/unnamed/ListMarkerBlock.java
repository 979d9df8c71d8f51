/*
 * Markdown marker block for a list, holding the marker character that opened it. matchStart
 * decides at the start of a line whether the list carries on. It measures leading whitespace
 * against the block's own constraints, moves to the first non-whitespace character, and computes
 * the next line's constraints. It returns DEFAULT only when newConstraints.h(own) holds and
 * newConstraints.c(last index) does not; otherwise it returns PASS. getListKind classifies the
 * list from the marker character.
 */
package unnamed;

import org.intellij.markdown.MarkdownParsingException;

public final class ListMarkerBlock extends BaseMarkerBlock {
    public final char markerChar;

    public ListMarkerBlock(org.intellij.markdown.parser.constraints.a constraints, CharCursor charCursor, char marker) {
        super(constraints, charCursor);
        constraints.getClass();
        this.markerChar = marker;
    }

    @Override
    public final boolean allowsNesting() {
        return true;
    }

    @Override
    public final int getItemNumber(LinePosition startPosition) {
        Integer nextLineOffset = startPosition.nextLineOffset();
        // A missing next line offset is reported as -1.
        return nextLineOffset != null ? nextLineOffset : -1;
    }

    @Override
    public final BlockResult matchStart(LinePosition pos, org.intellij.markdown.parser.constraints.a constraints) {
        BlockResult pass = BlockResult.PASS;
        constraints.getClass();
        // Callers must pass a position with offsetInLine -1; any other position throws
        // MarkdownParsingException.
        if (pos.offsetInLine != -1) {
            throw new MarkdownParsingException("");
        }
        org.intellij.markdown.parser.constraints.a ownConstraints = this.constraints;
        int indexOfFirstNonWsChar = org.intellij.markdown.parser.markerblocks.a.a(pos, ownConstraints);
        // Three or more leading whitespace characters end the match with PASS.
        if (indexOfFirstNonWsChar >= 3) {
            return pass;
        }
        LinePosition newPos = org.intellij.markdown.parser.markerblocks.a.b(pos, indexOfFirstNonWsChar);
        // PASS is also returned when no position past the whitespace exists.
        if (newPos == null) {
            return pass;
        }
        org.intellij.markdown.parser.constraints.a newConstraints = DrawCommand.nextLineConstraints(newPos, ownConstraints);
        char[] cArr = ownConstraints.b;
        // The last index of the constraint array is used below, so an empty array is rejected
        // first.
        if (cArr.length == 0) {
            Logger.throwIllegalArgumentMessage("List constraints should contain at least one item");
            return null;
        }
        if (newConstraints.h(ownConstraints) && !newConstraints.c(cArr.length - 1)) {
            return BlockResult.DEFAULT;
        }
        return pass;
    }

    @Override
    public final boolean isEmptyMarker(LinePosition pos) {
        return pos.offsetInLine == -1;
    }

    @Override
    public final TokenKind getListKind() {
        char c = this.markerChar;
        // Only '-', '+' and '*' are unordered. Any other marker, such as '.' or ')', counts as
        // ordered.
        return (c == '-' || c == '+' || c == '*') ? CharClasses.UNORDERED_LIST : CharClasses.ORDERED_LIST;
    }

}
