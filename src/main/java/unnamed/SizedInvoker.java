/*
 * Stores an icon, tint, size and change flags so that invoke can replay NexusAppKt.drawIcon with
 * them later. The flags are OR-ed with 1 before updateChangedFlags, and the incoming Integer is
 * only null-checked.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.NexusAppKt;

public final class SizedInvoker implements ComposeFunction2 {
    public final IconVector icon;
    public final long tint;
    public final float size;
    public final int changed;

    public SizedInvoker(IconVector iconVector, long j, float f, int i) {
        this.icon = iconVector;
        this.tint = j;
        this.size = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposeScope composeScope = (ComposeScope) composer;
        ((Integer) changedArg).getClass();
        NexusAppKt.drawIcon(this.icon, this.tint, this.size, composeScope, IntHelper.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
