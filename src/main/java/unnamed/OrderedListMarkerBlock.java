/*
 * Marker block built from a number range at the state's offset. The constructor appends up to
 * three range events to pos.events: a marker over the number, content up to nodeLength, and a
 * marker from nodeLength to textStartOffset. It then picks the list level from the width of the
 * number. The block takes no children, finds every token interesting and closes only when the
 * token offset is -1.
 */
package unnamed;

import kotlin.collections.builders.ListBuilder;

import org.intellij.markdown.parser.markerblocks.MarkerBlock$ClosingAction;
import org.intellij.markdown.parser.markerblocks.MarkerBlock$EventAction;

public final class OrderedListMarkerBlock extends MarkerBlockBase {

   public final MarkerType listType;

   public OrderedListMarkerBlock(org.intellij.markdown.parser.constraints.a constraints, BlockState pos, Range number, int nodeLength, int textStartOffset) {
      super(constraints, new ParserStateHolder(pos));
      MarkerType EMPTY = CharUtils.LEVEL_DEFAULT;
      constraints.getClass();
      BlockState pos_ = pos;
      int offset = pos_.offset;
      ListBuilder result = CollectionIndicesKt.newListBuilder();
      int nodeRangeStart = number.start;
      int nodeRangeEnd = number.end;
      // The marker covers the number plus one more character, shifted by offset: with offset 10,
      // start 0 and end 1 it spans 10 to 12.
      result.add(new RangeEvent(new Range(offset + nodeRangeStart, nodeRangeEnd + offset + 1, 1), HexUtils.MARKER));
      // Content is added only when the marker does not already end at nodeLength; in the example,
      // nodeLength 13 gives content 12 to 13.
      if (offset + nodeRangeEnd + 1 != nodeLength) {
         result.add(new RangeEvent(new Range(offset + nodeRangeEnd + 1, nodeLength, 1), HexUtils.CONTENT));
      }
      // The second marker spans nodeLength to textStartOffset and is skipped when the two are
      // equal.
      if (nodeLength != textStartOffset) {
         result.add(new RangeEvent(new Range(nodeLength, textStartOffset, 1), HexUtils.MARKER));
      }
      ListBuilder predicate = CollectionIndicesKt.build(result);
      predicate.getClass();
      pos_.events.addAll(predicate);
      // The inclusive width selects the level: start 0 and end 1 give 2 and LEVEL_2, and any width
      // outside 1 to 5 keeps LEVEL_DEFAULT.
      int length = nodeRangeEnd - nodeRangeStart + 1;
      switch (length) {
         case 1:
            EMPTY = CharUtils.LEVEL_1;
            break;
         case 2:
            EMPTY = CharUtils.LEVEL_2;
            break;
         case 3:
            EMPTY = CharUtils.LEVEL_3;
            break;
         case 4:
            EMPTY = CharUtils.LEVEL_4;
            break;
         case 5:
            EMPTY = CharUtils.LEVEL_5;
            break;
      }
      this.listType = EMPTY;
   }

   @Override
   public final boolean acceptsChildren() {
      return false;
   }

   @Override
   public final int nextOffset(ParserContext tokens) {
      return tokens.nextOffset();
   }

   @Override
   public final MarkerType markerType() {
      return this.listType;
   }

   @Override
   public final boolean isInteresting(ParserContext tokens) {
      return true;
   }

   @Override
   public final ClosingResult processToken(ParserContext tokens, org.intellij.markdown.parser.constraints.a constraints) {
      constraints.getClass();
      // Offset -1 returns DROP, DONE and PROPAGATE; any other token gets ClosingResult.DEFAULT.
      if (tokens.offset == -1) {
         return new ClosingResult(MarkerBlock$ClosingAction.DROP, MarkerBlock$ClosingAction.DONE, MarkerBlock$EventAction.PROPAGATE);
      }
      return ClosingResult.DEFAULT;
   }
}
