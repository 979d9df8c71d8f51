/*
 * Renders one of several composable bodies, chosen by branch. Each case casts the four captured
 * values and the call's scope, Composer and changed-flags arguments, emits its UI and returns
 * Unit. The cases are a lazy layout body, two centered buttons, a context menu item, two
 * execution-rules cards, a height-capped info row, a settings page with header, sections and
 * footer, and a takeover name/enabled form. Cases 1 to 5 first fill in the scope's change bits
 * from Composer.changed, then ask the Composer whether to run or skip to the group end. Captures
 * are set once in a constructor and never change, so an instance always renders the same case.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ExecutionRulesContent;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ExecutionRulesItemContent;
import com.elsalix.nexus.agentic.app.ui.nexus.content.TakeoverEditableField;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeBlock implements Function3 {
    /**
     * Selects the switch case in invoke: 0 to 5 each pick a named case, and any other value falls
     * to the default takeover form.
     */
    public final int branch;
    /**
     * The four captures are untyped and each case casts them to its own types, so a capture in the
     * wrong position fails with ClassCastException only when invoke runs.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;

    /**
     * Builds the context-menu case (branch 2), storing the label factory, modifier, content and
     * click handler in the positions case 2 reads them from.
     */
    public ComposeBlock(Function2 labelFactory, Modifier labelState, Function3 content, Function0 onClick) {
        this.branch = 2;
        this.firstCapture = labelFactory;
        this.secondCapture = labelState;
        this.thirdCapture = content;
        this.fourthCapture = onClick;
    }

    /**
     * General constructor: the captures must be in the order and of the types that the chosen
     * branch casts to.
     */
    public ComposeBlock(Object capture, Object capture2, Object capture3, Object capture4, int branch) {
        this.branch = branch;
        this.firstCapture = capture;
        this.secondCapture = capture2;
        this.thirdCapture = capture3;
        this.fourthCapture = capture4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int branch = this.branch;
        Modifier modifier = Modifier.Companion;
        Object emptyComposition = Composer.Companion.getEmpty();
        // Despite its name, 2 is the value ORed into the changed bits when Composer.changed
        // reports the scope unchanged; 4 marks it changed.
        int prefetchFlags = 2;
        Unit unit = Unit.INSTANCE;
        boolean trueValue = true;
        Object fourth = fourthCapture;
        Object third = thirdCapture;
        Object second = secondCapture;
        Object first = firstCapture;
        boolean falseValue = false;

        switch (branch) {
            case 0:
                // The scope argument obj is not read here; only the captures and the Composer feed
                // LazyLayout.
                LazyLayoutPrefetchState capture = (LazyLayoutPrefetchState) first;
                Modifier capture2 = (Modifier) second;
                androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy capture3 = (androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy) third;
                Function0 capture4 = (Function0) fourth;
                Composer composeScope = (Composer) obj2;
                ((Integer) obj3).getClass();
                // The body of LazyLayout (items from capture4, prefetch state capture, measure
                // policy capture3) under its saveable state holder; the public LazyLayout runs it.
                androidx.compose.foundation.lazy.layout.LazyLayoutKt.LazyLayout(capture4, capture2, capture, capture3, composeScope, 0, 0);
                return unit;
            case 1:
                String capture5 = (String) first;
                Function0 capture6 = (Function0) second;
                String capture7 = (String) third;
                Function0 capture8 = (Function0) fourth;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composeScope_2 = (Composer) obj2;
                int intValue = (Integer) obj3;
                columnScope.getClass();
                // Bits 1-3 of the changed flags describe the scope, and 0 there means the caller
                // did not know, so the Composer is asked. For example, flags 0 become 2 if the
                // scope is the same as last time, or 4 if it differs.
                if ((intValue & 6) == 0) {
                    intValue |= composeScope_2.changed(columnScope) ? 4 : prefetchFlags;
                }
                // Runs unless the bits under mask 0x13 equal 18: scope slot unchanged (2), bit 4
                // set and force bit 0 clear. Bit 0 is also passed as the second argument. For
                // example, flags 0x12 give 18, while 0x13 and 0x14 do not.
                if (composeScope_2.shouldExecute((intValue & 0x13) != 18 ? true : falseValue, intValue & 1)) {
                    Modifier scopedModifier = columnScope.align(modifier, Alignment.Companion.getCenterHorizontally());
                    // Both buttons are centered in the column. The first uses the
                    // primary/onPrimary colors and the second the
                    // secondaryContainer/onSecondaryContainer pair, each read from the theme at
                    // composition.
                    ContentHelper.PrimaryButton(capture5, capture6, scopedModifier, false, ThemeLocals.colors(composeScope_2, 0).primary, ThemeLocals.colors(composeScope_2, 0).onPrimary, composeScope_2, 0, 8);
                    ContentHelper.PrimaryButton(capture7, capture8, columnScope.align(modifier, Alignment.Companion.getCenterHorizontally()), false, ThemeLocals.colors(composeScope_2, 0).secondaryContainer, ThemeLocals.colors(composeScope_2, 0).onSecondaryContainer, composeScope_2, 0, 8);
                } else {
                    composeScope_2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Function2 capture9 = (Function2) first;
                Modifier labelState = (Modifier) second;
                Function3 capture10 = (Function3) third;
                Function0 capture11 = (Function0) fourth;
                ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
                Composer composeScope_3 = (Composer) obj2;
                int intValue_2 = (Integer) obj3;
                if ((intValue_2 & 6) == 0) {
                    intValue_2 |= composeScope_3.changed(contextMenuColors) ? 4 : prefetchFlags;
                }
                if (composeScope_3.shouldExecute((intValue_2 & 0x13) == 18 ? false : trueValue, intValue_2 & 1)) {
                    // The label is produced by invoking the factory during composition, so it is
                    // resolved again on each run. A blank result throws before any menu item is
                    // emitted.
                    String s = (String) capture9.invoke(composeScope_3, 0);
                    if (kotlin.text.StringsKt.isBlank(s)) {
                        throw new IllegalArgumentException("Label must not be blank");
                    }
                    // getClass on a null modifier throws NullPointerException, so ContextMenuItem
                    // never receives null here; the item is always passed enabled = true.
                    labelState.getClass();
                    // Shifting by 6 moves the colors argument's change bits 1-3 to bits 7-9, the
                    // colors slot of ContextMenuItem. For example 4 << 6 = 0x100, inside 0x380.
                    androidx.compose.foundation.contextmenu.ContextMenuUiKt.ContextMenuItem(s, true, contextMenuColors, labelState, capture10, capture11, composeScope_3, (intValue_2 << 6) & 0x380, 0);
                } else {
                    composeScope_3.skipToGroupEnd();
                }
                return unit;
            case 3:
                ExecutionRulesUiState capture12 = (ExecutionRulesUiState) first;
                Function1 capture13 = (Function1) second;
                Function1 capture14 = (Function1) third;
                Function1 capture15 = (Function1) fourth;
                ColumnScope scopeState = (ColumnScope) obj;
                Composer composeScope_4 = (Composer) obj2;
                int intValue_3 = (Integer) obj3;
                scopeState.getClass();
                if ((intValue_3 & 6) == 0) {
                    intValue_3 |= composeScope_4.changed(scopeState) ? 4 : prefetchFlags;
                }
                if (composeScope_4.shouldExecute((intValue_3 & 0x13) != 18 ? true : falseValue, intValue_3 & 1)) {
                    // Both cards share the state capture12: the first body also gets capture13 and
                    // capture14, the second gets capture15. Each body lambda is remembered under
                    // its own fixed key, so recomposition reuses it instead of rebuilding it.
                    androidx.compose.material3.CardKt.Card(null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-597124087, true, new ExecutionRulesContent(scopeState, capture12, capture13, capture14), composeScope_4, 54), composeScope_4, 196608, 31);
                    androidx.compose.material3.CardKt.Card(null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-2055261440, true, new ExecutionRulesItemContent(scopeState, capture12, capture15, 1), composeScope_4, 54), composeScope_4, 196608, 31);
                } else {
                    composeScope_4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Shape capture16 = (Shape) first;
                ThemeColors capture17 = (ThemeColors) second;
                int capture18 = (Integer) third;
                String capture19 = (String) fourth;
                BoxWithConstraintsScope sizeProvider = (BoxWithConstraintsScope) obj;
                Composer composeScope_5 = (Composer) obj2;
                int intValue_4 = (Integer) obj3;
                sizeProvider.getClass();
                if ((intValue_4 & 6) == 0) {
                    intValue_4 |= composeScope_5.changed(sizeProvider) ? 4 : prefetchFlags;
                }
                if (composeScope_5.shouldExecute((intValue_4 & 0x13) != 18, intValue_4 & 1)) {
                    // The row may grow to 82% of the height the constraints allow; for example, a
                    // maximum of 500 caps it at 410. Clipping comes before the background, so the
                    // translucent surface (alpha 0.68) stays inside the shape.
                    Modifier heightLimited = PaddingUtils.heightIn(modifier, 0.0F, PaddingUtils.maxHeight(sizeProvider) * 0.82f, 1);
                    Modifier clipped = ClipKt.clip(heightLimited, capture16);
                    Modifier withBackground = ModifierUtils.background(clipped, Colors.withAlpha(0.68f, capture17.surface), capture16);
                    Modifier modifier3 = ModifierUtils.paddingSymmetric(withBackground, 18.0f, 14.0f, 0);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    // Children are placed in a row, spaced 6 apart and centered vertically.
                    MeasurePolicy policy = RowKt.rowMeasurePolicy(new SpacedArrangement(6.0f, null), verticalAlignment, composeScope_5, 54);
                    int compoundHash = Long.hashCode(composeScope_5.getCompoundKeyHash());
                    CompositionLocalMap localMap = composeScope_5.getCurrentCompositionLocalMap();
                    Modifier materialized = androidx.compose.ui.b.c(composeScope_5, modifier3);
                    Function0 factory = androidx.compose.ui.node.c.b;
                    // While the Composer is inserting, a new layout node is created from the
                    // factory; on recomposition the existing node is reused. endNode below closes
                    // it once both texts have been emitted into it.
                    composeScope_5.startReusableNode();
                    if (composeScope_5.getInserting()) {
                        composeScope_5.createNode(factory);
                    } else {
                        composeScope_5.useNode();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope_5, policy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope_5, localMap);
                    Integer boxedHash = compoundHash;
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composeScope_5, boxedHash);
                    kotlin.collections.a.Q(composeScope_5, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope_5, materialized);
                    // capture18 is a string resource id. Both texts take the onSurface color on
                    // top of the theme's titleSmall and bodyMedium styles.
                    String title = StringResources_androidKt.stringResource(capture18, composeScope_5, 0);
                    TextStyle style = ThemeLocals.typography(composeScope_5, 0).getTitleSmall();
                    ContentHelper.Text(title, Modifier.Companion, TextStyleSpec.copy(style, capture17.onSurface, 0L, null, null, null, 0L, 0L, 0L, null, 0), composeScope_5, 0);
                    style = ThemeLocals.typography(composeScope_5, 0).getBodyMedium();
                    ContentHelper.Text(capture19, Modifier.Companion, TextStyleSpec.copy(style, capture17.onSurface, 0L, null, null, null, 0L, 0L, 0L, null, 0), composeScope_5, 0);
                    composeScope_5.endNode();
                } else {
                    composeScope_5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Function3 capture20 = (Function3) first;
                SettingsPageSpec spec = (SettingsPageSpec) second;
                Function3 capture21 = (Function3) third;
                Function1 capture22 = (Function1) fourth;
                ColumnScope contentScope = (ColumnScope) obj;
                Composer composeScope_6 = (Composer) obj2;
                int intValue_5 = (Integer) obj3;
                contentScope.getClass();
                if ((intValue_5 & 6) == 0) {
                    intValue_5 |= composeScope_6.changed(contentScope) ? 4 : prefetchFlags;
                }
                if (composeScope_6.shouldExecute((intValue_5 & 0x13) == 18 ? false : trueValue, intValue_5 & 1)) {
                    // Keeps only the scope's change bits (1-3), so the header and footer learn
                    // whether the scope changed but get no force bit; for example, flags 0x17 give
                    // 6.
                    int section = intValue_5 & 14;
                    capture20.invoke(contentScope, composeScope_6, section);
                    // The section loop sits in a replace group with a fixed key, so a changing
                    // number of sections is tracked as one group between the header and footer
                    // calls.
                    composeScope_6.startReplaceGroup(-817587802);
                    Iterator it = spec.sections.iterator();
                    while (it.hasNext()) {
                        SettingsSectionSpec sec = (SettingsSectionSpec) it.next();
                        SettingsPageKt.SettingsSection(sec, capture22, composeScope_6, 0);
                    }
                    composeScope_6.endReplaceGroup();
                    // The footer runs after every section, with the same scope and bits as the
                    // header.
                    capture21.invoke(contentScope, composeScope_6, section);
                } else {
                    composeScope_6.skipToGroupEnd();
                }
                return unit;
            default:
                Object scopeState_2 = first;
                TakeoverSettingsState state = (TakeoverSettingsState) second;
                Function1 capture23 = (Function1) third;
                Function1 capture24 = (Function1) fourth;
                ColumnScope contentScope_2 = (ColumnScope) obj;
                Composer composeScope_7 = (Composer) obj2;
                int intValue_6 = (Integer) obj3;
                contentScope_2.getClass();
                // This case does not fill in the scope's change bits first. The content is skipped
                // only when the bits under mask 0x11 are exactly 16, that is, bit 4 set and the
                // force bit clear.
                if (composeScope_7.shouldExecute((intValue_6 & 0x11) != 16, intValue_6 & 1)) {
                    String stringResource = StringResources_androidKt.stringResource(R.string.takeover_field_name, composeScope_7, 0);
                    TakeoverDraft state_2 = state.getDraft();
                    // Fields are editable only while no save is in progress. readOnly below is the
                    // negation, so the name field and the enabled row both receive !readOnly,
                    // which equals editable.
                    boolean editable = !state.isSaving();
                    String text = state_2.getName();
                    String stringResource_2 = StringResources_androidKt.stringResource(R.string.takeover_field_name_hint, composeScope_7, 0);
                    // Only an explicit TRUE name error shows the required-name message; null or
                    // FALSE leaves supportingText null.
                    Number error = Boolean.TRUE.equals(state_2.getNameError()) ? R.string.takeover_error_name_required : null;
                    String supportingText;
                    if (error == null) {
                        // Each branch opens its own replace group under a different key. Switching
                        // between error and no error therefore replaces the group's slots rather
                        // than reading the other branch's layout.
                        composeScope_7.startReplaceGroup(-1648324506);
                        composeScope_7.endReplaceGroup();
                        supportingText = null;
                    } else {
                        composeScope_7.startReplaceGroup(-1648324505);
                        supportingText = StringResources_androidKt.stringResource(error.intValue(), composeScope_7, 0);
                        composeScope_7.endReplaceGroup();
                    }
                    boolean readOnly = !editable;
                    // The field is identified by TakeoverEditableField.Name and reports text edits
                    // through capture23.
                    com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.EnumDropdownField(TakeoverEditableField.Name, scopeState_2, stringResource, text, capture23, stringResource_2, supportingText, !readOnly, 1, 1, composeScope_7, 905969670, 0);
                    TextRangeCoercer.DividerLine(null, composeScope_7, 0);
                    String stringResource_3 = StringResources_androidKt.stringResource(R.string.takeover_field_enabled, composeScope_7, 0);
                    boolean enabled = state_2.getEnabled();
                    // Uses a bitwise OR, not ||, so both changed calls always run; each one
                    // consumes a slot, and short-circuiting would shift the slot order.
                    boolean callbacksChanged = composeScope_7.changed(scopeState_2) | composeScope_7.changed(capture24);
                    Object toggleValue = composeScope_7.rememberedValue();
                    // The toggle callback is rebuilt only on first composition or when
                    // scopeState_2 or capture24 changes. Otherwise the remembered instance is
                    // reused, so settingRow gets the same callback object.
                    if (callbacksChanged || toggleValue == emptyComposition) {
                        toggleValue = new EnableToggleLambda(scopeState_2, capture24, 4);
                        composeScope_7.updateRememberedValue(toggleValue);
                    }
                    // The label string fills both text slots, and the switch shows the draft's
                    // enabled value.
                    SettingsPageKt.settingRow(stringResource_3, stringResource_3, null, !readOnly, null, enabled, (Function1) toggleValue, composeScope_7, 0);
                } else {
                    composeScope_7.skipToGroupEnd();
                }
                return unit;
        }
    }
}
