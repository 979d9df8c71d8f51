package unnamed;

/**
 * Label with an optional description; branch 0 lays them out in a padded row, and any other branch
 * in a column.
 */
public final class TextFieldLabelContent implements ComposableFunction3 {
    public final int branch;
    public final String label;
    public final String description;

    public TextFieldLabelContent(int i, String str, String str2) {
        this.branch = i;
        this.label = str;
        this.description = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.branch) {
            case 0: {
                ContentScope supportingScope = (ContentScope) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int changed = (Integer) obj3;
                supportingScope.getClass();
                // The body runs unless the change flags allow skipping; otherwise the existing
                // children are kept.
                if (composer2.shouldRun(changed & 1, (changed & 0x11) != 16)) {
                    // Row children are spaced 8 apart with UiDefaults.centerAlignment.
                    ForEach4 forEach4 = new ForEach4(8.0F, new SpacingAlignment(0));
                    AxisAlignment alignment = UiDefaults.centerAlignment;
                    // The padding values 16 and 14 apply only in the row variant.
                    UiModifier horizontalPadding = PathBuilders.padding(ModifierRoots.base, 16.0F, 14.0F);
                    MeasurePolicyRef rowMeasurePolicy = LayoutPolicies.linear(forEach4, alignment, composer2, 54);
                    // The compound key hash is stored on the node alongside the measure policy,
                    // locals and modifier.
                    int i12 = Long.hashCode(composer2.compoundKey);
                    LocalMap density2 = composer2.currentLocals();
                    UiModifier composed2 = androidx.compose.ui.b.c(composer2, horizontalPadding);
                    UiNodeHolder.companion.getClass();
                    OnClick instance2 = androidx.compose.ui.node.c.b;
                    composer2.startNode();
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer2.inserting) {
                        composer2.createNode(instance2);
                    } else {
                        composer2.useNode();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer2, rowMeasurePolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer2, density2);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer2, Integer.valueOf(i12));
                    kotlin.collections.a.Q(composer2, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer2, composed2);
                    CompositionKey currentTypography2 = ThemeLocals.current;
                    TextStyleSpec style3 = ((ThemeValues) composer2.consume(currentTypography2)).typography.titleStyle;
                    long color4 = ((ThemeValues) composer2.consume(currentTypography2)).colors.primaryText;
                    TextAlignment textAlignment = new TextAlignment(3);
                    Texts.show(this.label, null, color4, 0L, null, 0L, textAlignment, 0L, 0, false, 0, 0, style3, composer2, 0, 0, 130042);
                    String description = this.description;
                    // The description appears only when it is non-null and not blank.
                    if (description != null && !StringChecks.isBlank(description)) {
                        // Each branch opens a group with its own key so the composer can tell
                        // which one ran; both close with the endGroup below.
                        composer2.startGroup(935638444);
                        TextStyleSpec style2 = ((ThemeValues) composer2.consume(currentTypography2)).typography.bodyStyle;
                        Texts.show(description, null, ((ThemeValues) composer2.consume(currentTypography2)).colors.secondaryText, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style2, composer2,
                                0, 0, 130042);
                    } else {
                        composer2.startGroup(928982651);
                    }
                    composer2.endGroup(false);
                    // Closes the node opened by startNode above.
                    composer2.endGroup(true);
                } else {
                    composer2.skipChildren();
                }
                return unit;
            }
            // Column variant: children 4 apart, UiDefaults.startAlignment, no extra padding.
            default: {
                Scope scope = (Scope) obj;
                UiComposer composer3 = (UiComposer) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if (composer3.shouldRun(changed & 1, (changed & 0x11) != 16)) {
                    MeasurePolicyRef columnMeasurePolicy = LayoutPolicies.linear(new ForEach4(4.0F, new SpacingAlignment(0)), UiDefaults.startAlignment, composer3, 6);
                    int i = Long.hashCode(composer3.compoundKey);
                    LocalMap locals = composer3.currentLocals();
                    UiModifier composed = androidx.compose.ui.b.c(composer3, EmptyModifier.INSTANCE);
                    UiNodeHolder.companion.getClass();
                    OnClick instance = androidx.compose.ui.node.c.b;
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(instance);
                    } else {
                        composer3.useNode();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer3, columnMeasurePolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer3, locals);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer3, Integer.valueOf(i));
                    kotlin.collections.a.Q(composer3, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer3, composed);
                    CompositionKey currentTypography3 = ThemeLocals.current;
                    TextStyleSpec style = ((ThemeValues) composer3.consume(currentTypography3)).typography.titleStyle;
                    long color = ((ThemeValues) composer3.consume(currentTypography3)).colors.primaryText;
                    // Unlike the row variant, no text alignment is passed, and both texts share
                    // the 2, false, 2 arguments.
                    Texts.show(this.label, null, color, 0L, null, 0L, null, 0L, 2, false, 2, 0, style, composer3, 0, 24960, 110586);
                    String description = this.description;
                    // Same blank check as the row variant, with its own group keys.
                    if (description != null && !StringChecks.isBlank(description)) {
                        composer3.startGroup(-1735977533);
                        TextStyleSpec style4 = ((ThemeValues) composer3.consume(currentTypography3)).typography.bodyStyle;
                        Texts.show(description, null, ((ThemeValues) composer3.consume(currentTypography3)).colors.secondaryText, 0L, null, 0L, null, 0L, 2, false, 2, 0, style4, composer3, 0,
                                24960, 110586);
                    } else {
                        composer3.startGroup(-1738441537);
                    }
                    composer3.endGroup(false);
                    composer3.endGroup(true);
                } else {
                    composer3.skipChildren();
                }
                return unit;
            }
        }
    }
}
