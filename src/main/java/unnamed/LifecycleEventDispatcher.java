/*
 * Forwards each lifecycle event to one observer and tracks the current state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class LifecycleEventDispatcher {
    public Lifecycle$State currentState;
    public EventObserver observer;

    public final void handleLifecycleEvent(OwnerHandle owner, Lifecycle$Event event) {
        Lifecycle$State targetState = event.a();
        Lifecycle$State previousState = this.currentState;
        previousState.getClass();
        // currentState must be non-null. While the observer runs, it holds the lower of the old
        // and target states, so a downward move shows before notification and an upward one only
        // after.
        this.currentState = targetState.compareTo(previousState) < 0 ? targetState : previousState;
        this.observer.onEvent(owner, event);
        this.currentState = targetState;
    }
}
