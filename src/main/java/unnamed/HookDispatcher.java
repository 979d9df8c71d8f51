/*
 * Bundles many single-argument callbacks into one class. kind, fixed at construction, picks which
 * branch of invoke runs, and each branch casts arg to the type it expects. The ContextHookTag
 * constructor always builds kind 17, the Xposed hook that hands the hooked Application to
 * HookState's provider. Other branches draw, filter annotations, choose a touch or TV style, walk
 * the view tree, read the conversation table, rewrite regex matches and notify snapshot observers.
 * Any Throwable raised inside a branch leaves invoke unwrapped through rethrow.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.elsalix.nexus.agentic.R;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import java.util.ArrayList;
import java.util.List;

public final class HookDispatcher implements ComposeFunction1 {
    // Selects which of the bundled lambda bodies invoke() runs
    public final int kind;

    public HookDispatcher(int k) {
        this.kind = k;
    }
    public HookDispatcher(ContextHookTag tag) {
        this(17);
    }

    /**
     * A kind outside 0 to 28 reaches the default branch, which only null-checks arg as a hook
     * parameter and returns Unit.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            switch(this.kind) {
                case 0: {
                    LayoutDensityScope scope = (LayoutDensityScope)arg;
                    scope.getClass();
                    // Draws at six density units. The low 32 bits of the packed scope.size are
                    // read as a float bit pattern and halved.
                    DrawOps.drawAt(scope, scope.getDensity() * 6.0F, Float.intBitsToFloat((int)(scope.size & 4294967295L)) / 2.0F, true, true);
                    return Unit.INSTANCE;
                }
                case 1: {
                    StyleAnnotation annotation = (StyleAnnotation)arg;
                    // Returns true for any annotation that is not a ParagraphAnnotation, and false
                    // for paragraph annotations.
                    boolean isParagraph = annotation instanceof ParagraphAnnotation;
                    boolean result = !isParagraph;
                    return result;
                }
                case 2: {
                    TextLayoutPair pair = (TextLayoutPair)arg;
                    int token = LayoutInit.token;
                    return Unit.INSTANCE;
                }
                case 3: {
                    Long number = (Long)arg;
                    number.longValue();
                    return number;
                }
                case 4:
                    ((androidx.compose.ui.node.i)arg).c();
                    return Unit.INSTANCE;
                case 5:
                    // Reads the current Context from the composition local. Devices reporting the
                    // "android.software.leanback" feature get TvStyle; all others get the touch
                    // default style.
                    if (!((Context)((LocalValueReader)arg).currentValueOf(androidx.compose.ui.platform.f.b)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        TouchStyle.Companion.getClass();
                        return TouchStyleDefaults.STYLE;
                    } else {
                        return TvStyle.STYLE;
                    }
                case 6: {
                    Long number = (Long)arg;
                    number.longValue();
                    return number;
                }
                case 7: {
                    ((FlagPair)arg).getClass();
                    FlagPair flags = (FlagPair)arg;
                    // Both flags end up true regardless of their previous values.
                    flags.second = true;
                    boolean flag = true;
                    flags.first = flag;
                    return Unit.INSTANCE;
                }
                case 8: {
                    CallbackScope scope = (CallbackScope)arg;
                    return Unit.INSTANCE;
                }
                case 9:
                    ((OpaqueValue)arg).getClass();
                    throw new ClassCastException();
                case 10:
                    ((OpaqueValue)arg).getClass();
                    throw new ClassCastException();
                case 11:
                    ((String)arg).getClass();
                    return Unit.INSTANCE;
                case 12:
                    ((Boolean)arg).getClass();
                    return Unit.INSTANCE;
                case 13:
                    ((String)arg).getClass();
                    return Unit.INSTANCE;
                case 14: {
                    View view = ((ViewRef)((LocalValueReader)arg).currentValueOf(CacheHolder2.cache)).view;
                    Object found = null;

                    // Walk up the view tree until a view carries the dispatcher owner tag
                    while (true) {
                        // found is never reassigned, so reaching the top without a tagged view
                        // returns null.
                        if (view == null) {
                            return found;
                        }

                        // The first tagged view wins, so the nearest owner up the tree is
                        // returned.
                        Object tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner);
                        if (tag != null) {
                            return tag;
                        }

                        // The walk goes up through getDisjointParent rather than getParent(), and
                        // any parent that is not a View ends it.
                        ViewParent parent = ComposeXposedHelpers.getDisjointParent(view);
                        if (parent instanceof View) {
                            view = (View)parent;
                        } else {
                            view = null;
                        }
                    }
                }
                case 15:
                    ((String)arg).getClass();
                    return Unit.INSTANCE;
                case 16:
                    ((String)arg).getClass();
                    return Unit.INSTANCE;
                case 17: {
                    XC_MethodHook.MethodHookParam param = (XC_MethodHook.MethodHookParam)arg;
                    ((Object)param).getClass();
                    Object thisObject = param.thisObject;
                    thisObject.getClass();
                    Context context = (Application)thisObject;
                    // The hooked object must be an Application, or the cast throws. The log line
                    // is written only when provide returns true.
                    if (((ContextProvider)HookState.provider.value).provide(context)) {
                        XposedBridge.log("[ContextHook] Context successfully provided: " + context.getPackageName());
                    }

                    return Unit.INSTANCE;
                }
                case 18: {
                    SqlConnection connection = (SqlConnection)arg;
                    connection.getClass();
                    // Rows come back newest-updated first.
                    SqlStatement statement = connection.prepare("SELECT * FROM conversation ORDER BY updated_at DESC");
                    ArrayList conversations;

                    try {
                        // Column positions are resolved by name once, before the loop, and reused
                        // for every row.
                        int idIndex = kotlin.collections.a.y(statement, "id");
                        int titleIndex = kotlin.collections.a.y(statement, "title");
                        int titleEditedIndex = kotlin.collections.a.y(statement, "title_edited");
                        int createdAtIndex = kotlin.collections.a.y(statement, "created_at");
                        int updatedAtIndex = kotlin.collections.a.y(statement, "updated_at");
                        int previewIndex = kotlin.collections.a.y(statement, "last_message_preview");
                        int turnCountIndex = kotlin.collections.a.y(statement, "turn_count");
                        int draftTextIndex = kotlin.collections.a.y(statement, "draft_text");
                        conversations = new ArrayList();

                        while (statement.step()) {
                            String id = statement.getString(idIndex);
                            String title = statement.getString(titleIndex);
                            // Integer columns are read as longs. title_edited is true for any
                            // non-zero value, and turn_count is narrowed to int.
                            boolean titleEdited = (int)statement.getLong(titleEditedIndex) != 0;
                            long createdAt = statement.getLong(createdAtIndex);
                            long updatedAt = statement.getLong(updatedAtIndex);
                            String preview = statement.getString(previewIndex);
                            int turnCount = (int)statement.getLong(turnCountIndex);
                            String draftText = statement.getString(draftTextIndex);
                            conversations.add(new ConversationEntity(id, title, titleEdited, createdAt, updatedAt, preview, turnCount, draftText));
                        }
                    } finally {
                        // The statement is closed even when a column lookup or row read throws,
                        // and the exception then propagates.
                        statement.close();
                    }

                    return conversations;
                }
                case 19:
                    ((ConversationSummary)arg).getClass();
                    return ((ConversationSummary)arg).id;
                case 20: {
                    CoroutineContextElement element = (CoroutineContextElement)arg;
                    // Returns the element only when it is a TargetContextElement; any other
                    // element yields null.
                    if (element instanceof TargetContextElement) {
                        return (TargetContextElement)element;
                    } else {
                        return null;
                    }
                }
                case 21: {
                    ActionReceiver receiver = (ActionReceiver)arg;
                    return Unit.INSTANCE;
                }
                case 22: {
                    long value = ((LongHolder)arg).value;
                    throw null;
                }
                case 23: {
                    RegexMatch match = (RegexMatch)arg;
                    match.getClass();
                    MatchGroups groups = match.groups;
                    // When group 5 matched, the result is only the first character of that group.
                    // Otherwise, when group 4 did not match, the first character of the whole
                    // match is replaced by '&', so "#x" becomes "&x". When group 4 matched, the
                    // match is returned unchanged.
                    if (groups.size() > 5 && groups.get(5) != null) {
                        MatchGroup group = groups.get(5);
                        group.getClass();
                        String firstChar = String.valueOf(group.value.charAt(0));
                        return firstChar;
                    }

                    String result;
                    if (groups.get(4) == null) {
                        result = "&".concat(match.getValue().substring(1));
                    } else {
                        result = match.getValue();
                    }

                    return result;
                }
                case 24:
                    return arg;
                case 25:
                    // Every observer is called in list order while the lock is held, so code that
                    // takes the same lock cannot change the list mid-notification.
                    synchronized (SnapshotRegistry.lock) {
                        List observers = SnapshotRegistry.observers;
                        int size = observers.size();
                        for (int i = 0; i < size; i++) {
                            ((ComposeFunction1)observers.get(i)).invoke(arg);
                        }
                    }

                    return Unit.INSTANCE;
                case 26: {
                    WrappedValue wrapped = (WrappedValue)arg;
                    wrapped.getClass();
                    return wrapped.value;
                }
                case 27: {
                    WrappedValue wrapped = (WrappedValue)arg;
                    wrapped.getClass();
                    return wrapped.value;
                }
                case 28: {
                    WrappedItem wrapped = (WrappedItem)arg;
                    wrapped.getClass();
                    return wrapped.item;
                }
                default:
                    ((XC_MethodHook.MethodHookParam)arg).getClass();
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * The type parameter is erased, so the cast does nothing at run time and the original
     * Throwable, checked or not, is thrown unchanged. The RuntimeException return type only lets
     * callers write throw rethrow(error).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
