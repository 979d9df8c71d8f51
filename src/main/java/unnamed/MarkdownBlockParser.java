/*
 * Configures a markdown block parser with a fixed list of nine block providers and a ParserState
 * marker processor built from the constraints holder. b returns those nine providers plus
 * SimpleBlockProvider(3) at the end. addListItemMarker uses the last constraint character to
 * choose a block-quote, ordered-list or unordered-list element type, then appends one marked range
 * to the context's items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MarkdownBlockParser extends org.intellij.markdown.parser.a {

    public final List blockProviders;
    public final ArrayList allProviders;
    public ParserState markerProcessor;

    public MarkdownBlockParser(ProductionList context, org.intellij.markdown.parser.constraints.a productionHolder) {
        super(context, productionHolder);

        productionHolder.getClass();
        this.markerProcessor = new ParserState(productionHolder, productionHolder, this.c);
        // listOf keeps this order; blockProviders leaves out SimpleBlockProvider(3), which only
        // the combined list includes.
        this.blockProviders = CollectionIndicesKt.listOf(new BlockProvider[]{new SimpleBlockProvider(2), new SimpleBlockProvider(4), new DefaultBlockProvider(), new SetextHeadingMatcher(), new SimpleBlockProvider(1), new SimpleBlockProvider(6), new SimpleBlockProvider(0), new org.intellij.markdown.parser.markerblocks.providers.a(), new SimpleBlockProvider(5),});

        this.allProviders = CollectionUtilsKt.plus(this.blockProviders, CollectionIndicesKt.listOfSingle(new SimpleBlockProvider(3)));
    }

    @Override
    public final List b() {
        return this.allProviders;
    }

    public final void addListItemMarker(LinePosition state, ProductionList context, org.intellij.markdown.parser.constraints.a currentConstraints) {
        currentConstraints.getClass();
        // When g() returns 0, no marker is added.
        if (currentConstraints.g() == 0) {
            return;
        }
        int end = state.globalOffset;
        // globalOffset minus localOffset gives the line start, and the range end is that start
        // plus the characters the constraints consume, capped at nextLineOffset; for example,
        // start 10, 2 consumed and next line at 20 give 12.
        int min = Math.min(Outline.charsConsumed(currentConstraints, state.currentLine) + (end - state.localOffset), state.nextLineOffset());
        Character lastChar = CharSequences.lastCharOrNull(currentConstraints.b);
        ElementType elementType;
        // A '>' gives a block quote, '.' or ')' gives an ordered list, and anything else,
        // including no character at all, gives an unordered list.
        if (lastChar != null && lastChar.charValue() == '>') {
            elementType = HexUtils.BLOCK_QUOTE;
        } else if ((lastChar != null && lastChar.charValue() == '.') || (lastChar != null && lastChar.charValue() == ')')) {
            elementType = HexUtils.ORDERED_LIST;
        } else {
            elementType = HexUtils.UNORDERED_LIST;
        }
        List markers = CollectionIndicesKt.listOfSingle(new MarkedRange(new OffsetRange(end, min, 1), elementType));
        context.items.addAll(markers);
    }
}
