/*
 * Three-argument composable callback whose mode picks one of two behaviors. Mode 0 builds a
 * modifier block from the current local color, the stored modifier and a flag, and remembers that
 * block across recompositions. Every other mode measures a child with the incoming constraints and
 * reports a layout of the child's exact size with a placement block.
 */
package unnamed;

public final class ScopedComposableFunction implements ComposeFunction3 {
    public final int mode;
    public final Object source;
    public final boolean enabled;

    public ScopedComposableFunction(Object obj, boolean z, int i) {
        this.mode = i;
        this.source = obj;
        this.enabled = z;
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                ComposeModifier composeModifier = (ComposeModifier) this.source;
                boolean z = this.enabled;
                tc1 modifier = (tc1) obj;
                ComposeScope composeScope = (ComposeScope) obj2;
                ((Integer) obj3).intValue();
                // The fixed group key must pair with the endGroup call below, so the remembered
                // slot is found at the same position on each recomposition.
                composeScope.startGroup(-196777734);
                long color = ((ColorValue) composeScope.consume(ColorLocals.localColor)).color;
                // Bitwise OR rather than || makes every changed call run and record its input,
                // even after an earlier one has already reported a change.
                boolean changed = composeScope.changedLong(color) | composeScope.changedInstance(composeModifier) | composeScope.changedBoolean(z);
                Object remembered = composeScope.rememberedValue();
                // A new block is built on first composition, when the empty marker is present, or
                // when the color, modifier or flag changed; otherwise the remembered block is
                // reused.
                if (changed || remembered == CompositionMarkers.empty) {
                    remembered = new ColoredModifierBlock(color, composeModifier, z);
                    composeScope.updateRememberedValue(remembered);
                }
                tc1 result = k81.w(modifier, (ComposeFunction1) remembered);
                composeScope.endGroup(false);
                return result;
            default:
                ContentBrush contentBrush = (ContentBrush) this.source;
                boolean z2 = this.enabled;
                ta1 measureScope = (ta1) obj;
                // The child is measured with the given constraints, and the layout takes exactly
                // its width and height.
                MeasuredPlaceable placeable = ((MeasurableNode) obj2).measure(((LayoutConstraints) obj3).packed);
                return ta1.I0(measureScope, placeable.width, placeable.height, new PlacementBlock(2, contentBrush, placeable, z2));
        }
    }
}
