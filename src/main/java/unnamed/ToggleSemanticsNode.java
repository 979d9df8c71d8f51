/*
 * A clickable node that, when asked for semantics, stores the checked field as a Boolean under the
 * key read from d.J. Construction forwards every argument unchanged to ClickableNodeBase.
 */
package unnamed;

public final class ToggleSemanticsNode extends ClickableNodeBase {

  /**
   * Read each time w1 runs, so the semantics carry the value held at that moment.
   */
  public boolean checked;

  @Override
  public final void w1(SemanticsReceiver _actions) {
    boolean checked_copy = this.checked;
    PropertyRef[] properties = androidx.compose.ui.semantics.f.a_2;
    androidx.compose.ui.semantics.g key = androidx.compose.ui.semantics.d.J;
    PropertyRef property = androidx.compose.ui.semantics.f.a_2[23];
    _actions.set(key, Boolean.valueOf(checked_copy));
  }

  public ToggleSemanticsNode(InteractionTracker interactionSource, IndicationFactory indication, boolean enabled, boolean focusable, String clickLabel, RoleInfo role, ComposeModifier onClick) {
    super(interactionSource, indication, enabled, focusable, clickLabel, role, onClick);
  }

}
