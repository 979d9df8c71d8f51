package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.ef1;
import unnamed.eh0;
import unnamed.fr1;
import unnamed.hg2;
import unnamed.n13;
import unnamed.p00;
import unnamed.z21;

/**
 * Pointer input entry point for the toggle. It runs the toggle's drag coroutine inside the pointer
 * scope and passes it every piece of state that coroutine needs.
 */
public final class LiquidToggleDragHandler2 implements PointerInputEventHandler {
    public final hg2 scope;
    public final p00 dragState;
    public final z21 toggleState;
    public final androidx.compose.animation.core.a animationSpec;
    public final eh0 onDrag;
    public final ef1 pressed;
    public final ef1 offset;
    public final ef1 checkedState;

    public LiquidToggleDragHandler2(hg2 scope, p00 dragState, z21 toggleState, androidx.compose.animation.core.a animationSpec, eh0 onDrag, ef1 pressed, ef1 offset, ef1 checkedState) {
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
    public final Object invoke(fr1 pointerScope, Continuation continuation) {
        ef1 checkedState = this.checkedState;
        hg2 scope = this.scope;
        p00 dragState = this.dragState;
        z21 toggleState = this.toggleState;
        androidx.compose.animation.core.a animationSpec = this.animationSpec;
        eh0 onDrag = this.onDrag;
        ef1 pressed = this.pressed;
        ef1 offset = this.offset;
        // The handler is created fresh on each invocation with a null continuation, so no
        // coroutine state is shared between gesture sessions.
        Object d = androidx.compose.foundation.gestures.f.d(pointerScope, new LiquidToggleKt$LiquidToggle$3$3$1$1(scope, dragState, toggleState, animationSpec, onDrag, pressed, offset, checkedState, null), continuation);
        // The suspended marker has to be handed back unchanged so the caller suspends. Otherwise
        // the gesture has finished and Unit is returned.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : n13.a;
    }
}
