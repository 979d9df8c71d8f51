package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.SettingsContents;
import com.elsalix.nexus.agentic.app.ui.nexus.content.SettingsToolGroupsContentKt;
import com.elsalix.nexus.agentic.app.ui.nexus.content.HomeChatContentKt;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ErrorPart;
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeChatViewModel;
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ToolCall;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScrollPosition;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateHolders;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single ComposeFunction2 whose behaviour is chosen by selector. Each case casts its two arguments
 * to the types that case expects, so a selector paired with the wrong argument types fails with
 * ClassCastException.
 */
public final class LambdaDispatcher implements Function2 {
    public final int selector;

    public LambdaDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // Any Throwable, checked ones included, leaves invoke unwrapped through rethrowUnchecked,
        // so case 15 surfaces the IOException itself.
        try {
            boolean fallback = false;
            Object obj = null;
            // A fresh slot holds this sentinel. Each slot block below compares against it, so the
            // lambda is built on the first pass and reused afterwards.
            Object empty = Composer.Companion.getEmpty();
            switch (this.selector) {
                case 0:
                    SettingsContents.AboutContent(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) param1);
                    return Unit.INSTANCE;
                case 1:
                    SettingsContents.BuiltinToolsContent(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) param1);
                    return Unit.INSTANCE;
                case 2: {
                    String str = (String) param1;
                    CoroutineContext.Element element = (CoroutineContext.Element) param2;
                    // An empty accumulator returns the element's toString alone. Otherwise ", "
                    // separates them, e.g. "A" and element B give "A, B" with no leading
                    // separator.
                    return str.length() == 0 ? element.toString() : str + ", " + element;
                }
                case 3: {
                    Composer composeScope = (Composer) param1;
                    int changed = (Integer) param2;
                    // The low two bits of changed decide whether the body runs. When it does not,
                    // the else branch must call skipToGroupEnd so the slot positions stay aligned.
                    if (composeScope.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Fixed sample content: one user message whose parts cover a succeeded, a
                        // running and a failed tool call, plus an error part and two text parts.
                        TextPart intro = new TextPart("I'll call the available tools first.");
                        ToolCall readSession = new ToolCall("read_session", "tool-1", HomeToolState.Succeeded);
                        ToolPart readSessionPart = new ToolPart(readSession);
                        ToolCall updateConfig = new ToolCall("update_config", "tool-2", HomeToolState.Running);
                        ToolPart updateConfigPart = new ToolPart(updateConfig);
                        ToolCall syncMcp = new ToolCall("sync_mcp", "tool-3", HomeToolState.Failed);
                        List parts = CollectionsKt.listOf(new MessagePart[]{intro, readSessionPart, updateConfigPart, new ToolPart(syncMcp),
                                new ErrorPart("MCP 工具调用失败，请检查服务配置。", null),
                                new TextPart("I've done the check and summarized the result.")});
                        List messages = CollectionsKt.listOf(new ConversationMessage(0L, "帮我检查一下当前工具状态。", parts));
                        ChatUiState chatState = new ChatUiState("", messages, false, null, 0, null, null, SetsKt.emptySet(), null, null);
                        LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composeScope, 0, 3);
                        // Slots are read strictly in order. The nth nextSlot call must match the
                        // nth call of earlier passes, so adding, removing or reordering these
                        // blocks shifts every later slot.
                        Object firstSlot = composeScope.rememberedValue();
                        if (firstSlot == empty) {
                            firstSlot = (Function0) () -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(firstSlot);
                        }
                        Function0 firstAction = (Function0) firstSlot;
                        Object secondSlot = composeScope.rememberedValue();
                        if (secondSlot == empty) {
                            secondSlot = (Function1) text -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(secondSlot);
                        }
                        Function1 firstHandler = (Function1) secondSlot;
                        Object thirdSlot = composeScope.rememberedValue();
                        if (thirdSlot == empty) {
                            thirdSlot = (Function0) () -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(thirdSlot);
                        }
                        Function0 secondAction = (Function0) thirdSlot;
                        Object fourthSlot = composeScope.rememberedValue();
                        if (fourthSlot == empty) {
                            fourthSlot = (Function0) () -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(fourthSlot);
                        }
                        Function0 thirdAction = (Function0) fourthSlot;
                        Object fifthSlot = composeScope.rememberedValue();
                        if (fifthSlot == empty) {
                            fifthSlot = (Function1) text -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(fifthSlot);
                        }
                        Function1 secondHandler = (Function1) fifthSlot;
                        Object sixthSlot = composeScope.rememberedValue();
                        if (sixthSlot == empty) {
                            sixthSlot = new LambdaDispatcher(4);
                            composeScope.updateRememberedValue(sixthSlot);
                        }
                        Function2 pairHandler = (Function2) sixthSlot;
                        Object seventhSlot = composeScope.rememberedValue();
                        if (seventhSlot == empty) {
                            seventhSlot = (Function1) text -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(seventhSlot);
                        }
                        Function1 thirdHandler = (Function1) seventhSlot;
                        Object eighthSlot = composeScope.rememberedValue();
                        if (eighthSlot == empty) {
                            eighthSlot = (Function1) text -> Unit.INSTANCE;
                            composeScope.updateRememberedValue(eighthSlot);
                        }
                        Function1 fourthHandler = (Function1) eighthSlot;
                        Object ninthSlot = composeScope.rememberedValue();
                        if (ninthSlot == empty) {
                            ninthSlot = new LambdaDispatcher(5);
                            composeScope.updateRememberedValue(ninthSlot);
                        }
                        // The home chat draws a view model's state and wires its own callbacks: the sample state is set on one.
                        HomeChatViewModel viewModel = new HomeChatViewModel();
                        viewModel.getStateFlow().setValue(chatState);
                        HomeChatContentKt.ChatConversationContent(viewModel, null, composeScope, 0, 2);
                    } else {
                        composeScope.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Cases 4 and 5 do nothing. Instances of them are created above and passed as
                // no-op callbacks.
                case 4:
                    return Unit.INSTANCE;
                case 5:
                    return Unit.INSTANCE;
                case 6: {
                    Composer composeScope2 = (Composer) param1;
                    int changed = (Integer) param2;
                    if (composeScope2.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Integer memoryId = 0;
                        MemoryEntry entry = new MemoryEntry(memoryId, "回答要简洁、直接、偏工程化。");
                        Object handlerSlot = composeScope2.rememberedValue();
                        if (handlerSlot == empty) {
                            handlerSlot = (Function1) text -> Unit.INSTANCE;
                            composeScope2.updateRememberedValue(handlerSlot);
                        }
                        Function1 entryHandler = (Function1) handlerSlot;
                        Object firstSlot = composeScope2.rememberedValue();
                        if (firstSlot == empty) {
                            firstSlot = (Function0) () -> Unit.INSTANCE;
                            composeScope2.updateRememberedValue(firstSlot);
                        }
                        Function0 firstAction = (Function0) firstSlot;
                        Object secondSlot = composeScope2.rememberedValue();
                        if (secondSlot == empty) {
                            secondSlot = (Function0) () -> Unit.INSTANCE;
                            composeScope2.updateRememberedValue(secondSlot);
                        }
                        SettingsToolGroupsContentKt.MemoryEditDialog(entry, false, entryHandler, firstAction, (Function0) secondSlot, composeScope2, 28080);
                    } else {
                        composeScope2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Composer composeScope3 = (Composer) param1;
                    int changed = (Integer) param2;
                    // fallback is always false here, so this condition is the same as in case 3.
                    if (composeScope3.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // The preview's content is the singleton lambda of case 6 (the memory editor preview).
                        new LambdaDispatcher(6).invoke(composeScope3, 6);
                    } else {
                        composeScope3.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    CoroutineContext modifier = (CoroutineContext) param1;
                    CoroutineContext.Element element = (CoroutineContext.Element) param2;
                    // Removes any element with the same key first, so adding an element replaces
                    // it rather than duplicating it. If nothing else remains, the element alone is
                    // returned.
                    CoroutineContext minusKey = modifier.minusKey(element.getKey());
                    if (minusKey == EmptyCoroutineContext.INSTANCE) {
                        return element;
                    }
                    ContinuationInterceptor.Key windowBoundsProvider = ContinuationInterceptor.Key;
                    // When the accumulated context holds an element under
                    // WindowBoundsProvider.Density, it is pulled out and rebuilt around the rest
                    // so it is never buried inside the chain.
                    ContinuationInterceptor contextElement = (ContinuationInterceptor) minusKey.get(windowBoundsProvider);
                    if (contextElement == null) {
                        return new CombinedContext(minusKey, element);
                    }
                    CoroutineContext minusKey2 = minusKey.minusKey(windowBoundsProvider);
                    return minusKey2 == EmptyCoroutineContext.INSTANCE ? new CombinedContext(element, contextElement) : new CombinedContext(new CombinedContext(minusKey2, element), contextElement);
                }
                case 9:
                    // A non-Boolean first argument fails here with ClassCastException.
                    return (Boolean) param1;
                case 10:
                    return ((CoroutineContext) param1).plus((CoroutineContext.Element) param2);
                case 11:
                    return ((CoroutineContext) param1).plus((CoroutineContext.Element) param2);
                case 12:
                    return Unit.INSTANCE;
                case 13: {
                    DrawScope drawScope = (DrawScope) param1;
                    Function1 composeFunction1 = (Function1) param2;
                    composeFunction1.invoke(drawScope);
                    return Unit.INSTANCE;
                }
                case 14:
                    return Unit.INSTANCE;
                case 15:
                    throw (IOException) param2;
                case 16:
                    return Intrinsics.areEqual(param1, param2);
                case 17:
                    return param2;
                case 18: {
                    LazyListState bVar = (LazyListState) param2;
                    // Saves the lazy list state as the two-element list [first visible index, its scroll offset], in that order.
                    return CollectionsKt.listOf(new Integer[]{bVar.getFirstVisibleItemIndex(), bVar.getFirstVisibleItemScrollOffset()});
                }
                case 19: {
                    Map saved = ((SaveableStateRegistry) param2).performSave();
                    // obj is always null, so an empty save result stores nothing instead of an
                    // empty map.
                    return !saved.isEmpty() ? saved : obj;
                }
                case 20: {
                    LazyStaggeredGridScrollPosition compositeHelper = ((LazyStaggeredGridState) param2).getScrollPosition$foundation();
                    return CollectionsKt.listOf(new int[][]{compositeHelper.getIndices(), compositeHelper.getScrollOffsets()});
                }
                case 21:
                    SettingsContents.SkillsContent(new LambdaDispatcher(5), (Composer) param1, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                case 22:
                    return ((Integer) param1) + 1;
                case 23:
                    // The saved states of a SaveableStateHolder, saved by the holder's own saver
                    // (null rather than an empty map, as case 19 does).
                    return SaveableStateHolders.save((SaverScope) param1, (SaveableStateHolder) param2);
                case 24:
                    return param2;
                case 25: {
                    SaverScope receiverRef2 = (SaverScope) param1;
                    LinkAnnotation.Url annotatedText = (LinkAnnotation.Url) param2;
                    // Saved as [url, saved styles], in that order.
                    return CollectionsKt.arrayListOf(new Object[]{annotatedText.getUrl(), SaversKt.save(annotatedText.getStyles(), SaversKt.getTextLinkStylesSaver(), receiverRef2)});
                }
                case 26:
                    return ((TextDecoration) param2).getMask();
                case 27: {
                    TextGeometricTransform floatTuple = (TextGeometricTransform) param2;
                    return CollectionsKt.arrayListOf(new Float[]{floatTuple.getScaleX(), floatTuple.getSkewX()});
                }
                case 28: {
                    SaverScope receiverRef3 = (SaverScope) param1;
                    TextIndent textUnitPair = (TextIndent) param2;
                    Saver saver = SaversKt.getSaver(TextUnit.Companion);
                    // Each unit is wrapped and saved separately through textUnitSaver. The list
                    // keeps first before second.
                    Object first = SaversKt.save(TextUnits.firstLine(textUnitPair), saver, receiverRef3);
                    Object second = SaversKt.save(TextUnits.restLine(textUnitPair), saver, receiverRef3);
                    return CollectionsKt.arrayListOf(new Object[]{first, second});
                }
                default:
                    // Every selector not listed, including negatives and values above 28, lands
                    // here and expects a FontWeight.
                    return ((FontWeight) param2).getWeight();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The first argument is ignored; only selector is kept.
     */
    public LambdaDispatcher(int unused, int selector) {
        this.selector = selector;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
