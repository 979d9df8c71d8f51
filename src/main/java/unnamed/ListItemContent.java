/*
 * Composes a card over a full-size backdrop. invokeContent first fills the area with a clickable
 * containerColor background. It then places a padded, width- and height-limited, vertically
 * scrolling column carrying the given shape, border and colors. The leading icon, trailing icon,
 * prefix and suffix are each optional and are rendered in that order inside the column, with the
 * suffix in its own full-width row. The click, border and color lambdas are rebuilt only when
 * their inputs change between compositions.
 */
package unnamed;

public final class ListItemContent implements ColorProvider {
    public final long containerColor;
    public final ShapeSpec shape;
    public final BorderSpec border;
    public final boolean enabled;
    public final long startColor;
    public final long endColor;

    public final ComposeFunction2 leadingIcon;
    public final ComposeFunction2 trailingIcon;
    public final ColorProvider prefix;
    public final ColorProvider suffix;

    public final ComposeModifier onClick;
    /**
     * The same interaction source is handed to both clickable modifiers, the backdrop's and the
     * card's.
     */
    public final EventBus modifier;

    public ListItemContent(long containerColor, EventBus modifier, boolean enabled, ComposeModifier onClick,
                           ShapeSpec shape, BorderSpec border,
                           long startColor, long endColor,
                           ComposeFunction2 leadingIcon,
                           ComposeFunction2 trailingIcon,
                           ColorProvider prefix, ColorProvider suffix) {
        this.containerColor = containerColor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.border = border;
        this.startColor = startColor;
        this.endColor = endColor;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final Object invokeContent(Object receiver, Object param1, Object param2) {
        ConstraintsScope scope = (ConstraintsScope) receiver;
        ComposeScope composeScope = (ComposeScope) param1;
        int changed = (Integer) param2;
        Integer noChanges = 0;
        Integer scopeChanged = 6;
        // When the caller has not already reported the scope's state, the composer is asked, and 4
        // is added if the scope changed or 2 if it did not.
        if ((changed & 6) == 0) {
            changed |= composeScope.changed(scope) ? 4 : 2;
        }
        // shouldExecute is told to skip only when bits 0, 1 and 4 equal 18. For example, changed =
        // 0 with an unchanged scope becomes 2, and 2 & 0x13 = 2, so true is passed.
        if (composeScope.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // Card width: available width minus margins, clamped to [0, 360] dp.
            DpValue available = new DpValue(scope.maxWidth() - 48.0F);
            DpValue zero = new DpValue(0.0F);
            // For example, maxWidth 500 gives 452, which the next step limits to 360, and maxWidth
            // 30 gives -18, which is raised to 0.
            if (available.compareTo(zero) < 0) {
                available = zero;
            }
            DpValue widthLimit = new DpValue(360.0F);
            float maxItemWidth = (available.compareTo(widthLimit) > 0 ? widthLimit : available).value;
            // The minimum width is 200 dp unless the maximum is smaller, so the minimum never
            // exceeds the maximum; a maximum of 152 gives a minimum of 152.
            float minItemWidth = 200.0F;
            if (DpValue.compare(maxItemWidth, 200.0F) < 0) {
                minItemWidth = maxItemWidth;
            }
            DensityScope density = scope.density;
            long constraints = scope.constraints;
            // An unbounded height stays infinite after 48 is subtracted, so heightIn then imposes
            // no upper limit. A bounded height is converted to dp first.
            float maxHeight = ConstraintsUtil.hasBoundedHeight(constraints) ? density.toDp(ConstraintsUtil.maxHeight(constraints)) : Float.POSITIVE_INFINITY;
            DpValue availableHeight = new DpValue(maxHeight - 48.0F);
            DpValue zeroHeight = new DpValue(0.0F);
            if (availableHeight.compareTo(zeroHeight) < 0) {
                availableHeight = zeroHeight;
            }
            ScrollPosition scrollState = CommonHelpers.rememberScrollState(composeScope);
            UiModifier backdrop = ModifierExtensions.background(SizeModifiers.FILL_MAX_SIZE, this.containerColor, Shapes.RECTANGLE);
            boolean enabled = this.enabled;
            boolean enabledChanged = composeScope.changedBoolean(enabled);
            ComposeModifier onClick = this.onClick;
            boolean clickChanged = enabledChanged | composeScope.changed(onClick);
            // Slots are read in a fixed order from here on, and changing the number or order of
            // nextSlot calls would give each read another call's stored object.
            Object clickSlot = composeScope.nextSlot();
            SlotMarker empty = ComposerEmpty.EMPTY;
            // The click lambda is rebuilt when enabled or onClick changed, and otherwise the
            // stored instance is reused so the modifier input stays identical.
            if (clickChanged || clickSlot == empty) {
                clickSlot = new EnabledClickLambda(enabled, onClick, 1);
                composeScope.updateSlot(clickSlot);
            }
            ComposeModifier guardedClick = (ComposeModifier) clickSlot;
            EventBus interactions = this.modifier;
            // This is the full-size background layer behind the card, and it receives clicks
            // through guardedClick.
            BoxLayout.emptyBox(ClickableModifiers.clickable(backdrop, interactions, null, true, null, guardedClick, 24), composeScope, 0);
            // The card chain applies 24 dp outer padding, a width between the minimum and maximum,
            // a height up to availableHeight, and then vertical scrolling.
            UiModifier scrollArea = CommonHelpers.verticalScroll(SizeModifiers.heightIn(SizeModifiers.widthIn(
                    ModifierExtensions.padding(ModifierCompanion.EMPTY, 24.0F, 24.0F), minItemWidth, maxItemWidth),
                    0.0F, availableHeight.value, 1), scrollState, false, 14);
            BorderSpec border = this.border;
            boolean borderChanged = composeScope.changed(border);
            Object borderSlot = composeScope.nextSlot();
            if (borderChanged || borderSlot == empty) {
                borderSlot = new BoundActionLambdas(23, border);
                composeScope.updateSlot(borderSlot);
            }
            ComposeModifier borderAction = (ComposeModifier) borderSlot;
            // The handler and tap lambdas depend on no inputs, so each is created once and kept.
            Object handlerSlot = composeScope.nextSlot();
            if (handlerSlot == empty) {
                handlerSlot = new HandlerLambdas(13);
                composeScope.updateSlot(handlerSlot);
            }
            ComposeFunction1 handler = (ComposeFunction1) handlerSlot;
            long startColor = this.startColor;
            boolean startChanged = composeScope.changedLong(startColor);
            long endColor = this.endColor;
            boolean colorsChanged = startChanged | composeScope.changedLong(endColor);
            Object colorSlot = composeScope.nextSlot();
            // A new color lambda is built whenever either color changes.
            if (colorsChanged || colorSlot == empty) {
                colorSlot = new ColorPairLambda(startColor, endColor, 1);
                composeScope.updateSlot(colorSlot);
            }
            ComposeFunction1 colorHandler = (ComposeFunction1) colorSlot;
            UiModifier styled = InteractionModifiers.withBorder(InteractionModifiers.withShape(scrollArea, this.shape, borderAction, handler,
                    null, null, null, null, colorHandler, 3064), border);
            Object tapSlot = composeScope.nextSlot();
            if (tapSlot == empty) {
                tapSlot = new TapLambdas(5);
                composeScope.updateSlot(tapSlot);
            }
            // Taps on the card go to the tap lambda rather than the backdrop's click, and the
            // content gets a further 24 dp of inner padding.
            UiModifier content = ModifierExtensions.padding(ClickableModifiers.clickable(styled, interactions, null, true, null, (ComposeModifier) tapSlot, 24), 24.0F, 24.0F);
            HorizontalAlignment columnAlignment = WindowBoundsProvider.columnAlignment;
            // Children of the column are stacked with 12 dp between them.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(new SpacedArrangement(12.0F, new ArrangementAlignment(0)), columnAlignment, composeScope, 54);
            int keyHash = Long.hashCode(composeScope.compoundKeyHash);
            LocalValues locals = composeScope.currentLocalMap();
            UiModifier materialized = androidx.compose.ui.b.c(composeScope, content);
            ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
            // The column is a reusable layout node, created on first insertion and reused
            // otherwise. Its measure policy, locals, key hash and modifier are then applied in
            // that order.
            composeScope.startReusableNode();
            if (composeScope.inserting) {
                composeScope.createNode(nodeFactory);
            } else {
                composeScope.useNode();
            }
            ComposeFunction2 setMeasurePolicy = androidx.compose.ui.node.c.f;
            kotlin.collections.a.R(setMeasurePolicy, composeScope, columnPolicy);
            ComposeFunction2 setLocals = androidx.compose.ui.node.c.e;
            kotlin.collections.a.R(setLocals, composeScope, locals);
            Integer keyHashValue = keyHash;
            ComposeFunction2 setKeyHash = androidx.compose.ui.node.c.g;
            kotlin.collections.a.R(setKeyHash, composeScope, keyHashValue);
            ComposeFunction1 applyKeyHash = androidx.compose.ui.node.c.h;
            kotlin.collections.a.Q(composeScope, applyKeyHash);
            ComposeFunction2 setModifier = androidx.compose.ui.node.c.d;
            kotlin.collections.a.R(setModifier, composeScope, materialized);
            ComposeFunction2 leadingIcon = this.leadingIcon;
            // Each optional piece uses distinct group keys for its null and non-null branches, so
            // toggling between them replaces the group instead of reusing mismatched slots. Each
            // start is closed by the endGroup(false) that follows it.
            if (leadingIcon == null) {
                composeScope.startReplaceableGroup(1145683158);
            } else {
                composeScope.startReplaceableGroup(1976620171);
                leadingIcon.invoke(composeScope, noChanges);
            }
            composeScope.endGroup(false);
            ComposeFunction2 trailingIcon = this.trailingIcon;
            if (trailingIcon == null) {
                composeScope.startReplaceableGroup(1145713910);
            } else {
                composeScope.startReplaceableGroup(1976621163);
                trailingIcon.invoke(composeScope, noChanges);
            }
            composeScope.endGroup(false);
            ColorProvider prefix = this.prefix;
            if (prefix == null) {
                composeScope.startReplaceableGroup(1145747762);
            } else {
                composeScope.startReplaceableGroup(1976622255);
                // The prefix and suffix receive the value 6 with a column or row scope receiver,
                // whereas the icons receive 0.
                prefix.invokeContent(ColumnScopeHolder.INSTANCE, composeScope, scopeChanged);
            }
            composeScope.endGroup(false);
            ColorProvider suffix = this.suffix;
            if (suffix != null) {
                composeScope.startReplaceableGroup(1145809267);
                UiModifier rowModifier = ModifierExtensions.paddingWithDefaults(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 4.0F, 0.0F, 0.0F, 13);
                // The suffix row spans the full width with 12 dp spacing, and it is built as a
                // second node in the same steps as the column.
                RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(12.0F, new ArrangementAlignment(0)), WindowBoundsProvider.rowAlignment, composeScope, 54);
                int rowKeyHash = Long.hashCode(composeScope.compoundKeyHash);
                LocalValues rowLocals = composeScope.currentLocalMap();
                UiModifier rowMaterialized = androidx.compose.ui.b.c(composeScope, rowModifier);
                composeScope.startReusableNode();
                if (composeScope.inserting) {
                    composeScope.createNode(nodeFactory);
                } else {
                    composeScope.useNode();
                }
                kotlin.collections.a.R(setMeasurePolicy, composeScope, rowPolicy);
                kotlin.collections.a.R(setLocals, composeScope, rowLocals);
                ComposeNodeHelpers.updateCompositeKeyHash(rowKeyHash, composeScope, setKeyHash, composeScope, applyKeyHash);
                kotlin.collections.a.R(setModifier, composeScope, rowMaterialized);
                suffix.invokeContent(RowScopeHolder.INSTANCE, composeScope, scopeChanged);
                // Closes the row node, and the following endGroup closes the suffix group.
                composeScope.endGroup(true);
            } else {
                composeScope.startReplaceableGroup(1137242975);
            }
            composeScope.endGroup(false);
            // Closes the column node opened by startReusableNode.
            composeScope.endGroup(true);
        } else {
            composeScope.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
