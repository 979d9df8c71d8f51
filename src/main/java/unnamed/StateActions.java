/*
 * A no-argument action over two MutableStates that branches on transition: 0 combines two Boolean
 * callbacks, 1 clears a flag and then runs a callback, and any other value closes the open memory
 * dialog through the view model.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.elsalix.nexus.agentic.app.ui.nexus.model.MemorySettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateActions implements Function0 {

  public final int transition;
  public final MutableState primaryState, secondaryState;

  public StateActions(MutableState primaryState, MutableState secondaryState, int transition) {
    this.transition = transition;
    this.primaryState = primaryState;
    this.secondaryState = secondaryState;
  }

  @Override
  public final Object invoke() {
    Unit u = Unit.INSTANCE;
    MutableState s1 = primaryState;
    State s2 = secondaryState;
    switch (transition) {
      case 0: {
        // The second callback runs only when the first returns false, because the OR
        // short-circuits.
        return ((Boolean) ((Function0) s1.getValue()).invoke()).booleanValue() ||
          ((Boolean) ((Function0) s2.getValue()).invoke()).booleanValue();
      }
      case 1: {
        // The flag is cleared before the callback runs, so the callback already reads false.
        s1.setValue(Boolean.FALSE);
        ((Function0) s2.getValue()).invoke();
        return u;
      }
      default: {
        // Only one dismiss event is sent, and the editor takes priority over the delete confirmation.
        if (((MemorySettingsState) s1.getValue()).getEditDialog() != null) {
          ((MemorySettingsViewModel) s2.getValue()).sendIntent(MemoryIntent.DismissEditDialog.INSTANCE);
        } else if (((MemorySettingsState) s1.getValue()).getDeleteDialog() != null) {
          ((MemorySettingsViewModel) s2.getValue()).sendIntent(MemoryIntent.CancelDelete.INSTANCE);
        }
        // When neither dialog is open, no intent is sent.
        return u;
      }
    }
  }

}
