/*
 * Runs the toggle's drag gesture inside Compose pointer input. Each run passes the eight stored
 * values to ComponentsEffectsKt.toggleGesture and repeats that gesture with awaitEachGesture, so
 * every new press starts a fresh pass of the same code. The handler keeps no state of its own. The
 * MutableFloatState, MutableState and State objects are shared with whoever built the handler, and
 * the gesture code gets the same objects every time.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import unnamed.LiquidToggleController;

public final class LiquidToggleDragHandler2 implements PointerInputEventHandler {
    public final MutableFloatState scope;
    public final Density dragState;
    public final LiquidToggleController toggleState;
    public final Animatable animationSpec;
    public final HapticFeedback onDrag;
    public final MutableState pressed;
    public final State offset;
    public final State checkedState;

    /**
     * Each argument is stored unchanged, and invoke reads all eight on every run.
     */
    public LiquidToggleDragHandler2(MutableFloatState scope, Density dragState, LiquidToggleController toggleState, Animatable animationSpec, HapticFeedback onDrag, MutableState pressed, State offset, State checkedState) {
        this.scope = scope;
        this.dragState = dragState;
        this.toggleState = toggleState;
        this.animationSpec = animationSpec;
        this.onDrag = onDrag;
        this.pressed = pressed;
        this.offset = offset;
        this.checkedState = checkedState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // The fields are copied to locals and then passed to toggleGesture in a different order
        // from the one they are declared in, so a new parameter must be placed by position.
        State checkedState = this.checkedState;
        MutableFloatState scope = this.scope;
        Density dragState = this.dragState;
        LiquidToggleController toggleState = this.toggleState;
        Animatable animationSpec = this.animationSpec;
        HapticFeedback onDrag = this.onDrag;
        MutableState pressed = this.pressed;
        State offset = this.offset;
        // awaitEachGesture runs the gesture block once per press and starts over after each one
        // ends, until the pointer input scope is cancelled.
        Object d = ForEachGestureKt.awaitEachGesture(pointerScope, (Function2) ComponentsEffectsKt.toggleGesture(scope, dragState, toggleState, animationSpec, onDrag, pressed, offset, checkedState), continuation);
        // When the call suspends, the COROUTINE_SUSPENDED marker must go back up unchanged so the
        // caller suspends too. Otherwise the work has finished and Unit is the result.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : Unit.INSTANCE;
    }
}
