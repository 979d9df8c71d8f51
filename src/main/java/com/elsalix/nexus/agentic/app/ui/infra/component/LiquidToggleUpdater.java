/*
 * Turns one pointer move into one toggle drag step. It reads the horizontal movement of the
 * change, passes it to ComponentsEffectsKt.updateDrag along with the stored animation, drag range,
 * controller, haptic feedback and checked state, and then consumes the change. The kind value
 * picks a branch, but both branches run the same steps.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.LiquidToggleController;

public final class LiquidToggleUpdater implements Function1 {
    public final int kind;
    public final Animatable animationSpec;
    /**
     * dragRange goes to updateDrag unchanged on every move and is never scaled or checked here.
     */
    public final float dragRange;
    public final LiquidToggleController toggleState;
    public final HapticFeedback onChange;
    public final MutableState checked;

    public LiquidToggleUpdater(Animatable animationSpec, float dragRange, LiquidToggleController toggleState, HapticFeedback onChange, MutableState checked, MutableState pressed, MutableState offset, int kind) {
        this.kind = kind;
        this.animationSpec = animationSpec;
        this.dragRange = dragRange;
        this.toggleState = toggleState;
        this.onChange = onChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    /**
     * The argument must be a PointerInputChange; any other type fails the cast with
     * ClassCastException before any drag work is done.
     */
    public final Object f(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PointerInputChange change = (PointerInputChange) obj;
        switch (i) {
            case 0:
                // horizontal part of the packed position change
                float intBitsToFloat = Float.intBitsToFloat((int) (PointerEventKt.positionChangeIgnoreConsumed(change) >> 32));
                ComponentsEffectsKt.updateDrag(this.animationSpec, this.dragRange, this.toggleState, this.onChange, this.checked, intBitsToFloat);
                // Consuming the change after updateDrag marks the move as used, so detectors
                // further along the pointer chain see it as already handled.
                change.consume();
                return unit;
            default:
                // Any kind other than 0 takes this branch, which repeats the kind 0 steps exactly.
                float intBitsToFloat2 = Float.intBitsToFloat((int) (PointerEventKt.positionChangeIgnoreConsumed(change) >> 32));
                ComponentsEffectsKt.updateDrag(this.animationSpec, this.dragRange, this.toggleState, this.onChange, this.checked, intBitsToFloat2);
                change.consume();
                return unit;
        }
    }
}
