package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.foundation.gestures.p;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.RepoWriteLambda;
import unnamed.ef1;
import unnamed.eh0;
import unnamed.fh0;
import unnamed.fr1;
import unnamed.n13;

/**
 * Pointer handler for a settings item. It combines a drag lambda anchored at anchorX and anchorY
 * with a completion lambda.
 */
public final class SettingsItemInteractionHandler implements PointerInputEventHandler {
    public final long anchorX;
    public final long anchorY;
    public final ef1 onState;
    public final fh0 gestureConfig;
    public final eh0 onDone;
    public final ef1 onDrag;

    public SettingsItemInteractionHandler(long anchorX, long anchorY, ef1 stateEffect, fh0 localPadding, eh0 onDone, ef1 doneState) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.onState = stateEffect;
        this.gestureConfig = localPadding;
        this.onDone = onDone;
        this.onDrag = doneState;
    }

    @Override
    public final Object invoke(fr1 pointerScope, Continuation continuation) {
        ef1 stateEffect = this.onState;
        long anchorX = this.anchorX;
        long anchorY = this.anchorY;
        SettingsItemSurfaceKt$SettingsItemSurface$interactiveModifier$1$1$1 drag = new SettingsItemSurfaceKt$SettingsItemSurface$interactiveModifier$1$1$1(anchorX, anchorY, stateEffect, null);
        fh0 localPadding = this.gestureConfig;
        eh0 onDone = this.onDone;
        ef1 doneState = this.onDrag;
        // The final 20 selects which behaviour the shared lambda class performs. It must stay
        // matched to that class's dispatch.
        RepoWriteLambda onDragEnd = new RepoWriteLambda(localPadding, onDone, doneState, 20);
        // The trailing 3 is a flag argument passed through to the gesture helper. Its meaning is
        // defined by that helper.
        Object f = p.f(pointerScope, drag, onDragEnd, continuation, 3);
        // Returns the suspension marker unchanged, or Unit once the gesture finishes.
        return f == CoroutineSingletons.COROUTINE_SUSPENDED ? f : n13.a;
    }
}
