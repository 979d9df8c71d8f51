package unnamed;

import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.app.ui.nexus.route.RouteKt;

/**
 * A single two-argument composable wrapper; transition selects which composable is called with p1,
 * p2 and p3.
 */
public final class ComposableLambda implements ComposeFunction2 {

  public final int transition;

  public final Object p3, p1, p2;
  public final int flags;

  /**
   * The trailing int only selects this overload and is ignored. This form always uses transition 8
   * and keeps the raw flags.
   */
  public ComposableLambda(ItemProvider _p1, Object _p2, int _flags, Object _p3, int unused) {
    this.transition = 8;
    this.p1 = _p1;
    this.p2 = _p2;
    this.flags = _flags;
    this.p3 = _p3;
  }

  /**
   * Here the trailing int is ignored and transition is always 3.
   */
  public ComposableLambda(ModifierChain _p1, ContextMenuColors _p2, ComposeFunction1 _p3, int unused, int _flags) {
    this.transition = 3;
    this.p1 = _p1;
    this.p2 = _p2;
    this.p3 = _p3;
    this.flags = _flags;
  }

  /**
   * Always uses transition 2, with the content lambda as p3.
   */
  public ComposableLambda(androidx.compose.runtime.internal.a _p3, Object _p1, Object _p2, int _flags) {
    this.transition = 2;
    this.p3 = _p3;
    this.p1 = _p1;
    this.p2 = _p2;
    this.flags = _flags;
  }

  /**
   * General form; the caller supplies the transition, so it must match the types that branch casts
   * p1 to p3 to.
   */
  public ComposableLambda(Object _p1, Object _p2, Object _p3, int _flags, int _transition) {
    this.transition = _transition;
    this.p1 = _p1;
    this.p2 = _p2;
    this.p3 = _p3;
    this.flags = _flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // flags holds the changed bits that were captured when the call was recorded, and they are
    // reused on every recomposition.
    int changed = flags;
    Object p3 = this.p3,
      p2 = this.p2;
    Unit u = Unit.INSTANCE;
    switch (transition) {
      case 0: {
        LayoutSpec p1 = (LayoutSpec) this.p1;
        AnchorSpec t = (AnchorSpec) p2;
        androidx.compose.runtime.internal.a r = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing in bit 1 before the update marks the call as forced, so the restarted composable
        // does not skip.
        ColorUtils.renderContent(p1, t, r, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 1: {
        ModifierChain modifier = (ModifierChain) this.p1;
        androidx.compose.runtime.g contentPadding = (androidx.compose.runtime.g) p2;
        androidx.compose.runtime.internal.a content = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        ContainerComposables.container(modifier, contentPadding, content, composer, ChangedFlags.update(changed | 1));
        return u;
      }
      case 2: {
        androidx.compose.runtime.internal.a content = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        // Unlike the other branches, bit 1 is OR-ed in after ChangedFlags.update rather than
        // before it.
        content.n(this.p1, p2, composer, ChangedFlags.update(changed) | 1);
        return u;
      }
      case 3: {
        ModifierChain modifier = (ModifierChain) this.p1;
        ContextMenuColors menu = (ContextMenuColors) p2;
        ComposeFunction1 body = (ComposeFunction1) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        // The captured flags go in as a separate final argument, and only bit 1 is passed through
        // update.
        ContextMenuComposables.menuItem(modifier, menu, body, composer, ChangedFlags.update(0x1), changed);
        return u;
      }
      case 4: {
        ContextMenuColors menu = (ContextMenuColors) this.p1;
        ModifierChain modifier = (ModifierChain) p2;
        androidx.compose.runtime.internal.a items = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        ContextMenuComposables.menu(menu, modifier, items, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 5: {
        SectionStyle sectionShape = (SectionStyle) this.p1;
        SectionLabel label = (SectionLabel) p2;
        ComposeFunction1 content = (ComposeFunction1) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        NexusContentScreens.toolSettingsSection(sectionShape, label, content, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 6: {
        TextStyling textStyle = (TextStyling) this.p1;
        IconSpec icon = (IconSpec) p2;
        ComposeModifier onClick = (ComposeModifier) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        ButtonComposables.iconTextButton(textStyle, icon, onClick, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 7: {
        VectorIcon vector = (VectorIcon) this.p1;
        String string = (String) p2;
        ComposeModifier onClick = (ComposeModifier) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        HomeComposables.IconAction(vector, string, onClick, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 8: {
        ItemProvider p1 = (ItemProvider) this.p1;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        int bitsY = ChangedFlags.update(0x1);
        // Flags are passed unchanged as a data argument, while the changed mask comes only from
        // update(1).
        ListComposables.item(p1, this.p2, flags, this.p3, composer, bitsY);
        return u;
      }
      case 9: {
        StateProvider p1 = (StateProvider) this.p1;
        androidx.compose.runtime.internal.a content = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        // Delegates to the provider with p2 as the value and p3 as the content.
        p1.provide(p2, content, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 10: {
        EditorState write = (EditorState) this.p1;
        EditorController edit = (EditorController) p2;
        ComposeFunction1 action = (ComposeFunction1) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        EditorComposables.editor(write, edit, action, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 11: {
        String text = (String) this.p1;
        FontFamilySpec fontFamily = (FontFamilySpec) p2;
        TextStyleSpec style = (TextStyleSpec) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        TextComposables.styledText(text, fontFamily, style, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 12: {
        RowModel rowModel = (RowModel) this.p1;
        RowProps props = (RowProps) p2;
        ModifierChain modifier = (ModifierChain) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        kotlin.collections.a.e(rowModel, props, modifier, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 13: {
        MemoryEntry modifier = (MemoryEntry) this.p1;
        ComposeModifier modifier1 = (ComposeModifier) p2;
        ComposeModifier modifier2 = (ComposeModifier) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        NexusContentScreens.memoryEntryCard(modifier, modifier1, modifier2, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 14: {
        ScopedProvider scopePicker = (ScopedProvider) this.p1;
        androidx.compose.runtime.internal.a r = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        scopePicker.provide(p2, r, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 15: {
        ModifierChain modifier = (ModifierChain) this.p1;
        SelectableStyle style = (SelectableStyle) p2;
        androidx.compose.runtime.internal.a text = (androidx.compose.runtime.internal.a) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        ComposeXposedHelpers.renderSelectableText(modifier, style, text, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 16: {
        HomeState homeState = (HomeState) this.p1;
        ComposeModifier onOpenSettings = (ComposeModifier) p2;
        ComposeModifier onOpenAgentMenu = (ComposeModifier) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        RouteKt.homeScreen(homeState, onOpenSettings, onOpenAgentMenu, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 17: {
        ButtonSpec buttonSpec = (ButtonSpec) this.p1;
        ComposeFunction1 onClick = (ComposeFunction1) p2;
        ComposeModifier modifier = (ComposeModifier) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        ListComposables.actionButton(buttonSpec, onClick, modifier, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 18: {
        ValueSource explorerState = (ValueSource) this.p1;
        SettingsSectionLayout settingsState = (SettingsSectionLayout) p2;
        ComposeFunction1 onAction = (ComposeFunction1) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        SettingsComposables.section(explorerState, settingsState, onAction, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 19: {
        SkillSettingsState skillsState = (SkillSettingsState) this.p1;
        ComposeFunction2 onToggle = (ComposeFunction2) p2;
        ComposeFunction2 onContentChange = (ComposeFunction2) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).intValue();
        NexusContentScreens.skillSettingsSection(skillsState, onToggle, onContentChange, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      case 20: {
        SettingsListState state = (SettingsListState) this.p1;
        ComposeFunction1 onClick = (ComposeFunction1) p2;
        ComposeFunction2 onToggle = (ComposeFunction2) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        RouteKt.settingsList(state, onClick, onToggle, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      // Any transition above 20 ends up here, and p2 must be an Object array.
      default: {
        androidx.compose.foundation.text.h p1 = (androidx.compose.foundation.text.h) this.p1;
        Object[] objs = (Object[]) p2;
        ComposeFunction1 content = (ComposeFunction1) p3;
        ComposeScope composer = (ComposeScope) composerArg;
        ((Integer) changedArg).getClass();
        p1.b(objs, content, composer, ChangedFlags.update(changed | 1));
        return u;
      }
    }
  }

}
