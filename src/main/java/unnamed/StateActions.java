package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.MemorySettingsViewModel;

/**
 * One no-argument action chosen by transition and working on two state holders.
 */
public final class StateActions implements ComposeModifier {

  public final int transition;
  public final MutableValueHolder primaryState, secondaryState;

  public StateActions(MutableValueHolder primaryState, MutableValueHolder secondaryState, int transition) {
    this.transition = transition;
    this.primaryState = primaryState;
    this.secondaryState = secondaryState;
  }

  @Override
  public final Object invoke() {
    Unit u = Unit.INSTANCE;
    MutableValueHolder s1 = primaryState;
    ValueHolder s2 = secondaryState;
    switch (transition) {
      case 0: {
        // Short-circuits, so the second predicate is not invoked when the first returns true.
        return ((Boolean) ((ComposeModifier) s1.getValue()).invoke()).booleanValue() ||
          ((Boolean) ((ComposeModifier) s2.getValue()).invoke()).booleanValue();
      }
      case 1: {
        // The flag is cleared before the stored callback runs.
        s1.setValue(Boolean.FALSE);
        ((ComposeModifier) s2.getValue()).invoke();
        return u;
      }
      default: {
        // Only one dismiss event is sent, and primaryTarget takes priority over secondaryTarget.
        if (((MemorySettingsState) s1.getValue()).primaryTarget != null) {
          ((MemorySettingsViewModel) s2.getValue()).onEvent(PrimaryDismissEvent.INSTANCE);
        } else if (((MemorySettingsState) s1.getValue()).secondaryTarget != null) {
          ((MemorySettingsViewModel) s2.getValue()).onEvent(SecondaryDismissEvent.INSTANCE);
        }
        return u;
      }
    }
  }

}
