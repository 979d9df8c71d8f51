/*
 * Adapts one of many composable calls to a Function2 that takes a Composer and an Integer. The
 * transition field picks the call, and p1, p2 and p3 are the captured arguments, cast to the types
 * that call expects. Three constructors fix the transition at 8, 3 or 2, and the five-argument one
 * takes it from the caller. On invoke, most cases pass the captured flags through
 * updateChangedFlags with bit 1 set, forward the Composer they were given, and return Unit.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Modifier;
import com.elsalix.nexus.agentic.app.ui.nexus.content.HomeChatContentKt;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsRoutesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

public final class ComposableLambda implements Function2 {

  /**
   * Selects the branch in invoke: 0 to 20 pick a named case, and any other value falls to the
   * default branch.
   */
  public final int transition;

  /**
   * Captured arguments whose types depend on transition; a mismatched type fails with
   * ClassCastException only when invoke runs.
   */
  public final Object p3, p1, p2;
  /**
   * Usually the changed bits forwarded to the callee, but case 8 passes it as the item index and
   * case 3 passes it as the defaults mask.
   */
  public final int flags;

  /**
   * Fixes transition 8; _flags becomes the index handed to Item, the trailing int is ignored, and
   * p3 is stored but case 8 reads only p1 and p2.
   */
  public ComposableLambda(LazyLayoutItemProvider _p1, Object _p2, int _flags, Object _p3, int unused) {
    this.transition = 8;
    this.p1 = _p1;
    this.p2 = _p2;
    this.flags = _flags;
    this.p3 = _p3;
  }

  /**
   * Fixes transition 3 for the context-menu column builder; _flags is later passed in the
   * defaults-mask position, and the fourth int is ignored.
   */
  public ComposableLambda(Modifier _p1, ContextMenuColors _p2, Function1 _p3, int unused, int _flags) {
    this.transition = 3;
    this.p1 = _p1;
    this.p2 = _p2;
    this.p3 = _p3;
    this.flags = _flags;
  }

  /**
   * Fixes transition 2, where p3 is the lambda to call and p1 and p2 become its two arguments.
   */
  public ComposableLambda(androidx.compose.runtime.internal.ComposableLambda _p3, Object _p1, Object _p2, int _flags) {
    this.transition = 2;
    this.p3 = _p3;
    this.p1 = _p1;
    this.p2 = _p2;
    this.flags = _flags;
  }

  /**
   * General form; the caller supplies the transition directly, so it must match the types placed
   * in p1, p2 and p3.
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
    // The bits forwarded come from the captured flags; the runtime's Integer argument is only
    // unboxed, which throws if it is null.
    int changed = flags;
    Object p3 = this.p3,
      p2 = this.p2;
    Unit u = Unit.INSTANCE;
    switch (transition) {
      case 0: {
        Modifier p1 = (Modifier) this.p1;
        androidx.compose.ui.Alignment t = (androidx.compose.ui.Alignment) p2;
        androidx.compose.runtime.internal.ComposableLambda r = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing in bit 1 before the update marks the call as forced, so the restarted composable
        // does not skip.
        // BoxWithConstraints with its propagateMinConstraints left at the default (mask 4).
        androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints(p1, t, false, (Function3) r, composer, updateChangedFlags(changed | 0x1), 4);
        return u;
      }
      // The padding is applied to the modifier before Box sees it; mask 6 (bits 2 and 4) lets
      // parameters 1 and 2 take their defaults, so the null and false passed there are
      // placeholders.
      case 1: {
        Modifier modifier = (Modifier) this.p1;
        androidx.compose.foundation.layout.PaddingValues contentPadding = (androidx.compose.foundation.layout.PaddingValues) p2;
        androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.foundation.layout.BoxKt.Box(androidx.compose.foundation.layout.PaddingKt.padding(modifier, contentPadding), null, false, (Function3) content, composer, updateChangedFlags(changed | 1), 6);
        return u;
      }
      // Calls the captured lambda directly with p1 and p2; here bit 1 is OR-ed onto the result of
      // updateChangedFlags rather than onto its input.
      case 2: {
        androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        content.invoke(this.p1, p2, composer, updateChangedFlags(changed) | 1);
        return u;
      }
      // The changed slot receives updateChangedFlags(1), while the captured flags go in the last
      // slot as the defaults mask.
      case 3: {
        Modifier modifier = (Modifier) this.p1;
        ContextMenuColors menu = (ContextMenuColors) p2;
        Function1 body = (Function1) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.foundation.contextmenu.ContextMenuUiKt.ContextMenuColumnBuilder(modifier, menu, body, composer, updateChangedFlags(0x1), changed);
        return u;
      }
      // A defaults mask of 0 makes every argument, including the modifier, be taken as given.
      case 4: {
        ContextMenuColors menu = (ContextMenuColors) this.p1;
        Modifier modifier = (Modifier) p2;
        androidx.compose.runtime.internal.ComposableLambda items = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.foundation.contextmenu.ContextMenuUiKt.ContextMenuColumn(menu, modifier, (Function3) items, composer, updateChangedFlags(changed | 0x1), 0);
        return u;
      }
      // Cases 5 and 18 make the same call to SettingsSection with p1 and p3.
      case 5: {
        SettingsSectionSpec sectionShape = (SettingsSectionSpec) this.p1;
        Function1 content = (Function1) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        SettingsPageKt.SettingsSection(sectionShape, content, composer, updateChangedFlags(changed | 0x1));
        return u;
      }
      // Mask 60 is 4+8+16+32, so parameters 2 to 5 use their defaults; false and the three nulls
      // are only placeholders.
      case 6: {
        Modifier textStyle = (Modifier) this.p1;
        Function2 icon = (Function2) p2;
        Function0 onClick = (Function0) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        androidx.compose.material3.IconButtonKt.IconButton(onClick, textStyle, false, null, null, null, icon, composer, updateChangedFlags(changed | 0x1), 60);
        return u;
      }
      // Uses the project's ChangedFlags.update helper in place of the runtime's
      // updateChangedFlags, with the same bit-1 OR.
      case 7: {
        androidx.compose.ui.graphics.vector.ImageVector vector = (androidx.compose.ui.graphics.vector.ImageVector) this.p1;
        String string = (String) p2;
        Function0 onClick = (Function0) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        HomeComposables.IconAction(vector, string, onClick, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      // The captured flags serve as the index argument, and the changed bits are the constant
      // ChangedFlags.update(1), not derived from any captured value.
      case 8: {
        LazyLayoutItemProvider p1 = (LazyLayoutItemProvider) this.p1;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int bitsY = ChangedFlags.update(0x1);
        p1.Item(flags, this.p2, composer, bitsY);
        return u;
      }
      // provides(p2) always installs p2 for the content, replacing any value an outer provider
      // gave.
      case 9: {
        ProvidableCompositionLocal p1 = (ProvidableCompositionLocal) this.p1;
        androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(p1.provides(p2), (Function2) content, composer, updateChangedFlags(changed | 0x1));
        return u;
      }
      // Mask 2 defaults parameter 1, so the null between the color scheme and typography is a
      // placeholder.
      case 10: {
        androidx.compose.material3.ColorScheme write = (androidx.compose.material3.ColorScheme) this.p1;
        androidx.compose.material3.Typography edit = (androidx.compose.material3.Typography) p2;
        Function2 action = (Function2) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        androidx.compose.material3.MaterialThemeKt.MaterialTheme(write, null, edit, action, composer, updateChangedFlags(changed | 0x1), 2);
        return u;
      }
      case 11: {
        String text = (String) this.p1;
        Modifier fontFamily = (Modifier) p2;
        androidx.compose.ui.text.TextStyle style = (androidx.compose.ui.text.TextStyle) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ContentHelper.Text(text, fontFamily, style, composer, updateChangedFlags(changed | 0x1));
        return u;
      }
      // Mask 120 is 8+16+32+64, defaulting parameters 3 to 6, so the nulls and 0.0F there are
      // placeholders.
      case 12: {
        androidx.compose.ui.graphics.painter.Painter rowModel = (androidx.compose.ui.graphics.painter.Painter) this.p1;
        String props = (String) p2;
        Modifier modifier = (Modifier) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.foundation.ImageKt.Image(rowModel, props, modifier, null, null, 0.0F, null, composer, updateChangedFlags(changed | 0x1), 120);
        return u;
      }
      case 13: {
        MemoryEntry modifier = (MemoryEntry) this.p1;
        Function0 modifier1 = (Function0) p2;
        Function0 modifier2 = (Function0) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        NexusContentScreens.memoryEntryCard(modifier, modifier1, modifier2, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      // Unlike case 9, providesDefault only supplies p2 when no enclosing provider has already set
      // a value for this local.
      case 14: {
        ProvidableCompositionLocal scopePicker = (ProvidableCompositionLocal) this.p1;
        androidx.compose.runtime.internal.ComposableLambda r = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(scopePicker.providesDefault(p2), (Function2) r, composer, updateChangedFlags(changed | 0x1));
        return u;
      }
      // SelectionContainer gets a defaults mask of 0, so the modifier is used as given.
      case 15: {
        Modifier modifier = (Modifier) this.p1;
        androidx.compose.runtime.internal.ComposableLambda text = (androidx.compose.runtime.internal.ComposableLambda) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.foundation.text.selection.SelectionContainerKt.SelectionContainer(modifier, (Function2) text, composer, updateChangedFlags(changed | 0x1), 0);
        return u;
      }
      // Mask 8 defaults parameter 3, the null passed after the two callbacks.
      case 16: {
        String homeState = (String) this.p1;
        Function0 onOpenSettings = (Function0) p2;
        Function0 onOpenAgentMenu = (Function0) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        HomeChatContentKt.HomeChatPage(homeState, onOpenSettings, onOpenAgentMenu, null, composer, updateChangedFlags(changed | 0x1), 8);
        return u;
      }
      // The Function0 in p3 goes first as the click handler; mask 508 is 4 through 256, defaulting
      // parameters 2 to 8 whose slots hold false and nulls.
      case 17: {
        Modifier buttonSpec = (Modifier) this.p1;
        Function3 onClick = (Function3) p2;
        Function0 modifier = (Function0) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        androidx.compose.material3.ButtonKt.TextButton(modifier, buttonSpec, false, null, null, null, null, null, null, onClick, composer, updateChangedFlags(changed | 0x1), 508);
        return u;
      }
      case 18: {
        SettingsSectionSpec explorerState = (SettingsSectionSpec) this.p1;
        Function1 onAction = (Function1) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        SettingsPageKt.SettingsSection(explorerState, onAction, composer, updateChangedFlags(changed | 0x1));
        return u;
      }
      case 19: {
        SkillSettingsState skillsState = (SkillSettingsState) this.p1;
        Function2 onToggle = (Function2) p2;
        Function2 onContentChange = (Function2) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        NexusContentScreens.skillSettingsSection(skillsState, onToggle, onContentChange, composer, ChangedFlags.update(changed | 0x1));
        return u;
      }
      // Only p2 is read; it is passed to SettingsRootRoute as a Function1.
      case 20: {
        Function1 onClick = (Function1) p2;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        SettingsRoutesKt.SettingsRootRoute(onClick, composer, updateChangedFlags(changed | 0x1));
        return u;
      }
      // Reached by any transition outside 0 to 20, including negatives; p2 must then be a
      // ProvidedValue array, all of whose entries are provided to the content at once.
      default: {
        ProvidedValue[] objs = (ProvidedValue[]) p2;
        Function2 content = (Function2) p3;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(objs, content, composer, updateChangedFlags(changed | 1));
        return u;
      }
    }
  }

}
