/*
 * Markdown block provider that starts a setext heading when the current line is followed by an
 * underline made only of '-' or only of '=' characters. It looks ahead one line without moving the
 * position, strips the container prefix from that line and tests the rest against the underline
 * pattern. It returns either a one-element list holding the new heading block or an empty list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public final class SetextHeadingMatcher implements BlockProvider {
    /**
     * Allows up to three leading spaces, then a run of only '-' or only '=', then trailing spaces;
     * e.g. "  ===" qualifies, but "=-=" and "    ---" do not.
     */
    public static final Regex underlineRegex = new Regex("^ {0,3}(-+|=+) *$");

    @Override
    public final boolean shouldSkip(LookaheadPosition position, org.intellij.markdown.parser.constraints.a aVar) {
        return false;
    }

    @Override
    public final List parseSetextHeader(LookaheadPosition position, ProductionCollector collector, BlockStateInfo stateInfo) {
        Object obj;
        Iterator it = stateInfo.openBlocks.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((BlockMarker) obj) instanceof ParagraphBlock) {
                break;
            }
        }
        ParagraphBlock paragraph = obj instanceof ParagraphBlock ? (ParagraphBlock) obj : null;
        EmptyList emptyList = EmptyList.b;
        // Only applies when no paragraph is already open and the constraints for the next position
        // are the same as the current ones.
        if (paragraph == null && Equality.areEqual(stateInfo.nextConstraints, stateInfo.currentConstraints)) {
            org.intellij.markdown.parser.constraints.a constraints = stateInfo.currentConstraints;
            // The position must sit exactly after the container prefix, that is, at the start of
            // the line's content.
            if (position.offsetInLine == ConstraintOps.charsEaten(constraints, position.currentLine)) {
                // Look at the following line without moving the position
                int i = position.lineIndex + 1;
                List list = (List) position.source.lines;
                String str = null;
                if (i < list.size()) {
                    str = (String) list.get(i);
                }
                // The last line has no following line, so no heading can start there.
                if (str != null) {
                    org.intellij.markdown.parser.constraints.a nextConstraints = constraints.b(position.nextLine());
                    if (ConstraintOps.extendsConstraints(nextConstraints, constraints)) {
                        CharSequence sequence = ConstraintOps.stripPrefix(nextConstraints, str);
                        if (sequence != null && underlineRegex.b(sequence)) {
                            return ListBuilders.listOf(new SetextHeadingBlock(collector, constraints));
                        }
                        return emptyList;
                    }
                }
            }
        }
        return emptyList;
    }
}
