/*
 * Packs many small two-argument functions into one class, and the selector fixed at construction
 * picks which branch invoke runs. The branches cover Compose preview content, combining coroutine
 * contexts, and save converters for state registries, list and grid states, text ranges, floats
 * and text units. Selectors 0 to 28 each have their own branch, and any other value falls to the
 * default. Some branches store new instances of this class and of sibling lambda classes in
 * composition slots, so later recompositions get the same objects back. Arguments are cast to each
 * branch's expected types, so a mismatch surfaces as a ClassCastException from invoke.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LambdaDispatcher implements ComposeFunction2 {
    /**
     * Fixed per instance, it decides which branch of invoke runs.
     */
    public final int selector;

    public LambdaDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // Every throwable from a branch, including a ClassCastException from a wrong argument
        // type, is caught and passed on unchanged through rethrowUnchecked.
        try {
            boolean fallback = false;
            Object obj = null;
            // This is the marker nextSlot returns for a slot that has never been written, and
            // branches compare against it so each remembered object is created only once.
            SlotMarker empty = ComposerEmpty.EMPTY;
            switch (this.selector) {
                // Selectors 0, 1 and 21 ignore param2 and render one settings screen into the
                // ComposeScope given as param1.
                case 0:
                    com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.AboutSettingsContent(ChangedFlags.update(1), (ComposeScope) param1);
                    return UnitValue.INSTANCE;
                case 1:
                    com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.BuiltinToolsSettingsContent(ChangedFlags.update(1), (ComposeScope) param1);
                    return UnitValue.INSTANCE;
                case 2: {
                    String str = (String) param1;
                    CoroutineContextElement element = (CoroutineContextElement) param2;
                    // This is an accumulator step for turning a context into text: an empty
                    // accumulator yields the element alone. Folding elements A then B therefore
                    // gives "A" and then "A, B".
                    return str.length() == 0 ? element.toString() : str + ", " + element;
                }
                case 3: {
                    ComposeScope composeScope = (ComposeScope) param1;
                    int changed = (Integer) param2;
                    // shouldExecute receives bit 0 of the flag word and whether bits 0 and 1
                    // differ from 2, so changed = 2 passes 0 and false. When it returns false the
                    // whole group is skipped.
                    if (composeScope.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Builds one sample message whose parts are an intro text, three tool
                        // calls in the Succeeded, Running and Failed states, an error part and a
                        // closing text.
                        TextPart intro = new TextPart("I'll call the available tools first.");
                        ToolCall readSession = new ToolCall("tool-1", "read_session", HomeToolState.Succeeded);
                        ToolPart readSessionPart = new ToolPart(readSession);
                        ToolCall updateConfig = new ToolCall("tool-2", "update_config", HomeToolState.Running);
                        ToolPart updateConfigPart = new ToolPart(updateConfig);
                        ToolCall syncMcp = new ToolCall("tool-3", "sync_mcp", HomeToolState.Failed);
                        List parts = CollectionIndicesKt.listOf(new MessagePart[]{intro, readSessionPart, updateConfigPart, new ToolPart(syncMcp),
                                new ErrorPart("MCP 工具调用失败，请检查服务配置。", null),
                                new TextPart("I've done the check and summarized the result.")});
                        List messages = CollectionIndicesKt.listOfOne(new ChatMessage(0L, "帮我检查一下当前工具状态。", parts));
                        ChatState chatState = new ChatState(1020, messages);
                        androidx.compose.foundation.lazy.b listState = LazyListStateFactory.rememberState(composeScope);
                        // The nine nextSlot reads below are positional, so their order must stay
                        // fixed. Each slot is filled on first composition and its stored object is
                        // reused on later passes.
                        Object firstSlot = composeScope.nextSlot();
                        if (firstSlot == empty) {
                            firstSlot = new ActionLambdas(8);
                            composeScope.updateSlot(firstSlot);
                        }
                        ComposeModifier firstAction = (ComposeModifier) firstSlot;
                        Object secondSlot = composeScope.nextSlot();
                        if (secondSlot == empty) {
                            secondSlot = new CallbackLambdas(11);
                            composeScope.updateSlot(secondSlot);
                        }
                        ComposeFunction1 firstHandler = (ComposeFunction1) secondSlot;
                        Object thirdSlot = composeScope.nextSlot();
                        if (thirdSlot == empty) {
                            thirdSlot = new ActionLambdas(8);
                            composeScope.updateSlot(thirdSlot);
                        }
                        ComposeModifier secondAction = (ComposeModifier) thirdSlot;
                        Object fourthSlot = composeScope.nextSlot();
                        if (fourthSlot == empty) {
                            fourthSlot = new ActionLambdas(8);
                            composeScope.updateSlot(fourthSlot);
                        }
                        ComposeModifier thirdAction = (ComposeModifier) fourthSlot;
                        Object fifthSlot = composeScope.nextSlot();
                        if (fifthSlot == empty) {
                            fifthSlot = new CallbackLambdas(12);
                            composeScope.updateSlot(fifthSlot);
                        }
                        ComposeFunction1 secondHandler = (ComposeFunction1) fifthSlot;
                        Object sixthSlot = composeScope.nextSlot();
                        if (sixthSlot == empty) {
                            sixthSlot = new LambdaDispatcher(4);
                            composeScope.updateSlot(sixthSlot);
                        }
                        ComposeFunction2 pairHandler = (ComposeFunction2) sixthSlot;
                        Object seventhSlot = composeScope.nextSlot();
                        if (seventhSlot == empty) {
                            seventhSlot = new HandlerLambdas(21);
                            composeScope.updateSlot(seventhSlot);
                        }
                        ComposeFunction1 thirdHandler = (ComposeFunction1) seventhSlot;
                        Object eighthSlot = composeScope.nextSlot();
                        if (eighthSlot == empty) {
                            eighthSlot = new HandlerLambdas(21);
                            composeScope.updateSlot(eighthSlot);
                        }
                        ComposeFunction1 fourthHandler = (ComposeFunction1) eighthSlot;
                        Object ninthSlot = composeScope.nextSlot();
                        if (ninthSlot == empty) {
                            ninthSlot = new LambdaDispatcher(5);
                            composeScope.updateSlot(ninthSlot);
                        }
                        // The remembered list state, the sample chat state and the eight slot
                        // handlers go to the conversation screen, and two parameters receive null.
                        com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.ChatConversationContent(chatState, listState, 20.0F,
                                firstAction, firstHandler, secondAction, thirdAction, secondHandler, pairHandler, thirdHandler, fourthHandler,
                                null, null, (ComposeFunction2) ninthSlot, composeScope, 920350080, 3510);
                    } else {
                        composeScope.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
                // Selectors 4 and 5 return Unit without reading their arguments, and case 3 stores
                // instances of them in its sixth and ninth slots.
                case 4:
                    return UnitValue.INSTANCE;
                case 5:
                    return UnitValue.INSTANCE;
                case 6: {
                    ComposeScope composeScope2 = (ComposeScope) param1;
                    int changed = (Integer) param2;
                    if (composeScope2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // A single memory entry with id 0 feeds the edit dialog, together with
                        // three slot-kept handlers read in a fixed order.
                        Integer memoryId = 0;
                        MemoryEntry entry = new MemoryEntry(memoryId, "回答要简洁、直接、偏工程化。");
                        Object handlerSlot = composeScope2.nextSlot();
                        if (handlerSlot == empty) {
                            handlerSlot = new CallbackLambdas(13);
                            composeScope2.updateSlot(handlerSlot);
                        }
                        ComposeFunction1 entryHandler = (ComposeFunction1) handlerSlot;
                        Object firstSlot = composeScope2.nextSlot();
                        if (firstSlot == empty) {
                            firstSlot = new ActionLambdas(8);
                            composeScope2.updateSlot(firstSlot);
                        }
                        ComposeModifier firstAction = (ComposeModifier) firstSlot;
                        Object secondSlot = composeScope2.nextSlot();
                        if (secondSlot == empty) {
                            secondSlot = new ActionLambdas(8);
                            composeScope2.updateSlot(secondSlot);
                        }
                        com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.MemoryEditDialog(entry, false, entryHandler, firstAction, (ComposeModifier) secondSlot, composeScope2, 28080);
                    } else {
                        composeScope2.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    ComposeScope composeScope3 = (ComposeScope) param1;
                    int changed = (Integer) param2;
                    if (composeScope3.shouldExecute(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                        // Renders the shared preview content, passing 6 and the scope straight
                        // through.
                        PreviewSingletons.content.render(6, composeScope3);
                    } else {
                        composeScope3.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    CoroutineContextType modifier = (CoroutineContextType) param1;
                    CoroutineContextElement element = (CoroutineContextElement) param2;
                    // Combines the context in param1 with the element in param2. First the
                    // element's key is removed from the context, and if nothing is left the
                    // element alone is the result.
                    CoroutineContextType minusKey = modifier.withScope(element.getKey());
                    if (minusKey == EmptyCoroutineContext.INSTANCE) {
                        return element;
                    }
                    // Otherwise any element stored under the WindowBoundsProvider.Density key is
                    // pulled out and re-added last, so it sits at the outer end of the chain with
                    // element just inside it.
                    WindowBoundsProvider windowBoundsProvider = WindowBoundsProvider.Density;
                    ContextElement contextElement = (ContextElement) minusKey.toNode(windowBoundsProvider);
                    if (contextElement == null) {
                        // When no such element exists, element is simply appended to the remaining
                        // context.
                        return new CombinedContext(minusKey, element);
                    }
                    CoroutineContextType minusKey2 = minusKey.withScope(windowBoundsProvider);
                    // If that element was all that remained, the result is element followed by it.
                    // Otherwise the order is the remaining context, then element, then it.
                    return minusKey2 == EmptyCoroutineContext.INSTANCE ? new CombinedContext(element, contextElement) : new CombinedContext(new CombinedContext(minusKey2, element), contextElement);
                }
                // Casts param1 to Boolean and returns it, so a non-Boolean argument throws.
                case 9:
                    return (Boolean) param1;
                // Selectors 10 and 11 both join the context in param1 with the element in param2
                // through then.
                case 10:
                    return ((CoroutineContextType) param1).then((CoroutineContextElement) param2);
                case 11:
                    return ((CoroutineContextType) param1).then((CoroutineContextElement) param2);
                case 12:
                    return UnitValue.INSTANCE;
                case 13: {
                    // Runs the drawing function in param2 against the draw scope in param1 and
                    // returns Unit.
                    androidx.compose.ui.graphics.drawscope.a drawScope = (androidx.compose.ui.graphics.drawscope.a) param1;
                    ComposeFunction1 composeFunction1 = (ComposeFunction1) param2;
                    composeFunction1.apply(drawScope);
                    return UnitValue.INSTANCE;
                }
                case 14:
                    return UnitValue.INSTANCE;
                // Rethrows param2, which must be an IOException or the cast throws
                // ClassCastException. Either way the catch block passes it on unchanged.
                case 15:
                    throw (IOException) param2;
                case 16:
                    // Compares the two arguments through EqualityChecks.areEqual and returns the
                    // boxed result.
                    return EqualityChecks.areEqual(param1, param2);
                // Selectors 17 and 24 return param2 untouched and ignore param1.
                case 17:
                    return param2;
                case 18: {
                    androidx.compose.foundation.lazy.b bVar = (androidx.compose.foundation.lazy.b) param2;
                    // Saves a lazy list state as a two-element list holding the values returned by
                    // g and h, in that order.
                    return CollectionIndicesKt.listOf(new Integer[]{bVar.g(), bVar.h()});
                }
                case 19: {
                    // Saves the registry held in param2, and an empty map becomes null so nothing
                    // is stored for it.
                    Map saved = ((SaveableRegistry) param2).performSave();
                    return !saved.isEmpty() ? saved : obj;
                }
                case 20: {
                    CompositeHelper compositeHelper = ((androidx.compose.foundation.lazy.staggeredgrid.a) param2).a;
                    // Saves the staggered-grid state as its helper's indices array followed by its
                    // offsets array.
                    return CollectionIndicesKt.listOf(new int[][]{(int[]) compositeHelper.indices, (int[]) compositeHelper.offsets});
                }
                case 21:
                    com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.SkillsSettingsContent(ChangedFlags.update(1), (ComposeScope) param1);
                    return UnitValue.INSTANCE;
                case 22:
                    // Increments the Integer in param1, so 4 becomes 5.
                    return ((Integer) param1) + 1;
                case 23: {
                    StateHolderStore store = (StateHolderStore) param2;
                    // savedStates is refreshed in place from every live registry before it is
                    // returned.
                    Map savedStates = store.savedStates;
                    HashSlotMap registries = store.registries;
                    Object[] keys = registries.keys;
                    Object[] values = registries.values;
                    long[] metadata = registries.metadata;
                    int lastGroup = metadata.length - 2;
                    // Walk the occupied slots, eight metadata bytes per group.
                    if (lastGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = metadata[groupIndex];
                            // A byte whose high bit is set and low bit is clear marks an unused
                            // slot. A group whose eight bytes all match that pattern is skipped;
                            // for example, eight 0x80 bytes give exactly 0x8080808080808080.
                            if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                                // Every group but the last reads eight slots. Before lastGroup the
                                // difference is negative, its complement is non-negative and the
                                // shift gives 0, so 8 slots are read. At groupIndex == lastGroup
                                // the shift gives 1, so only 7 slots are read.
                                int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotsInGroup; slot++) {
                                    // The low byte of the shifted group describes the current slot
                                    // and values below 128 mean occupied. The shift by 8 at the
                                    // end of each pass moves on to the next slot.
                                    if ((0xffL & group) < 128L) {
                                        // Keys and values share the metadata layout, so slot j of
                                        // group g sits at index g * 8 + j; group 2, slot 3 is
                                        // index 19.
                                        int index = (groupIndex << 3) + slot;
                                        Object key = keys[index];
                                        Map entries = ((RegistryHolder) values[index]).saveEntries();
                                        // A registry with nothing to save removes any stale entry
                                        // for its key instead of storing an empty map.
                                        if (entries.isEmpty()) {
                                            savedStates.remove(key);
                                        } else {
                                            savedStates.put(key, entries);
                                        }
                                    }
                                    group >>= 8;
                                }
                                // A partial group is always the last one scanned, so the walk ends
                                // here.
                                if (slotsInGroup != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    // As in selector 19, an empty result becomes null.
                    return !savedStates.isEmpty() ? savedStates : obj;
                }
                case 24:
                    return param2;
                case 25: {
                    ReceiverRef receiverRef2 = (ReceiverRef) param1;
                    AnnotatedText annotatedText = (AnnotatedText) param2;
                    // Saves annotated text as a mutable list of its text followed by its range,
                    // which is run through rangeSaver with the same receiver.
                    return CollectionIndicesKt.arrayListOf(new Object[]{annotatedText.text, SaverRegistry.save(annotatedText.range, SaverRegistry.rangeSaver, receiverRef2)});
                }
                case 26:
                    // Unwraps the value held by the WrappedValue in param2.
                    return ((WrappedValue) param2).value;
                case 27: {
                    FloatTuple floatTuple = (FloatTuple) param2;
                    // Saves the two floats as a mutable list, first then second.
                    return CollectionIndicesKt.arrayListOf(new Float[]{floatTuple.first, floatTuple.second});
                }
                case 28: {
                    ReceiverRef receiverRef3 = (ReceiverRef) param1;
                    TextUnitPair textUnitPair = (TextUnitPair) param2;
                    TextUnitSaver saver = SaverRegistry.textUnitSaver;
                    // Each text unit is wrapped and saved separately with textUnitSaver, giving a
                    // two-element list in first, second order.
                    Object first = SaverRegistry.save(new TextUnitValue(textUnitPair.first), saver, receiverRef3);
                    Object second = SaverRegistry.save(new TextUnitValue(textUnitPair.second), saver, receiverRef3);
                    return CollectionIndicesKt.arrayListOf(new Object[]{first, second});
                }
                default:
                    // Any selector outside 0 to 28 returns the weight of the WeightSpec in param2.
                    return ((WeightSpec) param2).weight;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public LambdaDispatcher(int unused, int selector) {
        this.selector = selector;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
