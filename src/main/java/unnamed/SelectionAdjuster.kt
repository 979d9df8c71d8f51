/*
 * Chooses how to adjust a selection by mode; the drag mode moves only the dragged handle against
 * the previous result. That mode recomputes the crossed flag and then decides whether the result
 * is collapsed. It counts as collapsed with equal offsets in one text, or when it spans from the
 * end of one text to the start of a later one with only empty texts between. A collapsed result in
 * one non-empty text is then pushed one break further. SelectionHelpers does the boundary searches
 * and offset changes.
 */
package unnamed

import androidx.compose.foundation.text.selection.CrossStatus

/**
 * Adjusts a selection according to [mode]: 0 keeps the raw handle offsets, 1 snaps to word
 * boundaries, 2 snaps to paragraph boundaries, any other value moves only the dragged handle
 * and keeps at least one character selected.
 */
class SelectionAdjuster(val mode: Int) {
    /**
     * Modes 1 and 2, and a drag that has no previous result, all go through adjustToBoundaries.
     */
    fun adjust(selection: SelectionContext): SelectionResult {
        when (mode) {
            // Each handle is anchored at its raw offset, and the result counts as crossed only for
            // CROSSED, not for COLLAPSED.
            0 -> return SelectionResult(
                selection.startInfo.anchorForOffset(selection.startInfo.rawStartHandleOffset),
                selection.endInfo.anchorForOffset(selection.endInfo.rawEndHandleOffset),
                selection.crossAnchors == CrossStatus.CROSSED,
            )
            1 -> return SelectionHelpers.adjustToBoundaries(selection, SharedDefinitions.wordBoundary)
            2 -> return SelectionHelpers.adjustToBoundaries(selection, SharedDefinitions.paragraphBoundary)
            else -> {
                // With no previous result there is nothing to keep, so the first event falls back
                // to word snapping.
                val previousResult = selection.previousResult
                    ?: return SelectionHelpers.adjustToBoundaries(selection, SharedDefinitions.wordBoundary)
                var currentSelection: SelectionResult = previousResult
                val previousSelectionStart = previousResult.selectionStart
                val previousSelectionEnd = previousResult.selectionEnd
                val selectionStart: AnchorInfo
                val selectionEnd: AnchorInfo
                val previousAnchor: AnchorInfo
                val newAnchor: AnchorInfo
                // Only the dragged handle's anchor is recomputed from its info and its previous
                // anchor; the other end keeps its previous anchor.
                if (selection.isStartHandle) {
                    newAnchor = SelectionHelpers.updateSelectionBoundary(
                        selection,
                        selection.startInfo,
                        previousSelectionStart,
                    )
                    previousAnchor = previousSelectionStart
                    selectionStart = newAnchor
                    selectionEnd = previousSelectionEnd
                } else {
                    newAnchor = SelectionHelpers.updateSelectionBoundary(
                        selection,
                        selection.endInfo,
                        previousSelectionEnd,
                    )
                    previousAnchor = previousSelectionEnd
                    selectionStart = previousSelectionStart
                    selectionEnd = newAnchor
                }

                // The selection only changes when the dragged handle's anchor moved.
                if (newAnchor != previousAnchor) {
                    // The handles count as crossed when the status is CROSSED, or when it is
                    // COLLAPSED and the start offset lies past the end, for example start 5 and
                    // end 3.
                    val handlesCrossed =
                        selection.crossAnchors == CrossStatus.CROSSED ||
                            (
                                selection.crossAnchors == CrossStatus.COLLAPSED &&
                                    selectionStart.offset > selectionEnd.offset
                                )
                    currentSelection = SelectionResult(selectionStart, selectionEnd, handlesCrossed)

                    val start = currentSelection.selectionStart
                    val end = currentSelection.selectionEnd
                    val collapsed: Boolean
                    // Inside one selectable, collapsed means equal offsets, for example 4 and 4.
                    if (start.selectableId == end.selectableId) {
                        collapsed = start.offset == end.offset
                    } else {
                        // Across selectables, it counts as collapsed only when the later anchor is
                        // at offset 0, the earlier one sits at the first text's length, and every
                        // text in between is empty.
                        val crossed = currentSelection.handlesCrossed
                        if ((if (crossed) start else end).offset == 0) {
                            val otherAnchor = if (crossed) end else start
                            if (selection.firstInfo.textLayoutResult.layoutInput.text.text.length == otherAnchor.offset) {
                                var middleTextsEmpty = true
                                selection.forEachMiddleInfo { info ->
                                    if (info.textLayoutResult.layoutInput.text.text.isNotEmpty()) {
                                        middleTextsEmpty = false
                                    }
                                }
                                collapsed = middleTextsEmpty
                            } else {
                                collapsed = false
                            }
                        } else {
                            collapsed = false
                        }
                    }

                    // A collapsed selection inside a single non-empty text is widened by one character.
                    if (collapsed) {
                        val currentText = selection.currentInfo.textLayoutResult.layoutInput.text.text
                        // A previous result is required because the direction of the widening in
                        // the middle case depends on its crossed flag.
                        if (selection.size <= 1 && selection.previousResult != null && currentText.isNotEmpty()) {
                            val info = selection.currentInfo
                            val text = info.textLayoutResult.layoutInput.text.text
                            val offset = info.rawStartHandleOffset
                            val length = text.length
                            // At offset 0 the handle can only move forward to the following break.
                            // A start handle then ends after the end handle, so the result is
                            // crossed, while an end handle stays uncrossed.
                            if (offset == 0) {
                                val following = SelectionHelpers.findFollowingBreak(0, text)
                                currentSelection = if (selection.isStartHandle) {
                                    currentSelection.copy(
                                        selectionStart = SelectionHelpers.changeOffset(start, info, following),
                                        handlesCrossed = true,
                                    )
                                } else {
                                    currentSelection.copy(
                                        selectionEnd = SelectionHelpers.changeOffset(end, info, following),
                                        handlesCrossed = false,
                                    )
                                }
                            } else if (offset == length) {
                                // At the end of the text the handle can only move back to the
                                // preceding break: a start handle stays uncrossed and an end
                                // handle becomes crossed.
                                val preceding = SelectionHelpers.findPrecedingBreak(length, text)
                                currentSelection = if (selection.isStartHandle) {
                                    currentSelection.copy(
                                        selectionStart = SelectionHelpers.changeOffset(start, info, preceding),
                                        handlesCrossed = false,
                                    )
                                } else {
                                    currentSelection.copy(
                                        selectionEnd = SelectionHelpers.changeOffset(end, info, preceding),
                                        handlesCrossed = true,
                                    )
                                }
                            } else {
                                // Inside the text the direction follows the previous crossed flag.
                                // A start handle moves back when it was not crossed and forward
                                // when it was; an end handle does the opposite.
                                val previousHandlesCrossed = selection.previousResult?.handlesCrossed == true
                                val newOffset = if (selection.isStartHandle xor previousHandlesCrossed) {
                                    SelectionHelpers.findPrecedingBreak(offset, text)
                                } else {
                                    SelectionHelpers.findFollowingBreak(offset, text)
                                }
                                currentSelection = if (selection.isStartHandle) {
                                    currentSelection.copy(
                                        selectionStart = SelectionHelpers.changeOffset(start, info, newOffset),
                                        handlesCrossed = previousHandlesCrossed,
                                    )
                                } else {
                                    currentSelection.copy(
                                        selectionEnd = SelectionHelpers.changeOffset(end, info, newOffset),
                                        handlesCrossed = previousHandlesCrossed,
                                    )
                                }
                            }
                        }
                    }
                }
                // When the dragged anchor did not move, this is the previous result unchanged.
                return currentSelection
            }
        }
    }
}
