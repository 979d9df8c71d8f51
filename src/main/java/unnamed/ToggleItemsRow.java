/*
 * Composable content that places each child of items inside one layout node. The node's modifier
 * depends on whether the available max width exceeds minSize. Header children go to
 * primaryItemContent and row children to secondaryItemContent, separators draw a divider, and
 * other kinds emit an empty group. Both content functions receive label, the child, minSize
 * wrapped in a FloatCompare, and itemModifier.
 */
package unnamed;

import java.util.List;

public final class ToggleItemsRow implements ColorProvider {
    public final float minSize;
    public final TextValue items;
    public final SixArgFunction primaryItemContent;
    public final String label;
    public final TextStyleSpec itemModifier;
    public final SixArgFunction secondaryItemContent;

    public ToggleItemsRow(float minSize, TextValue items, SixArgFunction primaryItemContent, String label, TextStyleSpec itemModifier, SixArgFunction secondaryItemContent) {
        this.minSize = minSize;
        this.items = items;
        this.primaryItemContent = primaryItemContent;
        this.label = label;
        this.itemModifier = itemModifier;
        this.secondaryItemContent = secondaryItemContent;
    }

    @Override
    public final Object invoke(Object item, Object composer, Object changedFlags) {
        ItemSize itemSize = (ItemSize) item;
        ComposeScope composeScope = (ComposeScope) composer;
        int intValue = ((Integer) changedFlags).intValue();
        itemSize.getClass();
        // A zero item slot (bits 2 and 1) means the caller did not say whether the item changed.
        // The composer then compares the item with its stored value and records 4 if it differs,
        // or 2 if it is the same.
        if ((intValue & 6) == 0) {
            intValue |= composeScope.changed(itemSize) ? 4 : 2;
        }
        // Skipping is possible only when bits 0, 1 and 4 together equal 18, meaning the item slot
        // reads 2 (unchanged) and bit 16 is set. If the item is marked changed (4), bit 1 is clear
        // and the body runs.
        if (!composeScope.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            composeScope.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        Modifier2 m;
        float f = this.minSize;
        float maxWidth = itemSize.maxWidth();
        // When the available width does not exceed the minimum, size the content to the minimum
        if (FloatCompare.compare(maxWidth, f) <= 0) {
            composeScope.startGroup(1329022680);
            m = PaddingUtils.withSize(StateModifiers.modifierFor(StateModifiers.rememberState(composeScope)), f);
            composeScope.endGroup(false);
        } else {
            // This group is empty but keeps the group structure balanced, and its key differs from
            // the other branch's so the composer tells the two branches apart.
            composeScope.startGroup(-1342597842);
            composeScope.endGroup(false);
            m = PaddingUtils.fillModifier;
        }
        LayoutPolicy x = LayoutPolicies.create(ColorUtils.defaultArrangement, WindowBoundsProvider.defaultAlignment, composeScope, 0);
        int i = Long.hashCode(composeScope.compositeKeyHash);
        LocalValues density = composeScope.currentLocals();
        Modifier2 layoutModifier = androidx.compose.ui.b.c(composeScope, m);
        UiNodes.companion.getClass();
        ComposeModifier with = androidx.compose.ui.node.c.b;
        // On first composition the node is created from the factory. On later passes the existing
        // node is reused and only its properties are updated below.
        composeScope.startNode();
        if (composeScope.inserting) {
            composeScope.createNode(with);
        } else {
            composeScope.useNode();
        }
        kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope, x);
        kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope, density);
        ComposeFunction2 setCompositeKeyHash = androidx.compose.ui.node.c.g;
        // The composite key hash is pushed to the node only when inserting or when it differs from
        // the remembered value, which skips redundant updates.
        if (composeScope.inserting || !Equality.areEqual(composeScope.rememberedValue(), i)) {
            composeScope.updateRememberedValue(i);
            composeScope.apply(setCompositeKeyHash, i);
        }
        kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope, layoutModifier);
        composeScope.startGroup(-1525570245);
        // The loop runs inside one group so a changing number of children stays in a single group.
        // Each child is dispatched by its kind, and each branch opens its own keyed group.
        for (TextValue textValue : (List<TextValue>) items.getChildren()) {
            TokenKind kind = textValue.kind;
            boolean d = Equality.areEqual(kind, AppDefaults.headerToken);
            String label = this.label;
            TextStyleSpec textStyleSpec = this.itemModifier;
            if (d) {
                composeScope.startGroup(-395680056);
                FloatCompare dp = new FloatCompare(f);
                this.primaryItemContent.applyAll(label, textValue, dp, textStyleSpec, composeScope, 0);
                composeScope.endGroup(false);
            } else if (Equality.areEqual(kind, AppDefaults.rowToken)) {
                composeScope.startGroup(-395677787);
                FloatCompare dp = new FloatCompare(f);
                secondaryItemContent.applyAll(label, textValue, dp, textStyleSpec, composeScope, 0);
                composeScope.endGroup(false);
            } else if (Equality.areEqual(kind, TokenKinds.separator)) {
                composeScope.startGroup(-395675250);
                ColorUtils.drawSeparator(null, 0L, 0.0f, composeScope, 0, 7);
                composeScope.endGroup(false);
            } else {
                composeScope.startGroup(615150405);
                composeScope.endGroup(false);
            }
        }
        // Closes the loop group. endGroup(true) then closes the node opened by startNode.
        composeScope.endGroup(false);
        composeScope.endGroup(true);
        return UnitValue.INSTANCE;
    }
}
