/*
 * These are Compose functions in compiled form for a popup menu. DialogButton draws a shadowed,
 * rounded, scrollable column sized to its widest child and runs the content lambda in a column
 * scope. DialogButtonWithDefaults substitutes a default modifier and DEFAULT_COLORS when bits in
 * defaults are set, and then delegates to DialogButton. StatusLabel draws one clickable row: an
 * optional leading icon, then a text line, with colors chosen by enabled. Each function follows
 * the same steps: open a restart group, merge the caller's change bits with its own comparisons,
 * skip when nothing differs, and register a block that reruns the function with the same
 * arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.IntrinsicSize;

public abstract class DialogButtons {
   public static final ContextMenuColors DEFAULT_COLORS;

   static {
      LocalTokens tokens = androidx.compose.ui.window.d.a_2;
      long content = ColorOps.DEFAULT_CONTENT;
      // The container color, one content color used for two slots, and two slots holding that
      // content color at 0.38 alpha.
      DEFAULT_COLORS = new ContextMenuColors(ColorOps.DEFAULT_CONTAINER, content, content, ColorOps.withAlpha(0.38F, content), ColorOps.withAlpha(0.38F, content));
   }

   public static final void DialogButton(ContextMenuColors colors, Modifier2 modifier, androidx.compose.runtime.internal.a content, ComposeScope composer, int changed) {
      composer.startRestartGroup(-527864079);
      // two change bits per parameter
      int flags;
      // Each parameter owns three bits, starting at bit 1. When the caller leaves a slot at 0, the
      // composer compares the argument itself. Here that gives 4 for a changed colors value or 2
      // for an unchanged one, and 32 or 16 for the modifier.
      if ((changed & 6) == 0) {
         if (composer.changed(colors)) {
            flags = 4;
         } else {
            flags = 2;
         }

         flags |= changed;
      } else {
         flags = changed;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(modifier)) {
            flags |= 32;
         } else {
            flags |= 16;
         }
      }

      if ((changed & 384) == 0) {
         byte contentBits;
         if (composer.changedInstance(content)) {
            contentBits = 2;
         } else {
            contentBits = 1;
         }

         // Shifting by 7 puts the result in the third slot: 2 becomes 256 (changed) and 1 becomes
         // 128 (same).
         flags |= contentBits << 7;
      }

      // 147 covers bit 0 plus the low bit of each slot. The result equals 146 only when all three
      // arguments reported "same" and bit 0 is clear. In that case the else branch reuses the
      // previous output.
      if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
         VerticalAlignment alignment = MenuDefaults.CENTER_VERTICALLY;
         // The nesting reads inside out, so the chain is modifier, then a 3-unit shadow with
         // 4-unit rounded corners, then the container background, then intrinsic max width, then
         // vertical padding, and finally vertical scrolling with a remembered scroll state.
         Modifier2 menuModifier = SharedFlowKt.verticalScroll(Modifiers.padding(IntrinsicModifiers.width(Modifiers.background(DrawCommand.shadow(modifier, 3.0F, RoundedShapes.rounded(4.0F), 28), colors.containerColor, Shapes.DEFAULT_SHAPE), IntrinsicSize.Max), 0.0F, MenuDefaults.VERTICAL_PADDING, 1), SharedFlowKt.rememberScrollState(composer), false, 14);
         // This moves the content slot (bits 7 to 9) up to bits 10 to 12. For example, 256 becomes
         // 2048.
         int contentFlags = flags << 3 & 7168;
         ColumnMeasurePolicy policy = ColumnLayout.measurePolicy(Arrangements.TOP, WindowBoundsProvider.START, composer, 0);
         int hash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals locals = composer.currentLocals();
         Modifier2 materialized = androidx.compose.ui.b.c(composer, menuModifier);
         ComposeModifier factory = androidx.compose.ui.node.c.b;
         composer.startReusableNode();
         // The node is created only while the composer is inserting new content; otherwise the
         // node already in place is reused.
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, policy);
         kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
         Integer hashValue = hash;
         kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, hashValue);
         kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
         kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
         // Shifting right by 6 lands the content's bits in the lambda's second slot, so 2048
         // becomes 32 (changed). The 6 fills the first slot, which belongs to the ColumnScopeImpl
         // argument.
         Integer contentChanged = contentFlags >> 6 & 112 | 6;
         content.d(ColumnScopeImpl.INSTANCE, composer, contentChanged);
         // Closing with true ends the node group opened by startReusableNode.
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      ComposeScope2 scope = composer.endRestartGroup();
      // When the group can be invalidated, the stored block recomposes only this call, with the
      // original arguments and changed bits.
      if (scope != null) {
         scope.updateBlock = new ComposableLambda(colors, modifier, content, changed, 4);
      }

   }

   public static final void DialogButtonWithDefaults(Modifier2 modifier, ContextMenuColors colors, ComposeFunction1 content, ComposeScope composer, int changed, int defaults) {
      composer.startRestartGroup(-625529233);
      // Bit 1 of defaults marks the modifier as omitted, and bit 2 marks colors. An omitted
      // argument gets its slot filled (6 or 48) without any comparison.
      int modifierDefault = defaults & 1;
      int flags;
      if (modifierDefault != 0) {
         flags = changed | 6;
      } else {
         flags = (composer.changed(modifier) ? 4 : 2) | changed;
      }

      int colorsDefault = defaults & 2;
      // The content lambda is always compared by instance. For example, with defaults = 3 and a
      // new content instance, allFlags = changed | 6 | 48 | 256.
      int allFlags = (colorsDefault != 0 ? flags | 48 : flags | (composer.changed(colors) ? 32 : 16)) | (composer.changedInstance(content) ? 256 : 128);
      if (composer.shouldExecute(allFlags & 1, (allFlags & 147) != 146)) {
         if (modifierDefault != 0) {
            // The defaults are substituted only on the executing path, after the change bits have
            // been computed from the raw arguments.
            modifier = BaseModifier.INSTANCE;
         }

         if (colorsDefault != 0) {
            colors = DEFAULT_COLORS;
         }

         // This remaps the bits to DialogButton's parameter order. The modifier slot shifts left
         // by 3 into slot 1, so 4 becomes 32. The colors slot shifts right by 3 into slot 0, so 16
         // becomes 2. 384 fills the content slot, because the wrapper comes from composableLambda
         // under a fixed key.
         DialogButton(colors, modifier, SharedFlowKt.composableLambda(-250345048, new MenuContent(0, content, colors), composer), composer, allFlags << 3 & 112 | (allFlags >> 3 & 14 | 384));
      } else {
         composer.skipToGroupEnd();
      }

      ComposeScope2 scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new ComposableLambda(modifier, colors, content, changed, defaults);
      }

   }

   public static final void StatusLabel(String text, boolean enabled, ContextMenuColors colors, Modifier2 modifier, ColorProvider leadingIcon, ComposeModifier onClick, ComposeScope composer, int changed) {
      composer.startRestartGroup(-2001167027);
      int flags;
      // The six slots hold text, enabled, colors, modifier, leadingIcon and onClick. Their masks
      // are 6, 48, 384, 3072, 24576 and 196608, and each slot takes the higher of its two values
      // when the argument changed.
      if ((changed & 6) == 0) {
         flags = (composer.changed(text) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 48) == 0) {
         flags |= composer.changedBoolean(enabled) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         flags |= composer.changed(colors) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         flags |= composer.changed(modifier) ? 2048 : 1024;
      }

      if ((changed & 24576) == 0) {
         flags |= composer.changedInstance(leadingIcon) ? 16384 : 8192;
      }

      if ((196608 & changed) == 0) {
         flags |= composer.changedInstance(onClick) ? 131072 : 65536;
      }

      // 74899 is bit 0 plus the low bit of all six slots. The value 74898 therefore means every
      // argument reported "same" and the row can be skipped.
      if (composer.shouldExecute(flags & 1, (74899 & flags) != 74898)) {
         VerticalAlignment alignment = MenuDefaults.CENTER_VERTICALLY;
         float itemPadding = MenuDefaults.ITEM_PADDING;
         SpacedBy arrangement = new SpacedBy(itemPadding, new SpacingAlignment(0));
         // The click handler is rebuilt only when enabled (32) or onClick (131072) reported a
         // change, or on first composition, when the remembered slot holds the EMPTY sentinel.
         int clickChanged = ((flags & 112) == 32 ? 1 : 0) | ((458752 & flags) == 131072 ? 1 : 0);
         Object clickHandler = composer.rememberedValue();
         if (clickChanged != 0 || clickHandler == ComposerSentinels.EMPTY) {
            clickHandler = new ClickHandler(enabled, onClick, 0);
            composer.updateRememberedValue(clickHandler);
         }

         // The clickable wraps the caller's modifier first; the full-width fill, the size limits
         // and the horizontal itemPadding are applied outside it.
         Modifier2 rowModifier = Modifiers.padding(SizeModifiers.sizeRange(ClickableModifiers.clickable(modifier, enabled, text, (ComposeModifier)clickHandler, 12).then(SizeModifiers.FILL_WIDTH), 112.0F, 280.0F, 48.0F), itemPadding, 0.0F, 2);
         RowMeasurePolicy policy = RowLayout.measurePolicy(arrangement, alignment, composer, 54);
         int hash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocals locals = composer.currentLocals();
         Modifier2 materialized = androidx.compose.ui.b.c(composer, rowModifier);
         ComposeModifier factory = androidx.compose.ui.node.c.b;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeFunction2 setPolicy = androidx.compose.ui.node.c.f;
         kotlin.collections.a.R(setPolicy, composer, policy);
         ComposeFunction2 setLocals = androidx.compose.ui.node.c.e;
         kotlin.collections.a.R(setLocals, composer, locals);
         Integer hashValue = hash;
         ComposeFunction2 setHash = androidx.compose.ui.node.c.g;
         kotlin.collections.a.R(setHash, composer, hashValue);
         ComposeFunction1 applyDeferred = androidx.compose.ui.node.c.h;
         kotlin.collections.a.Q(composer, applyDeferred);
         ComposeFunction2 setModifier = androidx.compose.ui.node.c.d;
         kotlin.collections.a.R(setModifier, composer, materialized);
         // Both branches open a replace group, with keys that differ by one. This keeps slot
         // positions consistent when the icon appears or disappears between compositions.
         if (leadingIcon == null) {
            composer.startReplaceGroup(-1597947094);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-1597947093);
            float iconSize = MenuDefaults.ICON_SIZE;
            Modifier2 iconModifier = SizeModifiers.sizeIn(BaseModifier.INSTANCE, iconSize, 0.0F, iconSize, iconSize, 2);
            LayoutPolicy boxPolicy = BoxLayout.measurePolicy(WindowBoundsProvider.TOP_START, false);
            int iconHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocals iconLocals = composer.currentLocals();
            Modifier2 iconMaterialized = androidx.compose.ui.b.c(composer, iconModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            kotlin.collections.a.R(setPolicy, composer, boxPolicy);
            kotlin.collections.a.R(setLocals, composer, iconLocals);
            // The icon box repeats the row's node steps with its own hash, locals and materialized
            // modifier, and uses the shared helper for the hash update.
            ComposeHelpers.updateCompositeKeyHash(iconHash, composer, setHash, composer, applyDeferred);
            kotlin.collections.a.R(setModifier, composer, iconMaterialized);
            // The icon lambda receives the enabled or disabled icon color wrapped in ColorOps.
            long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
            leadingIcon.invoke(new ColorOps(iconColor), composer, 0);
            composer.endGroup(true);
            composer.endGroup(false);
         }

         long textColor = enabled ? colors.textColor : colors.disabledTextColor;
         int textAlign = MenuDefaults.TEXT_ALIGN;
         long fontSize = MenuDefaults.FONT_SIZE;
         FontWeightValue fontWeight = MenuDefaults.FONT_WEIGHT;
         long lineHeight = MenuDefaults.LINE_HEIGHT;
         long letterSpacing = MenuDefaults.LETTER_SPACING;
         TextStyleSpec style = new TextStyleSpec(textColor, fontSize, fontWeight, letterSpacing, 0L, textAlign, lineHeight, 16613240);
         // A weight of 1 gives the text the row's remaining width. flags & 14 passes the text
         // argument's own change bits through.
         BasicTexts.text(text, new WeightModifier(1.0F, true), style, 0, false, 1, 0, null, composer, flags & 14 | 1572864, 952);
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      ComposeScope2 scope = composer.endRestartGroup();
      if (scope != null) {
         // The recompose block captures all six arguments plus the original changed bits.
         scope.updateBlock = new StatusLabelRecompose(text, enabled, colors, modifier, leadingIcon, onClick, changed);
      }

   }
}
