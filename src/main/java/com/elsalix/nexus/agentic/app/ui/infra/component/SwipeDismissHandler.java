package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.ef1;
import unnamed.fr1;
import unnamed.hg2;
import unnamed.n13;

/**
 * Runs the swipe-to-dismiss gesture coroutine for a settings card. The threshold value is used by
 * that coroutine.
 */
public final class SwipeDismissHandler implements PointerInputEventHandler {
    public final ef1 onSwipe;
    public final hg2 scope;
    public final float threshold;
    public final ef1 onDismiss;

    public SwipeDismissHandler(ef1 onSwipe, hg2 scope, float threshold, ef1 onDismiss) {
        this.onSwipe = onSwipe;
        this.scope = scope;
        this.threshold = threshold;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(fr1 pointerScope, Continuation continuation) {
        ef1 onDismiss = this.onDismiss;
        Object d = androidx.compose.foundation.gestures.f.d(pointerScope, new SwipeDismissSettingsItemCardKt$SwipeDismissSettingsItemCard$1$1$1(this.onSwipe, this.scope, this.threshold, onDismiss, null), continuation);
        // The suspension marker must be passed through unchanged. Unit means the gesture loop has
        // ended.
        return d == CoroutineSingletons.COROUTINE_SUSPENDED ? d : n13.a;
    }
}
