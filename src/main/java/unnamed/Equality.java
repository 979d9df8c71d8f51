/*
 * Gathers unrelated static helpers that share only this holder class: HTTP protocol and
 * status-line parsing, a recursive encoder that packs sorted byte strings into an int trie, font
 * metadata lookup, multi-value operations on ArrayMap, moving Compose slot-table groups between
 * writers, a composable checkbox-style row, and small comparison and packing utilities. Each
 * helper works only on its arguments. The shared helper is safeEquals, and writeTrieNodes calls
 * itself for each subtree. Instances carry only an int kind, and hashCode and toString switch on
 * it, so kind 17 gets class-name based values.
 */
package unnamed;

import android.os.Build;
import android.view.KeyEvent;
import android.window.BackEvent;

import androidx.lifecycle.Lifecycle;

import java.net.ProtocolException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import okhttp3.Protocol;

import okio.ByteString;

import org.xmlpull.v1.XmlPullParser;

public abstract class Equality {
   public static SharedInstance shared;
   /**
    * Variant selector read by hashCode and toString; only kind 17 changes their behaviour.
    */
   public final int kind;

   public Equality(int kind) {
      this.kind = kind;
   }

   /**
    * Always throws; it is reached only when a reified-type function is called directly instead of
    * being inlined.
    */
   public static void unsupportedReifiedCall() {
      throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
   }

   /**
    * Copies the four edges into an immutable Bounds, so later changes to fq do not affect the
    * result.
    */
   public static final Bounds toSnapshot(MutableBounds fq) {
      return new Bounds(fq.left, fq.top, fq.right, fq.bottom);
   }

   /**
    * Converts a platform BackEvent into BackEventInfo field by field, reordering the values for
    * the constructor.
    */
   public static final BackEventInfo fromBackEvent(BackEvent backev) {
      float touchX = backev.getTouchX();
      float touchY = backev.getTouchY();
      float progress = backev.getProgress();
      int swipeEdge = backev.getSwipeEdge();
      long frameTime;
      // getFrameTimeMillis is called only on API 36 and up; on older devices the frame time is
      // reported as 0L.
      if (Build.VERSION.SDK_INT >= 36) {
         frameTime = backev.getFrameTimeMillis();
      } else {
         frameTime = 0L;
      }

      return new BackEventInfo(swipeEdge, progress, touchX, touchY, frameTime);
   }

   /**
    * Maps tile mode ids 0 to 3 to names; any other id, including negatives, gives "Unknown".
    */
   public static String tileModeName(int id) {
      if (id == 0) {
         return "Clamp";
      } else if (id == 1) {
         return "Repeated";
      } else if (id == 2) {
         return "Mirror";
      } else {
         return id == 3 ? "Decal" : "Unknown";
      }
   }

   /**
    * Does nothing for a detached node; otherwise it passes block to the coordinator found through
    * requireCoordinator(owner, 2).y, and skips the call when that coordinator is null.
    */
   public static final void dispatchInvalidate(androidx.compose.ui.node.e owner, ComposeFunction1 block) {
      if (((ModifierNode)owner).node.isAttached) {
         androidx.compose.ui.node.m coordinator = SharedFlowKt.requireCoordinator(owner, 2).y;
         if (coordinator != null) {
            coordinator.W1(block, true);
         }
      }
   }

   /**
    * Composable that lays out a row and hands content two things: a flag telling whether the
    * formatted text contains "[x]", and a modifier with 4 units of end padding. It follows the
    * Compose calling convention: $$changed carries change bits the caller already knows, $$default
    * marks parameters left at their defaults, and the restart group lets the runtime re-run the
    * function with the same arguments.
    */
   public static final void bracketedText(String string, TextValue textValue, TextStyleSpec textStyleSpec, ComposeFunction3 content, ComposeScope $composer, int $$changed, int $$default) {
      // getClass calls act as null checks, throwing NullPointerException before any group is
      // started.
      string.getClass();
      textValue.getClass();
      textStyleSpec.getClass();
      $composer.startRestartGroup(-738035122);
      // Builds the dirty mask by giving each parameter its own bit field, set to a "changed" value
      // (4, 32, 256) or a "same" value (2, 16, 128) from the composer's comparison, then merging
      // in the caller's $$changed bits.
      int $dirty = ($composer.changed(string) ? 4 : 2) | $$changed | ($composer.changed(textValue) ? 32 : 16) | ($composer.changed(textStyleSpec) ? 256 : 128);
      // Bit 8 of $$default means content was not supplied, so a default lambda is built later
      // inside the executed branch.
      int contentDefaulted = $$default & 8;
      ComposeFunction3 contentSlot;
      if (contentDefaulted != 0) {
         $dirty |= 3072;
         contentSlot = content;
      } else if (($$changed & 3072) == 0) {
         contentSlot = content;
         $dirty |= $composer.changedInstance(content) ? 2048 : 1024;
      } else {
         contentSlot = content;
      }

      // The body runs when the masked dirty bits differ from 1170, meaning some tracked parameter
      // changed; otherwise skipToGroupEnd keeps the previous output.
      if ($composer.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
         if (contentDefaulted != 0) {
            // The default content is a composable lambda over textStyleSpec, and it is created
            // only inside the executed branch.
            contentSlot = SharedFlowKt.composableLambda(-565052515, new ContentLambda(3, textStyleSpec), $composer);
         }

         // checked is true when the text produced by CharUtils.format contains the substring
         // "[x]".
         boolean checked = TextSearch.contains(CharUtils.format(textValue, string), "[x]", false);
         MeasurePolicy measurePolicy = RowMeasure.rowMeasurePolicy(ColorUtils.defaultArrangement, WindowBoundsProvider.StartBias, $composer, 0);
         // Hash of the current compound key, stored on the node and compared again on later
         // recompositions.
         int hasher = Long.hashCode($composer.compoundKeyHash);
         ComponentActivity2 locals = $composer.currentLocals();
         ModifierFactory modifier = ModifierFactory.INSTANCE;
         Modifier materialized = androidx.compose.ui.b.c($composer, modifier);
         UiNode.Companion.getClass();
         ComposeFunction0 factory = androidx.compose.ui.node.c.b;
         // A fresh composition creates the layout node with factory; on recomposition the existing
         // node is reused.
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         kotlin.collections.a.R(androidx.compose.ui.node.c.f, $composer, measurePolicy);
         kotlin.collections.a.R(androidx.compose.ui.node.c.e, $composer, locals);
         ComposeFunction2 setKeyHash = androidx.compose.ui.node.c.g;
         // The key-hash setter is applied only on insertion or when the remembered hash differs,
         // which avoids redundant node updates.
         if ($composer.inserting || !safeEquals($composer.rememberedValue(), hasher)) {
            $composer.updateRememberedValue(hasher);
            $composer.apply(setKeyHash, hasher);
         }

         kotlin.collections.a.R(androidx.compose.ui.node.c.d, $composer, materialized);
         contentSlot.invoke(checked, Padding.padding(modifier, 0.0F, 0.0F, 4.0F, 0.0F, 11), $composer, $dirty >> 3 & 896 | 48);
         $composer.end(true);
      } else {
         $composer.skipToGroupEnd();
      }

      // When the group can restart, the scope stores an object that calls bracketedText again with
      // the resolved contentSlot, so a defaulted lambda is reused rather than rebuilt.
      ComposeScope2 scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new BracketedTextRestart(string, textValue, textStyleSpec, contentSlot, $$changed, $$default);
      }
   }

   /**
    * Packs the raw IEEE bits of x into the high 32 bits and y into the low 32 bits; the mask stops
    * y's sign extension from overwriting x. Example: x = 1.0f (0x3F800000) and y = -0.0f
    * (0x80000000) give 0x3F80000080000000.
    */
   public static final long packFloats(float x, float y) {
      return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
   }

   /**
    * Stores value under key, turning the entry into a ValueSet when a different value is already
    * there. findInsertIndex returns the existing slot when the key is present and the complement
    * of the free slot when it is absent. Example: -4 means absent, and ~(-4) = 3 is the slot to
    * fill.
    */
   public static final void putOrMerge(ArrayMap $this$putOrMerge, Object key, Object value) {
      int index = $this$putOrMerge.findInsertIndex(key);
      boolean absent;
      if (index < 0) {
         absent = true;
      } else {
         absent = false;
      }

      Object existing;
      if (absent) {
         existing = null;
      } else {
         existing = $this$putOrMerge.values[index];
      }

      // Merge rules: an existing ValueSet absorbs the value, a different single value is upgraded
      // to a two-element set, and the identical object (compared by reference) is left as it is.
      if (existing != null) {
         if (existing instanceof ValueSet) {
            ((ValueSet)existing).add(value);
            value = existing;
         } else if (existing != value) {
            ValueSet set = new ValueSet();
            set.add(existing);
            set.add(value);
            value = set;
         } else {
            value = existing;
         }
      }

      int slot;
      if (absent) {
         slot = ~index;
         $this$putOrMerge.keys[slot] = key;
         $this$putOrMerge.values[slot] = value;
      } else {
         $this$putOrMerge.values[index] = value;
      }

   }

   /**
    * Null-aware equality: two nulls are equal, null against non-null is not, and otherwise
    * a.equals(b) decides.
    */
   public static boolean safeEquals(Object a, Object b) {
      boolean equal;
      if (a == null) {
         equal = b == null ? true : false;
      } else {
         equal = a.equals(b);
      }

      return equal;
   }

   /**
    * Looks up the saved-state controller stored on the view model under a fixed tag and, if it is
    * present and not yet attached, attaches it to owner and lifecycle. Restore is scheduled at
    * once when the lifecycle is INITIALIZED or at least STARTED; in the states between, the work
    * is left to a RecreateObserver.
    */
   public static final void attachViewModelLifecycle(ViewModelBase $this$attachViewModelLifecycle, StateRegistry owner, ObservableLifecycle lifecycle) {
      owner.getClass();
      lifecycle.getClass();
      // A missing tag means there is nothing to attach, so the method returns without doing
      // anything.
      Object tag = $this$attachViewModelLifecycle.getTag("androidx.lifecycle.savedstate.vm.tag");
      if (tag != null) {
         SavedStateController handle = (SavedStateController)tag;
         if (!handle.attached) {
            handle.attachToLifecycle(owner, lifecycle);
            Lifecycle.State currentState = lifecycle.state;
            if (currentState != Lifecycle.State.INITIALIZED && currentState.compareTo(Lifecycle.State.STARTED) < 0) {
               lifecycle.addObserver(new RecreateObserver(owner, lifecycle));
            } else {
               owner.scheduleRestore();
            }

         }
      }
   }

   /**
    * Recursively encodes byteStrings[start, end) as a trie of 32-bit ints appended to buffer.
    * byteStringOffset is the number of leading bytes already consumed by ancestor nodes, and
    * leftChildFlag is buffer's int position in the final output, so every child offset is
    * absolute. Equal bytes at an offset must be adjacent, as in a sorted list. A select node holds
    * the choice count, the value, the sorted first bytes, then one entry per choice. A scan node
    * holds the negated prefix length, the value, the prefix bytes, then one entry. Each entry is a
    * leaf index from indexes or a negated child offset.
    */
   public static void writeTrieNodes(long leftChildFlag, Buffer2 buffer, int byteStringOffset, ArrayList byteStrings, int start, int end, ArrayList indexes) {
      // Requires a non-empty range and every string at least byteStringOffset bytes long; failures
      // are reported through Logger, and the return runs only if that call returns.
      if (start >= end) {
         Logger.throwIllegalArgumentMessage("Failed requirement.");
         return;
      }

      for(int index = start; index < end; ++index) {
         if (((ByteString)byteStrings.get(index)).size() < byteStringOffset) {
            Logger.throwIllegalArgumentMessage("Failed requirement.");
            return;
         }
      }

      ByteString from = (ByteString)byteStrings.get(start);
      ByteString to = (ByteString)byteStrings.get(end - 1);
      int trieValue = -1;
      // A string that ends exactly at this offset becomes the node's value and leaves the range,
      // so the remaining strings start at start + 1; a value of -1 means no string ends here.
      if (byteStringOffset == from.size()) {
         trieValue = ((Number)indexes.get(start)).intValue();
         ++start;
         from = (ByteString)byteStrings.get(start);
      }

      // If the first and last strings differ at this byte, the range splits into a select node;
      // otherwise all strings share that byte and a scan node is written.
      if (((ByteString)from).getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
         // Counts distinct bytes at the offset by counting changes between neighbouring strings.
         // Example: the bytes a, a, b, c give 3.
         int selectChoiceCount = 1;
         int i = start + 1;

         while(i < end) {
            if (((ByteString)byteStrings.get(i - 1)).getByte(byteStringOffset) != ((ByteString)byteStrings.get(i)).getByte(byteStringOffset)) {
               ++selectChoiceCount;
            }

            ++i;
         }

         // Absolute int position where children will start: ints already in buffer, plus this
         // node's base, plus 2 header ints and 2 ints per choice (one byte and one entry).
         // Example: an empty buffer, base 0 and 3 choices give 8.
         long childNodesLengthIndex = buffer.size / (long)4 + leftChildFlag + (long)2 + (long)(selectChoiceCount * 2);
         buffer.writeInt(selectChoiceCount);
         buffer.writeInt(trieValue);

         for(int j = start; j < end; ++j) {
            byte rangeByte = ((ByteString)byteStrings.get(j)).getByte(byteStringOffset);
            if (j == start || rangeByte != ((ByteString)byteStrings.get(j - 1)).getByte(byteStringOffset)) {
               // & 0xff writes bytes as 0 to 255, so bytes of 128 and above do not become negative
               // ints.
               buffer.writeInt(rangeByte & 0xff);
            }
         }

         // Children are built in a separate buffer so their offsets can be computed while this
         // node's entries are still being written; the buffer is appended after those entries.
         Buffer2 childNodes = new Buffer2();

         int rangeEnd;
         for(int rangeStart = start; rangeStart < end; rangeStart = rangeEnd) {
            byte rangeByte = ((ByteString)byteStrings.get(rangeStart)).getByte(byteStringOffset);
            rangeEnd = rangeStart + 1;

            while(rangeEnd < end) {
               if (rangeByte != ((ByteString)byteStrings.get(rangeEnd)).getByte(byteStringOffset)) {
                  break;
               }

               ++rangeEnd;
            }

            // A run of one string that ends right after this byte becomes a leaf and its index is
            // written directly; any other run gets a child subtree encoded at the next offset.
            if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == ((ByteString)byteStrings.get(rangeStart)).size()) {
               buffer.writeInt(((Number)indexes.get(rangeStart)).intValue());
            } else {
               // The entry is the child's absolute int position (children written so far plus
               // childNodesLengthIndex), negated. Example: with childNodesLengthIndex 8 and 12
               // bytes of earlier children, -(3 + 8) = -11 is written.
               buffer.writeInt((int)(childNodes.size / (long)4 + childNodesLengthIndex) * -1);
               writeTrieNodes(childNodesLengthIndex, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes);
            }
         }

         buffer.write(childNodes);
      } else {
         // Counts the bytes all strings share from the offset; comparing only the first and last
         // works because equal bytes are adjacent.
         int min = Math.min(((ByteString)from).size(), to.size());
         int scanByteCount = 0;
         int i = byteStringOffset;

         while(i < min && ((ByteString)from).getByte(i) == to.getByte(i)) {
            ++scanByteCount;
            ++i;
         }

         // Children follow the 2 header ints, the scanByteCount prefix ints and 1 entry int.
         // Example: an empty buffer, base 0 and a 3-byte prefix give 6.
         long childNodesLengthIndex = buffer.size / (long)4 + leftChildFlag + (long)2 + (long)scanByteCount + (long)1;
         // Writing the prefix length negated separates a scan node from a select node, whose first
         // int is a positive count.
         buffer.writeInt(-scanByteCount);
         buffer.writeInt(trieValue);
         int prefixEnd = byteStringOffset + scanByteCount;

         for(int j = byteStringOffset; j < prefixEnd; ++j) {
            buffer.writeInt(((ByteString)from).getByte(j) & 0xff);
         }

         // With one string left, the prefix must reach the end of that string and its index
         // becomes the leaf entry; a longer string fails the check.
         if (start + 1 == end) {
            if (prefixEnd == ((ByteString)byteStrings.get(start)).size()) {
               buffer.writeInt(((Number)indexes.get(start)).intValue());
            } else {
               Logger.throwIllegalStateMessage("Check failed.");
            }
         } else {
            // Several strings remain, so the single entry points to one child that resumes at
            // prefixEnd; childNodes is still empty here, so the entry is just
            // -childNodesLengthIndex.
            Buffer2 childNodes = new Buffer2();
            buffer.writeInt((int)(childNodes.size / (long)4 + childNodesLengthIndex) * -1);
            writeTrieNodes(childNodesLengthIndex, childNodes, prefixEnd, byteStrings, start, end, indexes);
            buffer.write(childNodes);
         }
      }

   }

   /**
    * Three-way comparison that returns -1, 0 or 1 without subtracting, so extreme values such as
    * Integer.MIN_VALUE against 1 cannot overflow.
    */
   public static int compareInts(int a, int b) {
      int result;
      if (a < b) {
         result = -1;
      } else if (a == b) {
         result = 0;
      } else {
         result = 1;
      }

      return result;
   }

   /**
    * Same three-way comparison as compareInts for long values, also free of subtraction overflow.
    */
   public static int compareLongs(long a, long b) {
      int result;
      if (a < b) {
         result = -1;
      } else if (a == b) {
         result = 0;
      } else {
         result = 1;
      }

      return result;
   }

   public static ArrayMap newEmptyMap() {
      long[] metadata = ScatterMapDefaults.EMPTY_METADATA;
      return new ArrayMap();
   }

   /**
    * Maps a protocol identifier to an okhttp Protocol by exact, case-sensitive match, with "h2"
    * and "h2_prior_knowledge" kept distinct. Any other string is reported through Logger as an
    * IOException, and null is returned only if that call returns.
    */
   public static Protocol parseProtocol(String string) {
      if (string.equals("http/1.0")) {
         return Protocol.HTTP_1_0;
      } else if (string.equals("http/1.1")) {
         return Protocol.HTTP_1_1;
      } else if (string.equals("h2_prior_knowledge")) {
         return Protocol.H2_PRIOR_KNOWLEDGE;
      } else if (string.equals("h2")) {
         return Protocol.HTTP_2;
      } else if (string.equals("spdy/3.1")) {
         return Protocol.SPDY_3;
      } else if (string.equals("quic")) {
         return Protocol.QUIC;
      } else {
         Logger.throwIOExceptionMessage("Unexpected protocol: ".concat(string));
         return null;
      }
   }

   /**
    * The key code, moved into the high bits by shiftIntToHighBits, serves as the key identifier.
    */
   public static final long toKeyId(KeyEvent keyEvent) {
      return ComposeXposedHelpers.shiftIntToHighBits(keyEvent.getKeyCode());
   }

   /**
    * Maps the platform action: ACTION_DOWN (0) gives 2, ACTION_UP (1) gives 1, and any other
    * action gives 0.
    */
   public static final int keyActionType(KeyEvent keyEvent) {
      int action = keyEvent.getAction();
      int type;
      if (action != 0) {
         if (action != 1) {
            type = 0;
            return type;
         }

         type = 1;
      } else {
         type = 2;
      }

      return type;
   }

   /**
    * Only attributes in the Android resource namespace count, and a present attribute with an
    * empty value still returns true.
    */
   public static boolean hasAndroidAttribute(XmlPullParser parser, String name) {
      return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
   }

   /**
    * Combines three hashes with the usual 31 multiplier: the root name together with the
    * annotatedText array, the ordered child names, and the ordered child kinds. Children are
    * visited from index 0 upward because count - remaining starts at 0. A null child name or kind
    * contributes 0, but a null root name throws.
    */
   public static final int computeTreeHash(AnnotatedTextSource root, AnnotatedTextSource[] annotatedText) {
      annotatedText.getClass();
      int rootHash = root.getName().hashCode() * 31 + Arrays.hashCode(annotatedText);
      int remaining = root.getElementCount();
      int namesHash = 1;

      while(remaining > 0) {
         int count = root.getElementCount();
         AnnotatedTextSource child = root.getElement(count - remaining);
         --remaining;
         String childName = child.getName();
         namesHash = namesHash * 31 + (childName != null ? childName.hashCode() : 0);
      }

      remaining = root.getElementCount();
      int result = 1;

      while(remaining > 0) {
         int count = root.getElementCount();
         Equality attribute = root.getElement(count - remaining).getKind();
         --remaining;
         result = result * 31 + (attribute != null ? attribute.hashCode() : 0);
      }

      return (rootHash * 31 + namesHash) * 31 + result;
   }

   public static final void requestRemeasure(androidx.compose.ui.node.e owner) {
      SharedFlowKt.requireCoordinator(owner, 2).E1();
   }

   public static final void dispatchPendingChanges(androidx.compose.ui.node.e owner) {
      SharedFlowKt.requireLayoutNode(owner).F();
   }

   /**
    * True when the first corner's two 32-bit halves are equal and the other three corners hold the
    * same packed value.
    */
   public static final boolean isUniformColor(RoundRect $this$isUniformColor) {
      long radius = $this$isUniformColor.firstCorner;
      return radius >>> 32 == (radius & 4294967295L) && radius == $this$isUniformColor.secondCorner && radius == $this$isUniformColor.thirdCorner && radius == $this$isUniformColor.fourthCorner;
   }

   /**
    * Interpolates each shadow property on its own: the color through lerpColor, the offset through
    * E, and the blur radius through lerpFloat. fraction is passed on without clamping.
    */
   public static final ShadowStyle lerpValues(ShadowStyle start, ShadowStyle stop, float fraction) {
      Object companion = ShadowStyle.Companion;
      long color = ColorUtils.lerpColor(fraction, start.color, stop.color);
      long offset = kotlin.collections.a.E(fraction, start.offset, stop.offset);
      float blurRadius = TextRangeCoercer.lerpFloat(start.blurRadius, stop.blurRadius, fraction);
      return new ShadowStyle(blurRadius, color, offset);
   }

   /**
    * Wraps onDraw in a DrawBlock and checks that factory is a one-argument function before
    * building the element.
    */
   public static final DrawModifierElement createDrawModifier(ComposeFunction2 onDraw, ComposeFunction1 factory) {
      DrawBlock drawBlock = new DrawBlock(onDraw, 0, (byte)0);
      ColorUtils.checkFunctionArity(1, factory);
      return new DrawModifierElement(1, drawBlock, factory);
   }

   /**
    * Moves the group at replacedGroup, with its descendants, slots and anchors, from this writer
    * into to at to's current position, and returns the anchors it moved. Order: open room in to,
    * move this writer's gaps past the source range, copy the 5-int group records and the slots,
    * rewrite parent links and data anchors for the new location, transfer the anchors, then
    * optionally remove the source.
    */
   public static List moveGroupSlots(SlotWriter $this$moveGroupSlots, int replacedGroup, SlotWriter to, boolean updateFromCursor, boolean updateToCursor, boolean removeSourceGroup) {
      int groupsSize = $this$moveGroupSlots.groupSize(replacedGroup);
      int groupEnd = replacedGroup + groupsSize;
      int sourceSlotsStart = $this$moveGroupSlots.dataIndex(replacedGroup);
      int sourceSlotsEnd = $this$moveGroupSlots.dataIndex(groupEnd);
      int slotsSize = sourceSlotsEnd - sourceSlotsStart;
      // The source group's mark bits are read before anything moves, because they decide at the
      // end whether to's parent is updated.
      boolean sourceHasMarks = replacedGroup >= 0 && ($this$moveGroupSlots.groups[$this$moveGroupSlots.groupIndexToAddress(replacedGroup) * 5 + 1] & 0xc000000) != 0;
      // Room must exist in to before copying; both insert calls open space at to's current group
      // and slot.
      to.insertGroups(groupsSize);
      to.insertSlots(slotsSize, to.currentGroup);
      // Moving the gaps beyond groupEnd and sourceSlotsEnd makes the source groups and slots one
      // contiguous run, so a single copy of each is enough.
      if ($this$moveGroupSlots.groupGapStart < groupEnd) {
         $this$moveGroupSlots.moveGroupGapTo(groupEnd);
      }

      if ($this$moveGroupSlots.slotsGapStart < sourceSlotsEnd) {
         $this$moveGroupSlots.moveSlotGapTo(sourceSlotsEnd, groupEnd);
      }

      int[] groups = to.groups;
      int destStart = to.currentGroup;
      int[] sourceGroups = $this$moveGroupSlots.groups;
      int destAddress = destStart * 5;
      ArrayCopy.copyInto(destAddress, replacedGroup * 5, groupEnd * 5, sourceGroups, groups);
      Object[] slots = to.slots;
      int currentSlot = to.currentSlot;
      System.arraycopy($this$moveGroupSlots.slots, sourceSlotsStart, slots, currentSlot, slotsSize);
      int parent = to.parent;
      // Only the top moved group's parent is set to to.parent; descendants are shifted by
      // parentDelta in the loop below.
      groups[destAddress + 2] = parent;
      int parentDelta = destStart - replacedGroup;
      int destEnd = destStart + groupsSize;
      // dataIndexDelta turns data indexes from the copied records into positions relative to where
      // the slots landed in to.
      int dataIndexDelta = currentSlot - to.dataIndexOf(groups, destStart);
      int slotsGapOwner = to.slotsGapOwner;
      int slotsGapLen = to.slotsGapLen;
      int slotsCapacity = slots.length;

      for(int groupIndex = destStart; groupIndex < destEnd; ++groupIndex) {
         if (groupIndex != destStart) {
            groups[groupIndex * 5 + 2] += parentDelta;
         }

         int dataIndex = to.dataIndexOf(groups, groupIndex) + dataIndexDelta;
         int gapStart;
         // gapStart passed to dataIndexToDataAnchor is 0 for groups beyond slotsGapOwner and
         // to.slotsGapStart for the others.
         if (slotsGapOwner < groupIndex) {
            gapStart = 0;
         } else {
            gapStart = to.slotsGapStart;
         }

         groups[groupIndex * 5 + 4] = SlotWriter.dataIndexToDataAnchor(dataIndex, gapStart, slotsGapLen, slotsCapacity);
         // slotsGapOwner moves forward while it equals the group being fixed, so after the loop it
         // lies past the inserted groups that owned the gap.
         if (groupIndex == slotsGapOwner) {
            ++slotsGapOwner;
         }
      }

      to.slotsGapOwner = slotsGapOwner;
      // locationOf gives the index range of anchors that fall inside the moved groups. Those
      // anchors are shifted by parentDelta, inserted into to at its current group, and then
      // cleared from the source list.
      int anchorsStart = AnchorSearch.locationOf($this$moveGroupSlots.anchors, replacedGroup, $this$moveGroupSlots.size());
      int anchorsEnd = AnchorSearch.locationOf($this$moveGroupSlots.anchors, groupEnd, $this$moveGroupSlots.size());
      List movedAnchors;
      if (anchorsStart < anchorsEnd) {
         ArrayList sourceAnchors = $this$moveGroupSlots.anchors;
         ArrayList anchorsCopy = new ArrayList<>(anchorsEnd - anchorsStart);
         movedAnchors = anchorsCopy;

         for(int index = anchorsStart; index < anchorsEnd; ++index) {
            Anchor anchor = (Anchor)sourceAnchors.get(index);
            anchor.location += parentDelta;
            anchorsCopy.add(anchor);
         }

         int insertIndex = AnchorSearch.locationOf(to.anchors, to.currentGroup, to.size());
         to.anchors.addAll(insertIndex, movedAnchors);
         sourceAnchors.subList(anchorsStart, anchorsEnd).clear();
      } else {
         movedAnchors = EmptyList.INSTANCE;
      }

      if (!movedAnchors.isEmpty()) {
         HashMap sourceInformation = $this$moveGroupSlots.sourceInformationMap;
         HashMap targetInformation = to.sourceInformationMap;
         if (sourceInformation != null && targetInformation != null) {
            int size = movedAnchors.size();

            for(int index = 0; index < size; ++index) {
               GroupSourceInfo info = (GroupSourceInfo)sourceInformation.get((Anchor)movedAnchors.get(index));
            }
         }
      }

      int previousParent = to.parent;
      to.fixParentAnchorsFor(parent);
      int sourceParent = $this$moveGroupSlots.parentOf($this$moveGroupSlots.groups, replacedGroup);
      boolean anchorsRemoved;
      // Source removal is skipped when removeSourceGroup is false. With updateFromCursor, the
      // cursor enters the parent and the group, removes the group with removeGroup, then leaves
      // both; otherwise groups and slots are removed directly by index.
      if (!removeSourceGroup) {
         anchorsRemoved = false;
      } else if (updateFromCursor) {
         boolean hasParent = sourceParent >= 0;
         if (hasParent) {
            $this$moveGroupSlots.startGroup();
            $this$moveGroupSlots.advanceBy(sourceParent - $this$moveGroupSlots.currentGroup);
            $this$moveGroupSlots.startGroup();
         }

         $this$moveGroupSlots.advanceBy(replacedGroup - $this$moveGroupSlots.currentGroup);
         anchorsRemoved = $this$moveGroupSlots.removeGroup();
         if (hasParent) {
            $this$moveGroupSlots.skipToGroupEnd();
            $this$moveGroupSlots.endGroup();
            $this$moveGroupSlots.skipToGroupEnd();
            $this$moveGroupSlots.endGroup();
         }
      } else {
         anchorsRemoved = $this$moveGroupSlots.removeGroups(replacedGroup, groupsSize);
         $this$moveGroupSlots.removeSlots(sourceSlotsStart, slotsSize, replacedGroup - 1);
      }

      // The anchors were already taken out, so a removal that still finds some is reported as an
      // error.
      if (anchorsRemoved) {
         RuntimeChecks.reportError("Unexpectedly removed anchors");
      }

      int nodeCount = to.nodeCount;
      int groupInfo = groups[destAddress + 1];
      // Adds the moved group to to's node count: 1 when bit 0x40000000 of its info is set,
      // otherwise the value in the low bits selected by 0x3ffffff.
      to.nodeCount = nodeCount + ((0x40000000 & groupInfo) != 0 ? 1 : groupInfo & 0x3ffffff);
      // With updateToCursor, to's cursor moves past the inserted groups and slots.
      if (updateToCursor) {
         to.currentGroup = destEnd;
         to.currentSlot = currentSlot + slotsSize;
      }

      if (sourceHasMarks) {
         to.updateContainsMark(parent);
      }

      return movedAnchors;
   }

   /**
    * Accepts "HTTP/1.0" and "HTTP/1.1" status lines and "ICY" lines, where the three-digit code
    * starts at index 9 or 4; any other shape throws ProtocolException. Example: "HTTP/1.1 200 OK"
    * gives HTTP_1_1, 200 and "OK", while "ICY 200" gives HTTP_1_0, 200 and an empty message.
    */
   public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
      boolean isHttp = StringHelpers.startsWith(statusLine, "HTTP/1.", false);
      Protocol protocol = Protocol.HTTP_1_0;
      int codeStart;
      if (isHttp) {
         codeStart = 9;
         // Index 8 must be a space (32), directly after the one-digit minor version at index 7.
         if (statusLine.length() < 9 || statusLine.charAt(8) != 32) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
         }

         // Minor version 0 keeps HTTP_1_0, 1 switches to HTTP_1_1, and any other digit is
         // rejected.
         int httpMinorVersion = statusLine.charAt(7) - '0';
         if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
               throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }

            protocol = Protocol.HTTP_1_1;
         }
      } else {
         if (!StringHelpers.startsWith(statusLine, "ICY ", false)) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
         }

         codeStart = 4;
      }

      int codeEnd = codeStart + 3;
      if (statusLine.length() < codeEnd) {
         throw new ProtocolException("Unexpected status line: ".concat(statusLine));
      }

      int code;
      try {
         // Exactly three characters are parsed, and text that is not a number becomes a
         // ProtocolException.
         code = Integer.parseInt(statusLine.substring(codeStart, codeEnd));
      } catch (NumberFormatException e) {
         throw new ProtocolException("Unexpected status line: ".concat(statusLine));
      }

      String message;
      if (statusLine.length() > codeEnd) {
         // Text after the code must follow a space; the message is everything after that space.
         if (statusLine.charAt(codeEnd) != 32) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
         }

         message = statusLine.substring(codeStart + 4);
      } else {
         message = "";
      }

      return new StatusLine(protocol, code, message, 8);
   }

   /**
    * Tries a backward run and then a forward run from the cursor. If both succeed, it joins their
    * tokens and ranges and adds a RangeToken from startOffset to the forward end, tagged
    * BOTH_SIDES. Otherwise it falls back to a forward-only scan, tagged FORWARD_ONLY, and returns
    * null when that scan also fails.
    */
   public static MatchResult resolveBoundaryTo(CharCursor $this$resolveBoundaryTo) {
      TokenKind separator = HexUtils.SEPARATOR;
      $this$resolveBoundaryTo.getClass();
      int startOffset = $this$resolveBoundaryTo.offset;
      MatchResult backward = TextRangeCoercer.scanBackwardRun($this$resolveBoundaryTo);
      MatchResult result;
      if (backward != null) {
         CharCursor next = backward.cursor.previous();
         // A SEPARATOR just before the backward result is stepped over before the forward scan
         // starts.
         MatchResult forward = TextRangeCoercer.scanForwardRun(safeEquals(next.kind(), separator) ? next.previous() : next);
         if (forward != null) {
            CharCursor end = forward.cursor;
            result = new MatchResult(end, CollectionUtilsKt.append(CollectionUtilsKt.concat(backward.tokens, forward.tokens), new RangeToken(new IntRangeStep(startOffset, end.offset + 1, 1), CharUtils.BOTH_SIDES)), CollectionUtilsKt.concat(backward.ranges, (Iterable)forward.ranges));
         } else {
            result = null;
         }
      } else {
         result = null;
      }

      if (result == null) {
         MatchResult forward = TextRangeCoercer.scanForwardRun($this$resolveBoundaryTo);
         if (forward == null) {
            return null;
         }

         CharCursor end = forward.cursor;
         CharCursor next = end.previous();
         if (safeEquals(next.kind(), separator)) {
            next = next.previous();
         }

         // When the token before the end has kind LEADING and secondary kind TRAILING, the match
         // is cut back to the token before it.
         if (safeEquals(next.kind(), HexUtils.LEADING) && safeEquals(next.secondaryKind(), HexUtils.TRAILING)) {
            end = next.previous();
         }

         // The range runs from startOffset through end.offset inclusive, hence the + 1 on the
         // exclusive bound with step 1.
         return new MatchResult(end, CollectionUtilsKt.append(forward.tokens, new RangeToken(new IntRangeStep(startOffset, end.offset + 1, 1), CharUtils.FORWARD_ONLY)), forward.ranges);
      }

      return result;
   }

   /**
    * Walks the font's big-endian table directory to find the meta table, then searches its data
    * maps for an "Emji" or "emji" entry and returns a MetadataTable positioned on the
    * little-endian flatbuffer root inside it. Work is done on a duplicate, so the caller's buffer
    * keeps its own position and byte order.
    */
   public static MetadataTable readFontMetadata(MappedByteBuffer buffer) {
      ByteBuffer metadataBuffer = buffer.duplicate();
      metadataBuffer.order(ByteOrder.BIG_ENDIAN);
      ((Buffer)metadataBuffer).position(metadataBuffer.position() + 4);
      int tableCount = metadataBuffer.getShort() & '\uffff';
      if (tableCount > 100) {
         Logger.throwIOExceptionMessage("Cannot read metadata.");
         return null;
      }

      ((Buffer)metadataBuffer).position(metadataBuffer.position() + 6);

      long metaOffset = -1L;
      for(int i = 0; i < tableCount; ++i) {
         int tag = metadataBuffer.getInt();
         ((Buffer)metadataBuffer).position(metadataBuffer.position() + 4);
         long tableOffset = (long)metadataBuffer.getInt() & 4294967295L;
         ((Buffer)metadataBuffer).position(metadataBuffer.position() + 4);
         // 'meta' table tag
         if (1835365473 == tag) {
            metaOffset = tableOffset;
            break;
         }
      }

      if (metaOffset == -1L) {
         Logger.throwIOExceptionMessage("Cannot read metadata.");
         return null;
      } else {
         // skip is relative because position() has already moved past the records read so far.
         int skip = (int)(metaOffset - (long)metadataBuffer.position());
         ((Buffer)metadataBuffer).position(metadataBuffer.position() + skip);
         ((Buffer)metadataBuffer).position(metadataBuffer.position() + 12);
         long mapCount = (long)metadataBuffer.getInt() & 4294967295L;

         for(int i = 0; (long)i < mapCount; ++i) {
            // Each data map record is a tag, an offset from the start of the meta table, and a
            // length that is read and ignored.
            int mapTag = metadataBuffer.getInt();
            long dataOffset = (long)metadataBuffer.getInt() & 4294967295L;
            metadataBuffer.getInt();
            // 'Emji' or 'emji' data map tag
            if (1164798569 == mapTag || 1701669481 == mapTag) {
               ((Buffer)metadataBuffer).position((int)(dataOffset + metaOffset));
               MetadataTable metadata = new MetadataTable();
               // The map data is a little-endian flatbuffer: the first int is the offset to the
               // root table, and the vtable lies at the root position minus the signed int stored
               // there.
               metadataBuffer.order(ByteOrder.LITTLE_ENDIAN);
               int rootOffset = metadataBuffer.getInt(metadataBuffer.position());
               int tablePosition = metadataBuffer.position() + rootOffset;
               metadata.bb = metadataBuffer;
               metadata.bbPos = tablePosition;
               int vtableStart = metadata.vtableStart = tablePosition - metadataBuffer.getInt(tablePosition);
               metadata.vtableSize = ((ByteBuffer)metadata.bb).getShort(vtableStart);
               return metadata;
            }
         }

         Logger.throwIOExceptionMessage("Cannot read metadata.");
         return null;
      }
   }

   /**
    * Removes one value from key's entry: from a ValueSet, dropping the key once the set is empty,
    * or the whole entry when the single value equals value. Unlike putOrMerge, a single value is
    * matched with equals. A missing key returns false.
    */
   public static final boolean removeValue(ArrayMap $this$removeValue, Object key, Object value) {
      Object existing = $this$removeValue.get(key);
      if (existing == null) {
         return false;
      } else {
         boolean removed;
         if (existing instanceof ValueSet) {
            ValueSet set = (ValueSet)existing;
            removed = set.remove(value);
            if (removed && set.isEmpty()) {
               $this$removeValue.remove(key);
            }
         } else if (existing.equals(value)) {
            $this$removeValue.remove(key);
            removed = true;
         } else {
            removed = false;
         }

         return removed;
      }
   }

   /**
    * Removes value from every entry by scanning the map's metadata one long, covering 8 slots, at
    * a time, visiting only slots whose metadata byte is below 128. An entry holding value
    * directly, by reference, is removed, while a ValueSet drops value and is removed once it is
    * empty.
    */
   public static final void removeAllValues(ArrayMap $this$removeAllValues, Object value) {
      long[] metadata = $this$removeAllValues.metadata;
      int lastIndex = metadata.length - 2;
      if (lastIndex >= 0) {
         int groupIndex = 0;

         while(true) {
            long slot = metadata[groupIndex];
            // Groups in which this masked test equals the mask are skipped without visiting their
            // 8 bytes.
            if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L) {
               // bitCount is 8 for every group before the last and 7 for the last, because
               // ~(groupIndex - lastIndex) >>> 31 is 1 only when groupIndex equals lastIndex.
               int bitCount = 8 - (~(groupIndex - lastIndex) >>> 31);
               int bitIndex = 0;

               while(bitIndex < bitCount) {
                  if ((255L & slot) < (long)128) {
                     // Each group covers 8 slots, so the slot index is groupIndex * 8 + bitIndex.
                     int index = (groupIndex << 3) + bitIndex;
                     Object key = $this$removeAllValues.keys[index];
                     Object v = $this$removeAllValues.values[index];
                     boolean remove;
                     if (v instanceof ValueSet) {
                        ValueSet set = (ValueSet)v;
                        set.remove(value);
                        remove = set.isEmpty();
                     } else {
                        remove = v == value;
                     }

                     if (remove) {
                        $this$removeAllValues.removeValueAt(index);
                     }
                  }

                  slot >>= 8;
                  ++bitIndex;
               }

               // A partial group can only be the last one, so the scan ends there.
               if (bitCount != 8) {
                  break;
               }
            }

            if (groupIndex == lastIndex) {
               break;
            }

            ++groupIndex;
         }

      }
   }

   /**
    * Drops every frame up to and including the last frame whose class is className, so the trace
    * starts just below it. If no frame matches, skipUntil stays -1 and the full trace is kept.
    */
   public static void trimStackTrace(RuntimeException rawException, String className) {
      StackTraceElement[] stackTrace = rawException.getStackTrace();
      int length = stackTrace.length;
      int i = 0;

      int skipUntil;
      for(skipUntil = -1; i < length; ++i) {
         if (className.equals(stackTrace[i].getClassName())) {
            skipUntil = i;
         }
      }

      rawException.setStackTrace(Arrays.copyOfRange(stackTrace, skipUntil + 1, stackTrace.length));
   }

   /**
    * Kind 17 hashes the same string that toString returns; other kinds use the identity hash from
    * Object.
    */
   @Override
   public int hashCode() {
      switch(this.kind) {
         case 17:
            return this.toString().hashCode();
         default:
            return super.hashCode();
      }
   }

   /**
    * Kind 17 returns the value of c() on this object's Kotlin class, and name.getClass() throws if
    * that value is null.
    */
   @Override
   public String toString() {
      switch(this.kind) {
         case 17:
            String name = ReflectionFactoryHolder.getOrCreateKotlinClass(this.getClass()).c();
            name.getClass();
            return name;
         default:
            return super.toString();
      }
   }
}
