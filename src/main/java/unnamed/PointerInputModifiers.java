package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

/** Modifier.pointerInput(key, handler), as the swipe row (ComposeUiUtils.SwipeDismissItem) calls it. */
public final class PointerInputModifiers {
    /**
     * Static helpers only.
     */
    private PointerInputModifiers() {
    }

    public static Modifier pointerInput(Modifier modifier, Object key, PointerInputEventHandler handler) {
        // A change of key restarts the handler's coroutine, so pass a key that changes only when
        // the gesture must start over.
        return SuspendingPointerInputFilterKt.pointerInput(modifier, key, handler);
    }
}
