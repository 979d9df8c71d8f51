package unnamed;

import android.os.Build;
import android.view.View;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.content.TakeoverEditableField;

import java.util.Iterator;

/**
 * Runs one of several composable bodies, chosen by branch, with up to four captured values. Each
 * branch casts the captures to its own types, so they must be passed in that branch's order.
 */
public final class ComposeBlock implements ColorProvider {
    public final int branch;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;

    /**
     * Fixes branch 2: a context menu item built from a label factory, label state, colors and
     * click handler.
     */
    public ComposeBlock(ComposeFunction2 labelFactory, LabelState labelState, ColorProvider content, OnClick onClick) {
        this.branch = 2;
        this.firstCapture = labelFactory;
        this.secondCapture = labelState;
        this.thirdCapture = content;
        this.fourthCapture = onClick;
    }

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
        ModifierFactory modifier = ModifierFactory.EMPTY;
        MiscUtils emptyComposition = ComposerEmpty.EMPTY;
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
                PrefetchState capture = (PrefetchState) first;
                Modifier2 capture2 = (Modifier2) second;
                PrefetchBounds capture3 = (PrefetchBounds) third;
                ComposeEffect capture4 = (ComposeEffect) fourth;
                MeasureScope measureScope = (MeasureScope) obj;
                ComposeScope composeScope = (ComposeScope) obj2;
                ((Integer) obj3).getClass();
                Object policyValue = composeScope.rememberedValue();
                // Created once and kept for as long as this slot lives. The measureScope captured
                // on the first pass is kept even if a later call passes another.
                if (policyValue == emptyComposition) {
                    EffectFactory effectFactory = new EffectFactory(capture4, 17);
                    policyValue = new PrefetchPolicy(measureScope, effectFactory);
                    composeScope.updateRememberedValue(policyValue);
                }
                PrefetchPolicy prefetchPolicy = (PrefetchPolicy) policyValue;
                Object layoutValue = composeScope.rememberedValue();
                // The layout state wraps the remembered policy. It must be created after the
                // policy so both share one instance.
                if (layoutValue == emptyComposition) {
                    CompositeHelper helper = new CompositeHelper();
                    helper.primary = prefetchPolicy;
                    MeasureDefaults prefetchMeasurePolicy = LayoutDefaults.DEFAULT;
                    helper.secondary = new MeasureDefaults();
                    layoutValue = new androidx.compose.ui.layout.l(helper);
                    composeScope.updateRememberedValue(layoutValue);
                }
                androidx.compose.ui.layout.l layoutState = (androidx.compose.ui.layout.l) layoutValue;
                if (capture != null) {
                    composeScope.startReplaceGroup(1743490539);
                    composeScope.startReplaceGroup(887527095);
                    // Under Robolectric the fingerprint is "robolectric", and no real view
                    // scheduler is wanted there, so a synchronous listener is remembered instead.
                    String str = Build.FINGERPRINT;
                    EventListener eventListener_2;
                    if (str != null && str.equals("robolectric")) {
                        // Each branch opens its own replace group, so the remembered values of one
                        // branch are never read as the other's.
                        composeScope.startReplaceGroup(1345548711);
                        Object schedulerValue = composeScope.rememberedValue();
                        if (schedulerValue == emptyComposition) {
                            schedulerValue = new SynchronousListener();
                            composeScope.updateRememberedValue(schedulerValue);
                        }
                        eventListener_2 = (SynchronousListener) schedulerValue;
                        composeScope.end(false);
                    } else {
                        composeScope.startReplaceGroup(1345729441);
                        View view = (View) composeScope.consume(androidx.compose.ui.platform.f.f);
                        boolean viewChanged = composeScope.changed(view);
                        Object viewSchedulerValue = composeScope.rememberedValue();
                        // The scheduler is stored as a tag on the view, so every composable on
                        // that view shares one. A different view makes the lookup run again.
                        if (viewChanged || viewSchedulerValue == emptyComposition) {
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            EventListener viewEventListener;
                            if (tag instanceof EventListener) {
                                viewEventListener = (EventListener) tag;
                            } else {
                                viewEventListener = null;
                            }
                            if (viewEventListener == null) {
                                viewEventListener = new ViewEventListener(view);
                                view.setTag(R.id.compose_prefetch_scheduler, viewEventListener);
                            }
                            viewSchedulerValue = viewEventListener;
                            composeScope.updateRememberedValue(viewSchedulerValue);
                        }
                        eventListener_2 = (EventListener) viewSchedulerValue;
                        composeScope.end(false);
                    }
                    composeScope.end(false);
                    Object[] keys = {capture, prefetchPolicy, layoutState, eventListener_2};
                    // The task is rebuilt, and the disposable effect restarted, when any of the
                    // four keys changes.
                    boolean keysChanged = composeScope.changed(capture) | composeScope.changedInstance(prefetchPolicy) | composeScope.changedInstance(layoutState) | composeScope.changedInstance(eventListener_2);
                    Object effectValue = composeScope.rememberedValue();
                    if (keysChanged || effectValue == emptyComposition) {
                        effectValue = new PrefetchTask(capture, prefetchPolicy, layoutState, eventListener_2, 3);
                        composeScope.updateRememberedValue(effectValue);
                    }
                    EffectHelpers.disposableEffect(keys, (ComposeFunction1) effectValue, composeScope);
                    composeScope.end(false);
                } else {
                    composeScope.startReplaceGroup(1744076749);
                    composeScope.end(false);
                }
                int layoutConstant = LayoutConstants.DEFAULT;
                // The prefetch modifier is added only when a prefetch state exists. Otherwise the
                // incoming modifier is used unchanged.
                if (capture != null) {
                    Modifier2 withPrefetch = capture2.then(new TraversablePrefetchStateModifierElement(capture));
                    if (withPrefetch != null) {
                        capture2 = withPrefetch;
                    }
                }
                // The measure lambda is rebuilt only when the policy or the bounds change.
                boolean changed = composeScope.changed(prefetchPolicy) | composeScope.changed(capture3);
                Object measureValue = composeScope.rememberedValue();
                if (changed || measureValue == emptyComposition) {
                    measureValue = new PrefetchLambda(12, prefetchPolicy, capture3);
                    composeScope.updateRememberedValue(measureValue);
                }
                androidx.compose.ui.layout.e.c(layoutState, capture2, (ComposeFunction2) measureValue, composeScope, 8);
                return unit;
            case 1:
                String capture5 = (String) first;
                OnClick capture6 = (OnClick) second;
                String capture7 = (String) third;
                OnClick capture8 = (OnClick) fourth;
                ColumnScope columnScope = (ColumnScope) obj;
                ComposeScope composeScope_2 = (ComposeScope) obj2;
                int intValue = (Integer) obj3;
                columnScope.getClass();
                // If the flags hold no change bits for the scope argument (bits 1 and 2 clear),
                // the composer is asked: 4 marks it changed, 2 unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composeScope_2.changed(columnScope) ? 4 : prefetchFlags;
                }
                // The body may be skipped only when (flags & 0x13) == 18: the unchanged value 2
                // plus bit 4 are set and bit 0 is clear. Otherwise it runs.
                if (composeScope_2.shouldExecute(intValue & 1, (intValue & 0x13) != 18 ? true : falseValue)) {
                    Modifier2 scopedModifier = columnScope.applyScope(modifier);
                    DynamicCompositionLocal themeKey = ThemeKeys.LOCAL_THEME;
                    // Primary and secondary buttons each get their own scoped copy of the empty
                    // modifier, in column order.
                    ContentHelper.button(capture5, capture6, scopedModifier, false, ((LocalThemeHolder) composeScope_2.consume(themeKey)).colors.primary, ((LocalThemeHolder) composeScope_2.consume(themeKey)).colors.onPrimary, composeScope_2, 0, 8);
                    ContentHelper.button(capture7, capture8, columnScope.applyScope(modifier), false, ((LocalThemeHolder) composeScope_2.consume(themeKey)).colors.secondaryContainer, ((LocalThemeHolder) composeScope_2.consume(themeKey)).colors.onSecondaryContainer, composeScope_2, 0, 8);
                } else {
                    composeScope_2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ComposeFunction2 capture9 = (ComposeFunction2) first;
                LabelState labelState = (LabelState) second;
                ColorProvider capture10 = (ColorProvider) third;
                OnClick capture11 = (OnClick) fourth;
                ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
                ComposeScope composeScope_3 = (ComposeScope) obj2;
                int intValue_2 = (Integer) obj3;
                if ((intValue_2 & 6) == 0) {
                    intValue_2 |= composeScope_3.changed(contextMenuColors) ? 4 : prefetchFlags;
                }
                if (composeScope_3.shouldExecute(intValue_2 & 1, (intValue_2 & 0x13) == 18 ? false : trueValue)) {
                    String s = (String) capture9.invoke(composeScope_3, 0);
                    // A blank label is rejected with IllegalArgumentException before any item is
                    // emitted.
                    if (CharUtils.isBlank(s)) {
                        StringUtils.throwIllegalArgument("Label must not be blank");
                    }
                    labelState.getClass();
                    // Shifting by 9 moves the colors argument's change bits 1-3 to bits 10-12. For
                    // example 4 << 9 = 0x800, which lies inside 0x1C00.
                    EffectHelpers.contextMenu.item(s, Boolean.TRUE, contextMenuColors, capture10, capture11, composeScope_3, (intValue_2 << 9) & 0x1C00);
                } else {
                    composeScope_3.skipToGroupEnd();
                }
                return unit;
            case 3:
                ExecutionRulesUiState capture12 = (ExecutionRulesUiState) first;
                ComposeFunction1 capture13 = (ComposeFunction1) second;
                ComposeFunction1 capture14 = (ComposeFunction1) third;
                ComposeFunction1 capture15 = (ComposeFunction1) fourth;
                ScopeState scopeState = (ScopeState) obj;
                ComposeScope composeScope_4 = (ComposeScope) obj2;
                int intValue_3 = (Integer) obj3;
                scopeState.getClass();
                if ((intValue_3 & 6) == 0) {
                    intValue_3 |= composeScope_4.changed(scopeState) ? 4 : prefetchFlags;
                }
                if (composeScope_4.shouldExecute(intValue_3 & 1, (intValue_3 & 0x13) != 18 ? true : falseValue)) {
                    // Two cards are emitted in a fixed order. Both receive the same scope and
                    // state, and each gets its own callbacks.
                    SurfaceDrawer.card(null, null, ComposableLambdas.composableLambda(-597124087, new com.elsalix.nexus.agentic.app.ui.nexus.content.ExecutionRulesContent(scopeState, capture12, capture13, capture14), composeScope_4), composeScope_4, 384, 3);
                    SurfaceDrawer.card(null, null, ComposableLambdas.composableLambda(-2055261440, new com.elsalix.nexus.agentic.app.ui.nexus.content.ExecutionRulesItemContent(scopeState, capture12, capture15, 1), composeScope_4), composeScope_4, 384, 3);
                } else {
                    composeScope_4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Dp capture16 = (Dp) first;
                ColorScheme capture17 = (ColorScheme) second;
                ContentItem capture18 = (ContentItem) third;
                String capture19 = (String) fourth;
                SizeProvider sizeProvider = (SizeProvider) obj;
                ComposeScope composeScope_5 = (ComposeScope) obj2;
                int intValue_4 = (Integer) obj3;
                sizeProvider.getClass();
                if ((intValue_4 & 6) == 0) {
                    intValue_4 |= composeScope_5.changed(sizeProvider) ? 4 : prefetchFlags;
                }
                if (composeScope_5.shouldExecute(intValue_4 & 1, (intValue_4 & 0x13) != 18)) {
                    // Height is capped at 82% of the available maximum. A 500 max gives 410.
                    Modifier2 heightLimited = PaddingUtils.heightIn(modifier, 0.0F, sizeProvider.maxHeight() * 0.82f, 1);
                    Modifier2 clipped = ClipModifiers.clip(heightLimited, capture16);
                    // The background uses the surface color at 68% alpha and the same shape as the
                    // clip, so its corners match.
                    Modifier2 withBackground = AlignmentSpec.background(clipped, ColorOps.withAlpha(0.68f, capture17.surface), capture16);
                    Modifier2 modifier3 = AlignmentSpec.padding(withBackground, 18.0f, 14.0f);
                    VerticalAlignment verticalAlignment = WindowBoundsProvider.CENTER_VERTICALLY;
                    Logger logger = new Logger(0);
                    RowPolicy policy = RowPolicies.rowMeasurePolicy(new SpacedAlignment(6.0f, logger), verticalAlignment, composeScope_5, 54);
                    int compoundHash = Long.hashCode(composeScope_5.compoundKeyHash);
                    LocalValueMap localMap = composeScope_5.currentLocalMap();
                    Modifier2 materialized = androidx.compose.ui.b.c(composeScope_5, modifier3);
                    ComposeNodes.INSTANCE.getClass();
                    OnClick factory = androidx.compose.ui.node.c.b;
                    // The node is either created or reused, then its measure policy, locals, key
                    // hash and modifier are set. end(true) closes it after both texts, so the
                    // texts become its children.
                    composeScope_5.startReusableNode();
                    if (composeScope_5.inserting) {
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
                    String title = ComposeXposedHelpers.getStringResource(capture18.titleRes, composeScope_5);
                    DynamicCompositionLocal themeLocal = ThemeKeys.LOCAL_THEME;
                    TextStyleSpec style = ((LocalThemeHolder) composeScope_5.consume(themeLocal)).typography.titleStyle;
                    TextComposables.Text(title, null, capture17.onSurface, 0L, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, style, composeScope_5, 0, 0, 130042);
                    style = ((LocalThemeHolder) composeScope_5.consume(themeLocal)).typography.bodyStyle;
                    TextComposables.Text(capture19, null, capture17.onSurface, 0L, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, style, composeScope_5, 0, 0, 130042);
                    composeScope_5.end(true);
                } else {
                    composeScope_5.skipToGroupEnd();
                }
                return unit;
            case 5:
                ColorProvider capture20 = (ColorProvider) first;
                SettingsPageSpec spec = (SettingsPageSpec) second;
                ColorProvider capture21 = (ColorProvider) third;
                ComposeFunction1 capture22 = (ComposeFunction1) fourth;
                ContentScope contentScope = (ContentScope) obj;
                ComposeScope composeScope_6 = (ComposeScope) obj2;
                int intValue_5 = (Integer) obj3;
                contentScope.getClass();
                if ((intValue_5 & 6) == 0) {
                    intValue_5 |= composeScope_6.changed(contentScope) ? 4 : prefetchFlags;
                }
                if (composeScope_6.shouldExecute(intValue_5 & 1, (intValue_5 & 0x13) == 18 ? false : trueValue)) {
                    // Keeps only the scope argument's change bits (mask 14 = 0b1110) and passes
                    // them on, so the leading and trailing content can skip as well.
                    int section = intValue_5 & 14;
                    capture20.invoke(contentScope, composeScope_6, section);
                    // The section list can change length, so its icons sit in their own replace
                    // group.
                    composeScope_6.startReplaceGroup(-817587802);
                    Iterator it = spec.sections.iterator();
                    while (it.hasNext()) {
                        SettingsSection sec = (SettingsSection) it.next();
                        BarRenderer.Icon(sec, capture22, composeScope_6, 0);
                    }
                    composeScope_6.end(false);
                    capture21.invoke(contentScope, composeScope_6, section);
                } else {
                    composeScope_6.skipToGroupEnd();
                }
                return unit;
            default:
                ScopeState scopeState_2 = (ScopeState) first;
                EditorState state = (EditorState) second;
                ComposeFunction1 capture23 = (ComposeFunction1) third;
                ComposeFunction1 capture24 = (ComposeFunction1) fourth;
                ContentScope contentScope_2 = (ContentScope) obj;
                ComposeScope composeScope_7 = (ComposeScope) obj2;
                int intValue_6 = (Integer) obj3;
                contentScope_2.getClass();
                // Here skipping depends only on bits 0 and 4. The scope argument's change bits are
                // never checked, because it is only null-checked.
                if (composeScope_7.shouldExecute(intValue_6 & 1, (intValue_6 & 0x11) != 16)) {
                    String stringResource = ComposeXposedHelpers.getStringResource(R.string.takeover_field_name, composeScope_7);
                    ValueField state_2 = state.field;
                    boolean editable = state.editable;
                    String text = state_2.value;
                    String stringResource_2 = ComposeXposedHelpers.getStringResource(R.string.takeover_field_name_hint, composeScope_7);
                    Number error = state_2.errorRes;
                    String supportingText;
                    // A null error means no supporting text. Each case uses its own group, so
                    // changing between them keeps the slots consistent.
                    if (error == null) {
                        composeScope_7.startReplaceGroup(-1648324506);
                        composeScope_7.end(false);
                        supportingText = null;
                    } else {
                        composeScope_7.startReplaceGroup(-1648324505);
                        supportingText = ComposeXposedHelpers.getStringResource(error.intValue(), composeScope_7);
                        composeScope_7.end(false);
                    }
                    // Read-only applies to both the name field and the switch.
                    boolean readOnly = !editable;
                    com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.EnumDropdownField(TakeoverEditableField.Name, scopeState_2, stringResource, text, capture23, stringResource_2, supportingText, readOnly, 1, 1, composeScope_7, 905969670);
                    TextRangeCoercer.DividerLine(null, composeScope_7, 0);
                    String stringResource_3 = ComposeXposedHelpers.getStringResource(R.string.takeover_field_enabled, composeScope_7);
                    boolean enabled = state_2.enabled;
                    boolean callbacksChanged = composeScope_7.changed(scopeState_2) | composeScope_7.changed(capture24);
                    Object toggleValue = composeScope_7.rememberedValue();
                    // The toggle lambda is rebuilt when the scope state or the callback changes.
                    if (callbacksChanged || toggleValue == emptyComposition) {
                        toggleValue = new EnableToggleLambda(scopeState_2, capture24, 4);
                        composeScope_7.updateRememberedValue(toggleValue);
                    }
                    DrawCommand.switchRow(stringResource_3, enabled, (ComposeFunction1) toggleValue, null, null, readOnly, composeScope_7, 0, 24);
                } else {
                    composeScope_7.skipToGroupEnd();
                }
                return unit;
        }
    }
}
