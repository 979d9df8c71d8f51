/*
 * Markdown block whose extent is fixed at creation by an end offset. It takes no child blocks,
 * jumps straight to that offset when asked for the next position, and stays open only while the
 * position lies before it.
 */
package unnamed;

public final class IndentedBlockNode extends BlockParser {
    public final int endOffset;

    public IndentedBlockNode(org.intellij.markdown.parser.constraints.a constraints, ResultCollector parsingResultBuilder, int endOffset) {
        super(constraints, parsingResultBuilder);
        this.endOffset = endOffset;
    }

    @Override
    public final boolean acceptsChildren() {
        return false;
    }

    @Override
    public final int nextOffset(LinePosition pos) {
        // The parser is sent straight to the block's end, because nothing inside the block needs a
        // closer look.
        return this.endOffset;
    }

    @Override
    public final BlockAction process(LinePosition pos, org.intellij.markdown.parser.constraints.a currentConstraints) {
        currentConstraints.getClass();
        // With endOffset 40, a position of 39 keeps the block open, while 40 or more closes it.
        return pos.offset < this.endOffset ? BlockAction.KEEP_OPEN : BlockAction.CLOSE;
    }

    @Override
    public final ElementType nodeType() {
        return CharUtils.x;
    }

    @Override
    public final boolean isInterestingAt(LinePosition pos) {
        return true;
    }
}
