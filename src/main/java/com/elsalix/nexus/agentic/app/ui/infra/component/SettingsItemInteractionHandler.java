/*
 * Wires a settings item's press feedback and tap action into pointer input. Each run builds a
 * press callback from ComponentsEffectsKt.pressColorLambda using the two stored longs and the
 * MutableState. It also builds a tap callback that plays haptic feedback when gestureConfig is
 * non-null and then invokes the click function currently held in the State.
 * ComponentsEffectsKt.detectPressAndTap receives both callbacks and drives the gesture.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;


public final class SettingsItemInteractionHandler implements PointerInputEventHandler {
    public final long anchorX;
    public final long anchorY;
    public final MutableState onState;
    public final Integer gestureConfig;
    public final HapticFeedback onDone;
    public final State onDrag;

    /**
     * Parameter names do not match field names: stateEffect is stored in onState, localPadding in
     * gestureConfig and doneState in onDrag.
     */
    public SettingsItemInteractionHandler(long anchorX, long anchorY, MutableState stateEffect, Integer localPadding, HapticFeedback onDone, State doneState) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.onState = stateEffect;
        this.gestureConfig = localPadding;
        this.onDone = onDone;
        this.onDrag = doneState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        MutableState stateEffect = this.onState;
        long anchorX = this.anchorX;
        long anchorY = this.anchorY;
        // The press callback is rebuilt on each run from the current field values, so a new
        // handler instance is needed for new anchors to take effect.
        Function3 drag = ComponentsEffectsKt.pressColorLambda(anchorX, anchorY, stateEffect);
        Integer localPadding = this.gestureConfig;
        HapticFeedback onDone = this.onDone;
        State doneState = this.onDrag;
        // The tap plays the haptic type (if any), then runs the click held in doneState.
        Function1 onDragEnd = offset -> {
            if (localPadding != null) {
                ComponentsSupport.perform(onDone, localPadding);
            }
            // The State is read when the tap happens, not when the handler is built, so a click
            // function replaced later is the one that runs. A null value skips the call, but the
            // haptic feedback has already played.
            Function0 action = (Function0) doneState.getValue();
            if (action != null) {
                action.invoke();
            }
            return Unit.INSTANCE;
        };
        Object f = ComponentsEffectsKt.detectPressAndTap(pointerScope, drag, onDragEnd, continuation);
        // A suspended result must be returned as the marker itself so the caller suspends. Any
        // other result means detection has ended, and Unit is returned.
        return f == CoroutineSingletons.COROUTINE_SUSPENDED ? f : Unit.INSTANCE;
    }
}
