/*
 * Runs the swipe-to-dismiss gesture for a settings item card. Each run passes the stored swipe
 * state, float state, threshold and dismiss State to
 * SwipeDismissSettingsItemCardDragKt.swipeDismissGesture and repeats that gesture for every press
 * with awaitEachGesture.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class SwipeDismissHandler implements PointerInputEventHandler {
    public final MutableState onSwipe;
    public final MutableFloatState scope;
    /**
     * threshold is passed through unchanged; this class makes no comparison with it.
     */
    public final float threshold;
    public final State onDismiss;

    public SwipeDismissHandler(MutableState onSwipe, MutableFloatState scope, float threshold, State onDismiss) {
        this.onSwipe = onSwipe;
        this.scope = scope;
        this.threshold = threshold;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        State onDismiss = this.onDismiss;
        Object d = ForEachGestureKt.awaitEachGesture(pointerScope, (Function2) SwipeDismissSettingsItemCardDragKt.swipeDismissGesture(this.onSwipe, this.scope, this.threshold, onDismiss), continuation);
        // Only onDismiss is copied to a local; the other fields are read directly. Either way, the
        // values in place at this run are what the gesture gets.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : Unit.INSTANCE;
    }
}
