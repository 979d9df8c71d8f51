/*
 * Stores the arguments for one call to androidx.compose.material3.internal.c.b and replays them
 * when invoked with a composer and an int. switchId is fixed by the constructor used and picks one
 * of two paths: run the call as a content body, or re-run it with freshly computed changed flags.
 * Both paths return VoidResult.INSTANCE.
 */
package unnamed;

public final class ComposableContentLambda implements ComposeFunction2 {
    /**
     * This is 0 when the object is built with a ContentSlot and 1 when built with the constructor
     * taking the trailing int, whose value only selects that constructor and is not stored.
     */
    public final int switchId;
    public final ContentBrush content;
    public final TextStyleHolder style;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final ShapeHolder shape;
    public final TextStyleSpec startColors;
    public final TextStyleSpec endColors;
    public final ColorProvider interaction;

    public ComposableContentLambda(ContentSlot contentSlot, TextStyleHolder textStyleHolder, boolean enabled, boolean selected, boolean checked, ShapeHolder shapeHolder, TextStyleSpec startColors, TextStyleSpec endColors, ColorProvider colorProvider) {
        this.switchId = 0;
        this.content = contentSlot;
        this.style = textStyleHolder;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.shape = shapeHolder;
        this.startColors = startColors;
        this.endColors = endColors;
        this.interaction = colorProvider;
    }

    public ComposableContentLambda(ContentBrush contentBrush, TextStyleHolder textStyleHolder, boolean enabled, boolean selected, boolean checked, ShapeHolder shapeHolder, TextStyleSpec startColors, TextStyleSpec endColors, ColorProvider colorProvider, int marker) {
        this.switchId = 1;
        this.content = contentBrush;
        this.style = textStyleHolder;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.shape = shapeHolder;
        this.startColors = startColors;
        this.endColors = endColors;
        this.interaction = colorProvider;
    }

    @Override // unnamed.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                int intValue = (Integer) obj2;
                // The composer decides from bit 0 of the int and from whether its low two bits
                // differ from 2. For example, 2 passes (0, false) and 3 passes (1, true).
                if (composeScope.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Passes 0 as the changed mask.
                    androidx.compose.material3.internal.c.b(this.content, this.style, this.enabled, this.selected, this.checked, this.shape, this.startColors, this.endColors, this.interaction, composeScope, 0);
                } else {
                    // When the composer declines, the group is skipped instead of recomposing the
                    // content.
                    composeScope.skipToGroupEnd();
                }
                return VoidResult.INSTANCE;
            default:
                ComposeScope composeScope2 = (ComposeScope) obj;
                ((Integer) obj2).getClass();
                // The incoming int is only unboxed and null-checked. The mask passed on comes from
                // updateChangedFlags(1), not from the caller.
                int changedFlags = IntHelper.updateChangedFlags(1);
                androidx.compose.material3.internal.c.b(this.content, this.style, this.enabled, this.selected, this.checked, this.shape, this.startColors, this.endColors, this.interaction, composeScope2, changedFlags);
                return VoidResult.INSTANCE;
        }
    }
}
