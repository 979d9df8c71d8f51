/*
 * Renders one of two composable bodies, chosen by which constructor built the object. Variant 0
 * lays out a full-width row. The row holds a weighted box that shows the caption-style label only
 * while the observed text is blank, followed by the caller's inner content. An optional trailing
 * item comes last, drawn with the given color as content color. Variant 1 draws a clipped, filled,
 * clickable chip that holds one label-style text. Both variants emit layout nodes in the same
 * fixed order: start the node, create or reuse it, set measure policy, locals, key hash and
 * modifier, then end the group.
 */
package unnamed;

public final class ContentLambda2 implements ColorProvider {
    /**
     * Selects the branch in invoke: 0 from the first constructor and 1 from the second; any
     * non-zero value takes the default branch.
     */
    public final int variant;
    /**
     * Holds the trailing content item for variant 0 (may be null) or the chip shape for variant 1.
     */
    public final Object glideClient;
    /**
     * Color value used as the provided content color for the trailing item in variant 0, and as
     * the chip background in variant 1.
     */
    public final long retrySuspendableFunction2;
    /**
     * Holds the text state read for the blank check in variant 0, or the click handler in variant
     * 1.
     */
    public final Object svgModuleRegister;
    public final String vectorEvaluator;
    /**
     * Text color passed straight to the label text in both variants.
     */
    public final long what;

    public ContentLambda2(ColorProvider contentItem, long color, String label, long textColor, ComposeEffect composeEffect) {
        this.variant = 0;
        this.glideClient = contentItem;
        this.retrySuspendableFunction2 = color;
        this.vectorEvaluator = label;
        this.what = textColor;
        this.svgModuleRegister = composeEffect;
    }

    public ContentLambda2(ContinuousCapsule shape, long color, ComposeModifier onClick, String label, long textColor) {
        this.variant = 1;
        this.glideClient = shape;
        this.retrySuspendableFunction2 = color;
        this.svgModuleRegister = onClick;
        this.vectorEvaluator = label;
        this.what = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        UnitResult result = UnitResult.INSTANCE;
        Object svgModuleRegister = this.svgModuleRegister;
        long retrySuspendableFunction2 = this.retrySuspendableFunction2;
        Object glideClient = this.glideClient;
        switch (variant) {
            case 0: {
                ColorProvider contentItem = (ColorProvider) glideClient;
                ReadableState labelState = (ComposeEffect) svgModuleRegister;
                ComposeFunction2 composeFunction2 = (ComposeFunction2) obj;
                ComposeScope composeScope = (ComposeScope) obj2;
                int intValue = (Integer) obj3;
                // Adds a changed marker only when the caller left bits 1-2 unset: 4 if the inner
                // content is a different instance, otherwise 2. For example, 0 becomes 4 for a new
                // lambda and 2 for the same one.
                int flags = (intValue & 6) == 0 ? intValue | (composeScope.changedInstance(composeFunction2) ? 4 : 2) : intValue;
                // The body is skipped only when flags & 0x13 equals 18, i.e. bit 0x10 and the
                // unchanged marker 2 are set while bit 0 is clear; otherwise it runs.
                if (composeScope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    FillModifier fillWidth = SizeModifiers.fillWidth;
                    AlignmentSpec rowAlignment = Alignments.rowAlignment;
                    RowLayoutPolicy rowPolicy = RowPolicies.rowMeasurePolicy(ColorUtils.startArrangement, rowAlignment, composeScope, 48);
                    int hashCode = Long.hashCode(composeScope.compositeKeyHash);
                    LocalValueMap locals = composeScope.currentLocals();
                    ModifierChain rowModifier = androidx.compose.ui.b.c(composeScope, fillWidth);
                    ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
                    // Every startReusableNode must be followed by either createNode while
                    // inserting or useNode while recomposing, or the composer's node stack falls
                    // out of step.
                    composeScope.startReusableNode();
                    if (composeScope.inserting) {
                        composeScope.createNode(nodeFactory);
                    } else {
                        composeScope.useNode();
                    }
                    ComposeFunction2 setMeasurePolicy = androidx.compose.ui.node.c.f;
                    // The node's measure policy, locals, key hash and modifier are applied in this
                    // order for each node; the box below repeats the same sequence.
                    kotlin.collections.a.R(setMeasurePolicy, composeScope, rowPolicy);
                    ComposeFunction2 setLocals = androidx.compose.ui.node.c.e;
                    kotlin.collections.a.R(setLocals, composeScope, locals);
                    Integer integer = hashCode;
                    ComposeFunction2 setKeyHash = androidx.compose.ui.node.c.g;
                    kotlin.collections.a.R(setKeyHash, composeScope, integer);
                    NodeCallback keyHashCallback = androidx.compose.ui.node.c.h;
                    kotlin.collections.a.Q(composeScope, keyHashCallback);
                    ComposeFunction2 setModifier = androidx.compose.ui.node.c.d;
                    kotlin.collections.a.R(setModifier, composeScope, rowModifier);
                    // Weight 1 makes the box take the row's width left over after the trailing
                    // item.
                    ModifierChain weighted = SizeModifiers.withPadding(new WeightModifier(1.0F, true), 0.0F, 0.0F, 2);
                    BoxMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false);
                    int hashCode1 = Long.hashCode(composeScope.compositeKeyHash);
                    LocalValueMap locals1 = composeScope.currentLocals();
                    ModifierChain boxModifier = androidx.compose.ui.b.c(composeScope, weighted);
                    composeScope.startReusableNode();
                    if (composeScope.inserting) {
                        composeScope.createNode(nodeFactory);
                    } else {
                        composeScope.useNode();
                    }
                    kotlin.collections.a.R(setMeasurePolicy, composeScope, boxPolicy);
                    kotlin.collections.a.R(setLocals, composeScope, locals1);
                    // Performs the key-hash steps for the box that the row does inline above.
                    StringsUtil.updateCompositeKeyHash(hashCode1, composeScope, setKeyHash, composeScope, keyHashCallback);
                    kotlin.collections.a.R(setModifier, composeScope, boxModifier);
                    // The label text is shown only while the field text is blank
                    if (StringChecks.isBlank(((TextValue) labelState.getValue()).annotated.text)) {
                        // Each branch opens a replace group with its own key, so the composer can
                        // tell the label and no-label layouts apart; both are closed by the
                        // endGroup(false) below.
                        composeScope.startReplaceGroup(-1614317903);
                        TextStyleSpec style = ((ThemeSpec) composeScope.consume(ThemeLocals.current)).typography.captionStyle;
                        TextComponents.text(this.vectorEvaluator, null, this.what, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composeScope, 0, 0, 131066);
                    } else {
                        composeScope.startReplaceGroup(-1623895570);
                    }
                    composeScope.endGroup(false);
                    // Passes only the changed bits (mask 0xe) on to the caller's content, which is
                    // drawn inside the box after the label.
                    composeFunction2.invoke(composeScope, flags & 0xe);
                    // Closes the box node; the endGroup(true) after the trailing item closes the
                    // row node.
                    composeScope.endGroup(true);
                    // The trailing item is composed only when one was given, wrapped so that it
                    // sees the stored color as its content color.
                    if (contentItem != null) {
                        composeScope.startReplaceGroup(-1969265752);
                        HexUtils.provideValue(LocalColors.contentColor.provides(new ColorValue(retrySuspendableFunction2)), ComposableLambdas.rememberLambda(-1080420695, new ContentWrapper(contentItem), composeScope), composeScope, 56);
                    } else {
                        composeScope.startReplaceGroup(-1979193068);
                    }
                    composeScope.endGroup(false);
                    composeScope.endGroup(true);
                } else {
                    // When nothing changed, the previous output of the whole row is kept as is.
                    composeScope.skipToGroupEnd();
                }
                return result;
            }
            default: {
                // The first argument is not used in this branch; only the scope and the changed
                // bits are read.
                ContinuousCapsule shape = (ContinuousCapsule) glideClient;
                ComposeModifier onClick = (ComposeModifier) svgModuleRegister;
                ComposeScope composeScope = (ComposeScope) obj2;
                int intValue = (Integer) obj3;
                // Here the skip test compares flags & 0x11 with 16, so bit 0 clear and bit 0x10
                // set allow skipping.
                if (composeScope.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    // Clip, background and click are applied before the 14 and 8 padding, so the
                    // padding lies inside the filled, clickable area.
                    ModifierChain chipModifier = ModifierExt.padding(ClickableExt.clickable(ModifierExt.background(ClipExt.clip(ModifierFactory.root, shape), retrySuspendableFunction2, shape), false, null, onClick, 15), 14.0F, 8.0F);
                    AlignmentSpec rowAlignment = Alignments.rowAlignment;
                    // The chip's content is centered, unlike variant 0's start-arranged row.
                    RowLayoutPolicy rowPolicy = RowPolicies.rowMeasurePolicy(ColorUtils.centerArrangement, rowAlignment, composeScope, 54);
                    int hashCode = Long.hashCode(composeScope.compositeKeyHash);
                    LocalValueMap locals = composeScope.currentLocals();
                    ModifierChain rowModifier = androidx.compose.ui.b.c(composeScope, chipModifier);
                    ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
                    composeScope.startReusableNode();
                    if (composeScope.inserting) {
                        composeScope.createNode(nodeFactory);
                    } else {
                        composeScope.useNode();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope, rowPolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope, locals);
                    Integer integer = hashCode;
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composeScope, integer);
                    kotlin.collections.a.Q(composeScope, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope, rowModifier);
                    TextStyleSpec style = ((ThemeSpec) composeScope.consume(ThemeLocals.current)).typography.labelStyle;
                    TextComponents.text(this.vectorEvaluator, null, this.what, 0L, null, 0L, null, 0L, 2, false, 1, 0, style, composeScope, 0, 28032, 102394);
                    composeScope.endGroup(true);
                } else {
                    composeScope.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
