/*
 * Composable body for a selectable surface. It builds a modifier chain with a minimum size, a
 * semantics modifier, the container colour at the given elevation, the shape and border, and a
 * ripple-backed selectable handler. It then emits one box layout node that hosts the inner
 * content. The fields capture the surface arguments, and invoke takes the composer and a change
 * mask and returns Unit.
 */
package unnamed;

public final class SurfaceContentLambda implements ComposeFunction2 {
   public final Modifier modifier;
   public final EventBus interactionSource;
   public final OutlineShape shape;
   public final long containerColor;
   public final float elevation;
   public final BorderSpec border;
   public final boolean enabled;
   public final boolean selected;
   public final ComposeModifier onClick;
   public final androidx.compose.runtime.internal.a innerContent;

   public SurfaceContentLambda(Modifier modifier, EventBus interactionSource, OutlineShape shape, long containerColor, float elevation, BorderSpec border, boolean enabled, boolean selected, ComposeModifier onClick, androidx.compose.runtime.internal.a innerContent) {
      this.modifier = modifier;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.containerColor = containerColor;
      this.elevation = elevation;
      this.border = border;
      this.enabled = enabled;
      this.selected = selected;
      this.onClick = onClick;
      this.innerContent = innerContent;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      ComposeScope composer = (ComposeScope)composerArg;
      int changed = (Integer)changedArg;
      // The change mask decides whether to compose the surface or skip to the group end.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         MaterialLocalValue materialLocal = androidx.compose.material3.d.a_2;
         MinimumSizeModifier minimumSize = MinimumSizeModifier.INSTANCE;
         Modifier sizedModifier = this.modifier.then(minimumSize);
         CompositionLocalKey rippleLocal = RippleFactory.LOCAL_CONFIG;
         RippleConfig rippleConfig = ((RippleConfigHolder)composer.consume(rippleLocal)).config;
         Modifier semanticsModifier = sizedModifier.then(NestedSemanticsModifier.INSTANCE);
         // The container colour is derived from the elevation field through
         // SurfaceModifiers.containerColorAt.
         long color = SurfaceModifiers.containerColorAt(this.containerColor, this.elevation, composer);
         // The size handed to the surface modifier is 0 converted to pixels, so the elevation
         // field changes only the colour here.
         float elevationPx = ((ScreenDensity)composer.consume(androidx.compose.ui.platform.p.h)).toPixels(0.0F);
         OutlineShape shape = this.shape;
         Modifier surfaceModifier = SurfaceModifiers.surface(semanticsModifier, shape, color, this.border, elevationPx);
         RippleConfig currentRippleConfig = ((RippleConfigHolder)composer.consume(rippleLocal)).config;
         RippleIndication ripple = RippleFactory.create(false, 0.0F, 0L, shape, 215);
         // The ripple is built with the surface shape. The selectable modifier ties it to the
         // interaction source, the selected state, the enabled flag and onClick.
         Modifier selectableModifier = ColorUtils.selectable(surfaceModifier, this.enabled, this.interactionSource, ripple, this.selected, this.onClick);
         SemanticsBlock semanticsBlock = new SemanticsBlock(8);
         Modifier contentModifier = selectableModifier.then(new SemanticsElement(semanticsBlock));
         // Children are placed at the top-start corner.
         LayoutMeasurePolicy measurePolicy = BoxLayouts.measurePolicy(WindowBoundsProvider.TopStart, true);
         // The compound key hash, the local map and the materialized modifier are gathered before
         // the node starts, so they can be written into it.
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValuesMap localMap = composer.currentLocalMap();
         Modifier materializedModifier = androidx.compose.ui.b.c(composer, contentModifier);
         UiNodeDefaults.COMPANION.getClass();
         ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
         // Emit the layout node that hosts the content
         composer.startReusableNode();
         // A new node is created only while inserting. On recomposition the existing node is
         // reused.
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         // These calls write the measure policy, the composition locals, the key hash and the
         // modifier into the current node.
         kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, measurePolicy);
         kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap);
         Integer boxedKeyHash = keyHash;
         kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, boxedKeyHash);
         kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
         kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materializedModifier);
         Integer noChanges = 0;
         // The inner content runs with a zero change mask, then end(true) closes the node opened
         // above.
         this.innerContent.invoke(composer, noChanges);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
