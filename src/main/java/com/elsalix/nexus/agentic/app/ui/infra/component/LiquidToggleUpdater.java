package com.elsalix.nexus.agentic.app.ui.infra.component;

import unnamed.br1;
import unnamed.ef1;
import unnamed.eh0;
import unnamed.he0;
import unnamed.n13;
import unnamed.ok0;
import unnamed.z21;

/**
 * Receives each drag change for a liquid toggle and feeds its horizontal movement into the shared
 * drag update. Both values of kind currently take the same path.
 */
public final class LiquidToggleUpdater implements he0 {
    public final int kind;
    public final androidx.compose.animation.core.a animationSpec;
    public final float dragRange;
    public final z21 toggleState;
    public final eh0 onChange;
    public final ef1 checked;

    public LiquidToggleUpdater(androidx.compose.animation.core.a animationSpec, float dragRange, z21 toggleState, eh0 onChange, ef1 checked, ef1 pressed, ef1 offset, int kind) {
        this.kind = kind;
        this.animationSpec = animationSpec;
        this.dragRange = dragRange;
        this.toggleState = toggleState;
        this.onChange = onChange;
        this.checked = checked;
    }

    @Override // unnamed.he0
    public final Object f(Object obj) {
        int i = this.kind;
        n13 unit = n13.a;
        br1 change = (br1) obj;
        switch (i) {
            case 0:
                // horizontal part of the packed position change
                float intBitsToFloat = Float.intBitsToFloat((int) (ok0.X(change, false) >> 32));
                LiquidToggleKt$LiquidToggle$3$3$1$1.updateDrag(this.animationSpec, this.dragRange, this.toggleState, this.onChange, this.checked, intBitsToFloat);
                // Consuming the change keeps other pointer handlers from acting on this drag as
                // well.
                change.a();
                return unit;
            default:
                float intBitsToFloat2 = Float.intBitsToFloat((int) (ok0.X(change, false) >> 32));
                LiquidToggleKt$LiquidToggle$3$3$1$1.updateDrag(this.animationSpec, this.dragRange, this.toggleState, this.onChange, this.checked, intBitsToFloat2);
                change.a();
                return unit;
        }
    }
}
