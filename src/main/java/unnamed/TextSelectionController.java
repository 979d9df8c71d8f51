/*
 * Computes caret and selection moves on a selection packed into one long, with the start in the
 * high 32 bits and the end, used as the cursor, in the low 32 bits. The constructor snapshots the
 * field's text and selection and keeps the paragraph layout when a layout state is given. Move
 * methods change currentSelection through setSelection, while get methods compute target offsets
 * without changing it. Layout queries use offsets converted to transformed space by offsetMapping,
 * and most results are converted back. A shared HorizontalPositionCache keeps the x coordinate
 * between vertical moves, and every move method clears it first.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

import java.util.List;

public final class TextSelectionController {
    public final AnnotatedText text;
    public final long originalSelection;
    public final TextLayoutPair layout;
    public final OffsetMapping offsetMapping;
    /**
     * Holds cachedX, the cursor's x position, which keeps vertical moves in one column; null means
     * it must be measured again.
     */
    public final HorizontalPositionCache horizontalPosition;
    /**
     * The only selection that changes; it starts equal to originalSelection and is replaced by
     * each setSelection call.
     */
    public long currentSelection;
    public final AnnotatedText originalText;
    public final TextFieldValue textFieldValue;
    public final TextLayoutState textLayoutInput;

    public TextSelectionController(TextFieldValue textFieldValue, OffsetMapping offsetMapping, TextLayoutState textLayoutInput, HorizontalPositionCache horizontalPosition) {
        AnnotatedText text = textFieldValue.text;
        long originalSelection = textFieldValue.selection;
        // Null when no layout state is given, which makes the layout-based getters return null and
        // isLtrAtCursor return true.
        TextLayoutPair layout = textLayoutInput != null ? textLayoutInput.layout : null;
        this.text = text;
        this.originalSelection = originalSelection;
        this.layout = layout;
        this.offsetMapping = offsetMapping;
        this.horizontalPosition = horizontalPosition;
        this.currentSelection = this.originalSelection;
        this.originalText = this.text;
        this.textFieldValue = textFieldValue;
        this.textLayoutInput = textLayoutInput;
    }

    /**
     * For a collapsed selection, returns spanProvider's command for this controller as a one-item
     * list, or null when it gives none. Otherwise returns a CommitTextCommand with empty text
     * followed by a SetSelectionCommand that collapses to the selection's smaller end.
     */
    public final List getHighlightRects(ComposeFunction1 spanProvider) {
        if (TextRange.isCollapsed(currentSelection)) {
            EditCommand command = (EditCommand)spanProvider.apply(this);
            return command != null ? CollectionIndicesKt.singletonList(command) : null;
        } else {
            EditCommand[] commands = new EditCommand[2];
            commands[0] = new CommitTextCommand("", 0);
            commands[1] = new SetSelectionCommand(TextRange.getMin(currentSelection), TextRange.getMin(currentSelection));
            return CollectionIndicesKt.listOf(commands);
        }
    }

    /**
     * Finds the line holding the selection's larger end in transformed space and returns that
     * line's start offset mapped back to the original text, or null without a layout.
     */
    public final Integer getLineStart() {
        TextLayoutPair layout = this.layout;
        if (layout != null) {
            Paragraph paragraph = layout.paragraph;
            int visualOffset = TextRange.getMax(currentSelection);
            int adjustedOffset = offsetMapping.originalToTransformed(visualOffset);
            int lineIndex = paragraph.getLineForOffset(adjustedOffset);
            int lineStart = paragraph.getLineOffset(lineIndex, true);
            return offsetMapping.transformedToOriginal(lineStart);
        }
        return null;
    }

    /**
     * Mirror of getLineStart, using the selection's smaller end and the layout's line end offset.
     */
    public final Integer getLineEnd() {
        TextLayoutPair layout = this.layout;
        if (layout != null) {
            int visualOffset = TextRange.getMin(currentSelection);
            int adjustedOffset = offsetMapping.originalToTransformed(visualOffset);
            Paragraph paragraph = layout.paragraph;
            int lineIndex = paragraph.getLineForOffset(adjustedOffset);
            int lineEnd = layout.getLineOffset(lineIndex);
            return offsetMapping.transformedToOriginal(lineEnd);
        }
        return null;
    }

    /**
     * Scans forward from the transformed cursor. Each pass asks the layout for the word boundary
     * at the cursor, clamped to the last character, and returns the boundary's end once it lies
     * past the cursor; otherwise the cursor advances by one. For example, a boundary (0, 5) at
     * cursor 3 yields transformedToOriginal(5), and reaching the text length returns the length.
     */
    public final Integer getNextWordBoundary() {
        TextLayoutPair layout = this.layout;
        if (layout != null) {
            int cursor = getCursorOffset();
            while (true) {
                AnnotatedText plainText = this.text;
                if (cursor >= plainText.plainText.length()) {
                    cursor = plainText.plainText.length();
                    break;
                }
                AnnotatedText originalPlainText = this.originalText;
                int maxIndex = originalPlainText.plainText.length() - 1;
                if (cursor <= maxIndex) {
                    maxIndex = cursor;
                }
                long wordBoundary = layout.getWordBoundary(maxIndex);
                int companion = TextRange.companion;
                // The low 32 bits of the packed boundary are its end offset.
                int nextStart = (int) (wordBoundary & 4294967295L);
                if (nextStart > cursor) {
                    cursor = offsetMapping.transformedToOriginal(nextStart);
                    break;
                }
                cursor++;
            }
            return cursor;
        }
        return null;
    }

    /**
     * Scans backward in the same way: it returns the boundary's start once that lies before the
     * cursor and steps back one otherwise, and a cursor at or below 0 yields 0. A boundary (3, 7)
     * at cursor 5 gives transformedToOriginal(3).
     */
    public final Integer getPreviousWordBoundary() {
        TextLayoutPair layout = this.layout;
        if (layout != null) {
            int cursor = getCursorOffset();
            while (true) {
                if (cursor <= 0) {
                    cursor = 0;
                    break;
                } else {
                    AnnotatedText originalPlainText = this.originalText;
                    int maxIndex = originalPlainText.plainText.length() - 1;
                    int searchIndex = Math.min(cursor, maxIndex);
                    long wordBoundary = layout.getWordBoundary(searchIndex);
                    int companion = TextRange.companion;
                    // The high 32 bits of the packed boundary are its start offset.
                    int prevEnd = (int) (wordBoundary >> 32);
                    if (prevEnd >= cursor) {
                        cursor--;
                    } else {
                        cursor = offsetMapping.transformedToOriginal(prevEnd);
                        break;
                    }
                }
            }
            return cursor;
        }
        return null;
    }

    /**
     * True unless the layout reports right-to-left at the cursor, so a missing layout counts as
     * left-to-right.
     */
    public final boolean isLtrAtCursor() {
        TextLayoutPair layout = this.layout;
        ResolvedTextDirection direction = layout != null ? layout.getParagraphDirection(getCursorOffset()) : null;
        return direction != ResolvedTextDirection.Rtl;
    }

    public final int getVerticalMoveOffset(TextLayoutPair layout, int lineDelta) {
        int cursor = getCursorOffset();
        HorizontalPositionCache position = this.horizontalPosition;
        // Only the first vertical move after a reset measures x; later moves reuse it.
        if (position.cachedX == null) {
            position.cachedX = layout.getCursorRect(cursor).left;
        }
        Paragraph paragraph = layout.paragraph;
        int lineIndex = paragraph.getLineForOffset(cursor);
        int targetLine = lineIndex + lineDelta;
        if (targetLine < 0) {
            return 0;
        }
        if (targetLine >= paragraph.lineCount) {
            return this.originalText.plainText.length();
        }
        float lineBottom = paragraph.getLineBottom(targetLine);
        // One unit above the line bottom, so the probe point falls inside the target line.
        float targetY = lineBottom - 1.0f;
        Number num = position.cachedX;
        num.getClass();
        float x = num.floatValue();
        // When the cached x lies past the end of the target line in the reading direction, the
        // result is that line's getLineOffset value instead of a hit test.
        if (isLtrAtCursor() && x >= layout.getLineRight(targetLine) || !isLtrAtCursor() && x <= layout.getLineLeft(targetLine)) {
            return paragraph.getLineOffset(targetLine, true);
        }
        long rawX = Float.floatToRawIntBits(num.floatValue());
        // Packs x into the high 32 bits and y into the low 32 bits, the position format that
        // getOffsetForPosition reads.
        long packed = Float.floatToRawIntBits(targetY) & 4294967295L | rawX << 32;
        int targetOffset = paragraph.getOffsetForPosition(packed);
        return offsetMapping.transformedToOriginal(targetOffset);
    }

    /**
     * Moves by whole container heights rather than by lines. The field's bounding box inside its
     * parent coordinates gives a height, and the target point lies lineDelta heights from the top
     * of the cursor at textFieldValue's selection end. layoutInput.layout must be non-null.
     */
    public final int getVerticalCursorOffset(TextLayoutState layoutInput, int lineDelta) {
        Rect cursorRect;
        LayoutCoordinates coords = layoutInput.coordinates;
        TextLayoutPair layout = layoutInput.layout;
        if (coords != null) {
            LayoutCoordinates lastVisibleCoords = layoutInput.parentCoordinates;
            if (lastVisibleCoords != null) {
                cursorRect = lastVisibleCoords.localBoundingBoxOf(coords, true);
            } else {
                cursorRect = null;
            }
            if (cursorRect == null) {
                // A Rect.ZERO box has height 0, which makes the target the cursor rectangle's
                // top-left point.
                cursorRect = Rect.ZERO;
            }
        } else {
            cursorRect = Rect.ZERO;
        }

        long selection = textFieldValue.selection;
        int companion = TextRange.companion;
        int selectionEnd = (int) (selection & 4294967295L);
        Rect startRect = layout.getCursorRect(offsetMapping.originalToTransformed(selectionEnd));
        float left = startRect.left;
        float top = startRect.top;
        // The low 32 bits of the packed size hold the height.
        float rectHeight = Float.intBitsToFloat((int) (cursorRect.getSize() & 4294967295L));
        // For example, height 400, lineDelta -1 and cursor top 950 give targetY 550.
        float targetY = rectHeight * lineDelta + top;
        int floatIntX = Float.floatToRawIntBits(left);
        int floatIntY = Float.floatToRawIntBits(targetY);
        long packedPoint = (long) floatIntX << 32 | (long) floatIntY & 4294967295L;
        int targetOffset = layout.paragraph.getOffsetForPosition(packedPoint);
        return offsetMapping.transformedToOriginal(targetOffset);
    }

    /**
     * Moves left in the reading direction: the preceding word break in left-to-right text and the
     * following break in right-to-left text, both searched from the untransformed cursor. A -1
     * result, or empty text, leaves the selection unchanged.
     */
    public final void moveVisualWordLeft() {
        horizontalPosition.cachedX = null;
        AnnotatedText visualText = originalText;
        if (visualText.plainText.length() > 0) {
            if (isLtrAtCursor()) {
                moveLogicalWordStart();
            } else {
                horizontalPosition.cachedX = null;
                if (originalText.plainText.length() > 0) {
                    AnnotatedText plainText = originalText;
                    String logicalText = plainText.plainText;
                    long originalSelection = currentSelection;
                    int companion = TextRange.companion;
                    int cursorOffset = (int) (originalSelection & 4294967295L);
                    int wordStart = TextBreaks.findFollowingBreak(cursorOffset, logicalText);
                    if (wordStart != -1) {
                        setSelection(wordStart, wordStart);
                    }
                }
            }
        }
    }

    /**
     * Collapses the selection at ParagraphBounds.findParagraphEnd of its larger end. When that
     * result equals the current larger end and is not the text length, the search restarts one
     * offset further so the caret does not stay in place.
     */
    public final void moveLogicalWordEnd() {
        horizontalPosition.cachedX = null;
        AnnotatedText annotatedText = originalText;
        String text = annotatedText.plainText;
        if (text.length() > 0) {
            AnnotatedText selectionText = originalText;
            String plainText = selectionText.plainText;
            int paragraphEnd = ParagraphBounds.findParagraphEnd(plainText, TextRange.getMax(currentSelection));
            if (paragraphEnd == TextRange.getMax(currentSelection) && paragraphEnd != plainText.length()) {
                int nextOffset = paragraphEnd + 1;
                paragraphEnd = ParagraphBounds.findParagraphEnd(plainText, nextOffset);
            }
            setSelection(paragraphEnd, paragraphEnd);
        }
    }

    /**
     * Collapses the selection at TextBreaks.findPrecedingBreak of the untransformed cursor; -1
     * keeps the selection.
     */
    public final void moveLogicalWordStart() {
        horizontalPosition.cachedX = null;
        AnnotatedText annotatedText = originalText;
        if (annotatedText.plainText.length() > 0) {
            AnnotatedText selectionText = originalText;
            String text = selectionText.plainText;
            long selection = currentSelection;
            int companion = TextRange.companion;
            int cursorOffset = (int) (selection & 4294967295L);
            int breakOffset = TextBreaks.findPrecedingBreak(cursorOffset, text);
            if (breakOffset != -1) {
                setSelection(breakOffset, breakOffset);
            }
        }
    }

    /**
     * Mirror of moveLogicalWordEnd, using findParagraphStart on the smaller end and stepping back
     * one offset when already at that start and not at 0.
     */
    public final void moveLogicalWordPrevious() {
        horizontalPosition.cachedX = null;
        AnnotatedText annotatedText = originalText;
        String text = annotatedText.plainText;
        if (text.length() > 0) {
            AnnotatedText selectionText = originalText;
            String plainText = selectionText.plainText;
            int paragraphStart = ParagraphBounds.findParagraphStart(plainText, TextRange.getMin(currentSelection));
            if (paragraphStart == TextRange.getMin(currentSelection) && paragraphStart != 0) {
                int previousOffset = paragraphStart - 1;
                paragraphStart = ParagraphBounds.findParagraphStart(plainText, previousOffset);
            }
            setSelection(paragraphStart, paragraphStart);
        }
    }

    /**
     * Mirror of moveVisualWordLeft: the following break in left-to-right text and the preceding
     * break in right-to-left text.
     */
    public final void moveVisualWordRight() {
        horizontalPosition.cachedX = null;
        AnnotatedText annotatedText = originalText;
        if (annotatedText.plainText.length() > 0) {
            if (isLtrAtCursor()) {
                horizontalPosition.cachedX = null;
                if (originalText.plainText.length() > 0) {
                    AnnotatedText selectionText = originalText;
                    String text = selectionText.plainText;
                    long selection = currentSelection;
                    int companion = TextRange.companion;
                    int cursorOffset = (int) (selection & 4294967295L);
                    int breakOffset = TextBreaks.findFollowingBreak(cursorOffset, text);
                    if (breakOffset != -1) {
                        setSelection(breakOffset, breakOffset);
                    }
                }
            } else {
                moveLogicalWordStart();
            }
        }
    }

    /**
     * Collapses the selection to getLineStart's offset; without a layout that offset is null and
     * the selection stays.
     */
    public final void moveToLineStart() {
        horizontalPosition.cachedX = null;
        AnnotatedText annotatedText = originalText;
        if (annotatedText.plainText.length() > 0) {
            Number num = getLineStart();
            if (num != null) {
                int i = num.intValue();
                setSelection(i, i);
            }
        }
    }

    public final void moveToLineEnd() {
        horizontalPosition.cachedX = null;
        AnnotatedText annotatedText = originalText;
        if (annotatedText.plainText.length() > 0) {
            Number num = getLineEnd();
            if (num != null) {
                int i = num.intValue();
                setSelection(i, i);
            }
        }
    }

    /**
     * Keeps the original selection's start as the anchor and the current selection's end; for
     * example, original (2, 5) and current (8, 8) give (2, 8). Skipped on empty text.
     */
    public final void extendSelectionToStart() {
        if (originalText.plainText.length() > 0) {
            int companion = TextRange.companion;
            currentSelection = TextRangeCoercer.createRange((int) (originalSelection >> 32), (int) (currentSelection & 4294967295L));
        }
    }

    public final void setSelection(int start, int end) {
        currentSelection = TextRangeCoercer.createRange(start, end);
    }

    /**
     * The cursor is the selection end, converted to transformed space for layout queries.
     */
    public final int getCursorOffset() {
        long selection = currentSelection;
        int companion = TextRange.companion;
        int cursorOffset = (int) (selection & 4294967295L);
        return offsetMapping.originalToTransformed(cursorOffset);
    }
}
