package unnamed;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

/**
 * One class serves many composable bodies; caseIndex picks which body invoke runs, so a given
 * instance always behaves the same way.
 */
public final class ComposeSwitchLambda implements ColorProvider {
    /**
     * Both arguments are ignored and the index is fixed at 28, so instances built this way always
     * run the text branch.
     */
    public ComposeSwitchLambda(RowState state, RowCallbacks callbacks) {
        this.caseIndex = 28;
    }

    /**
     * Set once at construction; indexes outside 0 to 28 fall through to the default branch.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Shared across branches; only cases 18 and 19 assign it, and only when the stored depth
        // is an Integer.
        Integer num = null;
        switch (this.caseIndex) {
            case 0: {
                SurfaceScope surface = (SurfaceScope) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                // Record whether the receiver changed since the last composition.
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(surface) ? 2 : 4;
                }
                // The body runs unless the changed-bits say the receiver is unchanged and bit 1 is
                // clear; with flags 18 (2 or 16), nothing changed and the group is skipped.
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // Builds a full-width strip, padded vertically by spacingSmall, lineThickness
                    // tall, filled with the receiver's backgroundColor in the panel shape.
                    BoxLayouts.box(ModifierOps.background(SizeModifiers.height(ModifierOps.padding(BaseModifier.NONE, 0.0F, Dimens.spacingSmall, 1).then(SizeModifiers.fillMaxWidth), Dimens.lineThickness), surface.backgroundColor, ShapeDefaults.panelShape), scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                ListItemHolder listItemHolder = (ListItemHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                // Fails fast with a NullPointerException when the holder is null, before any group
                // work starts.
                listItemHolder.getClass();
                // This branch never compares its receiver, so only the 0x10 bit and bit 1 decide
                // skipping; 16 means skip.
                if (scope.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    kotlin.collections.a.i(scope, SizeModifiers.height(SizeModifiers.fillMaxWidth, 1.0F));
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 2: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if (scope.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Dividers.horizontal(SizeModifiers.fillMaxWidth, 0L, 0.0F, scope, 6, 6);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 3: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRenderer.renderTitle(HexUtils.formatHex(holder.font, holder.content), null, holder.styles.body, scope, 0, 2);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 4: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    Equality.compare(holder.content, holder.font, holder.styles.body, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 5: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                // The branch has no content, so when it runs it emits nothing and only skipping is
                // handled.
                if (!scope.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 6: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    InlineRenderer.renderInline(holder.content, holder.font, holder.styles.inline, null, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 7: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    InlineRenderer.renderInlineBlock(holder.content, holder.font, holder.styles.inline, null, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 8: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading1, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 9: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading2, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 10: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading3, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 11: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading4, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 12: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading5, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 13: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading6, null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 14: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // Same heading renderer as the earlier heading cases but with ALTERNATE_STYLE
                    // and final argument 0 instead of 8.
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading1, HexUtils.ALTERNATE_STYLE, scope, 0, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 15: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRangeCoercer.renderHeading(holder.content, holder.font, holder.styles.heading2, HexUtils.ALTERNATE_STYLE, scope, 0, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 16: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    ListRenderer.renderList(holder.content, holder.font, holder.styles.list, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 17: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TableRenderer.renderTable(holder.content, holder.font, null, holder.styles.table, null, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 18: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    String content = holder.content;
                    FontSpec font = holder.font;
                    TextStyleSpec style = holder.styles.orderedItem;
                    // A missing key or a non-Integer value leaves num null, and the depth then
                    // defaults to 0.
                    Object depthValue = holder.extras.get("markdown_list_depth");
                    if (depthValue instanceof Integer) {
                        num = (Integer) depthValue;
                    }
                    // num may still hold a value only from this call, since each invoke starts
                    // with num set to null.
                    ModifierOps.renderText(content, font, style, num != null ? num : 0, null, null, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 19: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    String content = holder.content;
                    FontSpec font = holder.font;
                    TextStyleSpec style = holder.styles.bulletItem;
                    // Same depth rule as the ordered item branch: absent or non-Integer depth
                    // renders at depth 0.
                    Object depthValue = holder.extras.get("markdown_list_depth");
                    if (depthValue instanceof Integer) {
                        num = (Integer) depthValue;
                    }
                    ModifierOps.renderTextBlock(content, font, style, num != null ? num : 0, null, null, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 20: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    CodeRenderer.renderCode(holder.content, holder.font, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 21: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    ListRenderer.renderListItem(holder.content, holder.font, holder.styles.listItem, null, null, null, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 22: {
                ContentHolder holder = (ContentHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    TextRenderer.renderPlain(holder.content, holder.font, holder.styles.body, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 23: {
                MemoryHolder memoryHolder = (MemoryHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                memoryHolder.getClass();
                if (scope.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    NexusContentScreens.MemoryText(StringResources.getStringResource(R.string.memory_loading, scope), scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 24: {
                MemoryHolder memoryHolder = (MemoryHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                memoryHolder.getClass();
                // No content is emitted here either; only the skip path is kept so group structure
                // stays balanced.
                if (!scope.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 25: {
                MemoryHolder memoryHolder = (MemoryHolder) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                memoryHolder.getClass();
                if (!scope.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 26: {
                TimedEntry entry = (TimedEntry) first;
                TimedEntry other = (TimedEntry) second;
                EntryFormatter formatter = (EntryFormatter) third;
                // This branch always throws a NullPointerException; none of its arguments are used
                // after the read.
                long timestamp = entry.timestamp;
                throw null;
            }
            case 27: {
                RuntimeExecutionRuleEnabledMode mode = (RuntimeExecutionRuleEnabledMode) first;
                ComposeScope scope = (ComposeScope) second;
                ((Integer) third).getClass();
                mode.getClass();
                // The group must be closed by endReplaceableGroup before returning the label, or
                // the slot table is left unbalanced.
                scope.startReplaceableGroup(-2043825706);
                // The mapping relies on the enum's declaration order: 0 enabled, 1 locked only, 2
                // disabled. Reordering the constants changes the labels.
                int ordinal = mode.ordinal();
                int labelRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal beyond 2 returns null without closing the group opened
                            // above.
                            Unreachable.fail();
                            return null;
                        }
                        labelRes = R.string.execution_rules_enabled_mode_disabled;
                    } else {
                        labelRes = R.string.execution_rules_enabled_mode_locked_only;
                    }
                } else {
                    labelRes = R.string.execution_rules_enabled_mode_enabled;
                }
                // Unlike the other branches this one returns the resolved string rather than
                // UnitResult.
                Object label = StringResources.getStringResource(labelRes, scope);
                scope.endReplaceableGroup(false);
                return label;
            }
            case 28: {
                String text = (String) first;
                ComposeScope scope = (ComposeScope) second;
                int flags = (Integer) third;
                text.getClass();
                // Bits 2 and 4 record unchanged or changed only when the caller left both clear,
                // so a caller's own value wins.
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(text) ? 2 : 4;
                }
                if (scope.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    // Two empty groups; nothing is emitted for the text.
                    scope.startReplaceableGroup(1643297092);
                    scope.endReplaceableGroup(false);
                    scope.startReplaceableGroup(849471883);
                    scope.endReplaceableGroup(false);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                // Every index without its own case runs the shared CONTENT lambda, ignoring the
                // ContentScope receiver.
                androidx.compose.runtime.internal.a content = LambdaSingletons.CONTENT;
                ContentScope contentScope = (ContentScope) first;
                ComposeScope scope = (ComposeScope) second;
                ((Integer) third).getClass();
                // Passes 0 as the changed-flags, so the inner lambda treats its inputs as
                // uncompared.
                content.invoke(scope, 0);
                return UnitResult.INSTANCE;
            }
        }
    }

    public ComposeSwitchLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
