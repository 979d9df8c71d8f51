/*
 * Gathers several unrelated cleanup actions behind one Disposer. The kind given at construction
 * picks the action, and target is cast to the type that action expects, so a target of the wrong
 * type makes the cast throw ClassCastException. Kinds 0 to 8 each have a branch, and any other
 * value falls to the default. The branches unregister a launcher key, close menus, clear an
 * animation or tracker field, remove a hover node or an autofill entry, or, for kind 1, tear down
 * a popup together with its whole tree of dispatcher nodes.
 */
package unnamed;

import android.view.ActionMode;

import com.elsalix.nexus.agentic.R;

public final class ResourceDisposer implements Disposer {
    public final int kind;
    public final Object target;

    public ResourceDisposer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                LauncherState launcher = ((ConfigHolder) target).config;
                // With no launcher, the message goes to Logger.stateError and the method returns.
                if (launcher != null) {
                    launcher.registry.unregister(launcher.key);
                    return;
                }

                Logger.stateError("Launcher has not been initialized");
                return;
            case 1:
                androidx.compose.ui.window.g popupLayout = (androidx.compose.ui.window.g) target;
                popupLayout.d();
                popupLayout.setTag(R.id.view_tree_lifecycle_owner, null);
                popupLayout.setTag(R.id.view_tree_navigation_event_dispatcher_owner, null);
                popupLayout.t.removeViewImmediate(popupLayout);

                // Breadth-first walk that starts from the root dispatcher node, which is detached
                // once before the walk. Each node taken from the front of the deque is marked
                // disposed and its children are queued. Its callbacks and input handlers are then
                // detached, and its three sets are cleared.
                EventDispatcherNode rootNode = popupLayout.getNavigationEventDispatcher();
                rootNode.detach();
                rootNode.disposed = true;
                ArrayQueue deque = new ArrayQueue();
                deque.addLast(rootNode);
                while (!deque.isEmpty()) {
                    EventDispatcherNode currentNode = (EventDispatcherNode) deque.removeFirst();
                    currentNode.disposed = true;
                    LinkedSet inputHandlers = currentNode.inputHandlers;
                    LinkedSet callbacks = currentNode.callbacks;
                    LinkedSet childNodes = currentNode.children;

                    // linked entries: the next index sits in bits 31..61 of each link word
                    Object[] childElements = childNodes.elements;
                    long[] childLinks = childNodes.links;
                    int nextChild;
                    // The chain starts at head and ends when the next index equals
                    // Integer.MAX_VALUE. Children are queued before childNodes is cleared at the
                    // bottom of the loop, because clearing first would stop the walk at this node.
                    for (int index = childNodes.head; index != Integer.MAX_VALUE; index = nextChild) {
                        nextChild = (int) ((childLinks[index] >> 31) & 0x7fffffffL);
                        EventDispatcherNode childNode = (EventDispatcherNode) childElements[index];
                        deque.addLast(childNode);
                    }

                    // Callbacks are walked through the set that SetCopies.copyOf returns. The
                    // node's own callbacks set is cleared only after this loop.
                    androidx.collection.d callbackCopy = SetCopies.copyOf(callbacks);
                    Object[] callbackElements = callbackCopy.b;
                    long[] callbackLinks = callbackCopy.c;
                    int nextCallback;
                    for (int index = callbackCopy.e; index != Integer.MAX_VALUE; index = nextCallback) {
                        nextCallback = (int) ((callbackLinks[index] >> 31) & 0x7fffffffL);
                        NavigationCallback callback = (NavigationCallback) callbackElements[index];
                        // The processor always comes from rootNode, so each callback found
                        // anywhere in the tree is removed from the root's fallback, secondary and
                        // primary lists.
                        CallbackProcessor processor = rootNode.processor;
                        processor.getClass();
                        callback.getClass();
                        processor.fallbackCallbacks.remove(callback);
                        processor.secondaryCallbacks.remove(callback);
                        processor.primaryCallbacks.remove(callback);

                        // dispatcher is already null by the time onDetached is called.
                        callback.dispatcher = null;
                        callback.onDetached();
                    }

                    callbacks.clear();
                    // Input handlers follow the same pattern: each entry of the returned set is
                    // detached, and then the node's own set is cleared.
                    androidx.collection.d handlerCopy = SetCopies.copyOf(inputHandlers);
                    Object[] handlerElements = handlerCopy.b;
                    long[] handlerLinks = handlerCopy.c;
                    int nextHandler;
                    for (int index = handlerCopy.e; index != Integer.MAX_VALUE; index = nextHandler) {
                        nextHandler = (int) ((handlerLinks[index] >> 31) & 0x7fffffffL);
                        ((InputHandler) handlerElements[index]).detach();
                    }

                    inputHandlers.clear();
                    childNodes.clear();
                }
                return;
            case 2:
                // Any pending job is cancelled before reset. The last action mode, if one is held,
                // is then finished, and the reference is dropped so that a second dispose finds
                // nothing to finish.
                androidx.compose.foundation.text.contextmenu.internal.a actionModeCallback = (androidx.compose.foundation.text.contextmenu.internal.a) target;
                MenuSession textContextMenuSession = actionModeCallback.e;
                PendingJob job = textContextMenuSession.job;
                if (job != null) {
                    job.cancel();
                }
                textContextMenuSession.reset();
                ActionMode last = actionModeCallback.h_2;
                if (last != null) {
                    last.finish();
                }
                actionModeCallback.h_2 = null;
                return;
            case 3:
                androidx.compose.foundation.text.contextmenu.provider.a actionModeCallback2 = (androidx.compose.foundation.text.contextmenu.provider.a) target;
                // The anchor is read from the MutableValueState in c; a null value means there is
                // nothing to close.
                MenuHandle anchor = (MenuHandle) ((MutableValueState) actionModeCallback2.c).getValue();
                if(anchor!= null){
                    anchor.close();
                }
                return;
            case 4:
                ((androidx.compose.foundation.text.selection.j) target).p();
                return;
            case 5:
                ((ContentSlot2) target).animation = null;
                return;
            case 6:
                // If a tracker is present, its closed flag is set to false before the reference is
                // dropped. With no tracker, only the null assignment runs.
                TrackerHost lineToAction = (TrackerHost) target;
                PathBuilder pathBuilder = lineToAction.tracker;
                if (pathBuilder != null) {
                    pathBuilder.closed = false;
                }
                lineToAction.tracker = null;
                return;
            case 7:
                // The node is marked released and its count set to zero. It is removed from its
                // owner's nodes before its parent is released, and then the parent link is cut.
                HoverNode hover = (HoverNode) target;
                hover.released = true;
                hover.count = 0;
                hover.owner.nodes.remove(hover);
                HoverNode parent = hover.parent;
                if (parent != null) {
                    parent.release();
                }
                hover.parent = null;
                return;
            case 8:
                AutofillHandle autofillHandle = (AutofillHandle) target;
                AutofillManagerHost platformAutofillManager = autofillHandle.manager;
                String autofillId = autofillHandle.id;
                // getClass throws NullPointerException on a null id before the entries map is
                // touched.
                autofillId.getClass();
                platformAutofillManager.entries.remove(autofillId);
                return;
            default:
                // Any kind other than 0 to 8 lands here. After m() runs, the state held in field m
                // is set to false.
                androidx.compose.foundation.text.selection.i transformedTextFieldState = (androidx.compose.foundation.text.selection.i) target;
                transformedTextFieldState.m();
                ((MutableValueState) transformedTextFieldState.m).setValue(Boolean.FALSE);
                return;
        }
    }
}
