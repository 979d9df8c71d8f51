/*
 * Indexes reflective lifecycle handler methods by the lifecycle event they react to, and calls
 * them. The constructor inverts a handler-to-event map into lists of handlers per event.
 * invokeCallbacks then runs one such list against an observer object, choosing each call's
 * argument list from the handler's callType.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallbackInfo {
    public final HashMap handlerToEvent;
    public final HashMap eventToHandlers;

    public CallbackInfo(HashMap handlerToEvent) {
        this.handlerToEvent = handlerToEvent;
        this.eventToHandlers = new HashMap();
        // Handlers that share an event are grouped into one list, in the HashMap's iteration order
        // rather than insertion order.
        for (Map.Entry entry : (Set<Map.Entry>) handlerToEvent.entrySet()) {
            Lifecycle$Event event = (Lifecycle$Event) entry.getValue();
            List handlers = (List) this.eventToHandlers.get(event);
            if (handlers == null) {
                handlers = new ArrayList();
                this.eventToHandlers.put(event, handlers);
            }
            handlers.add((HandlerMethod) entry.getKey());
        }
    }

    /**
     * A null list does nothing. Handlers run from the last list entry to the first.
     */
    public static void invokeCallbacks(List list, LifecycleOwner lifecycleOwner, Lifecycle$Event event, Object obj) {
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                HandlerMethod handlerMethod = (HandlerMethod) list.get(size);
                Method method = handlerMethod.method;
                try {
                    int callType = handlerMethod.callType;
                    if (callType != 0) {
                        if (callType != 1) {
                            if (callType == 2) {
                                method.invoke(obj, lifecycleOwner, event);
                            }
                        } else {
                            method.invoke(obj, lifecycleOwner);
                        }
                    } else {
                        // callType 0 passes a null argument array, which reflection treats as no
                        // arguments. callType 1 passes the owner, callType 2 passes the owner and
                        // the event, and any other value calls nothing.
                        method.invoke(obj, null);
                    }
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so that the handler's own exception becomes
                    // the cause.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
