/*
 * State record extending SuspendFrame that holds a gesture detector, pointer tracker, dispatcher,
 * scope and offset.
 */
package unnamed;

public final class PointerGestureState extends SuspendFrame {
    public GestureDetectorState detector;
    public long offset;
    public PointerTracker tracker;
    public androidx.compose.ui.input.pointer.e pointerInput;
    public PointerDispatcher dispatcher;
    public TaskScope scope;
}
