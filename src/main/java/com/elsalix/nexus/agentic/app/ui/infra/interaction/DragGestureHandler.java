/*
 * Connects an InteractiveHighlight to drag gestures. Each run builds four callbacks around the
 * same highlight and passes them to DragGestureInspectorLambdaKt.inspectDragGestures, which
 * awaitEachGesture repeats once per press. In argument order they are HighlightDragCallback kind
 * 0, HighlightDragHandler, HighlightReleaseHandler and HighlightDragCallback kind 1. Each one only
 * launches a coroutine in the highlight's scope, so the gesture loop never waits on the
 * highlight's animation work.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import unnamed.InteractiveHighlight;
import kotlin.Unit;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final InteractiveHighlight state;

    public DragGestureHandler(InteractiveHighlight highlight) {
        this.state = highlight;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        InteractiveHighlight highlight = this.state;
        // Kind 0 records the start position and launches the press block. Kind 1 launches the
        // release block.
        HighlightDragCallback highlightDragCallback = new HighlightDragCallback(highlight, 0);
        HighlightDragCallback highlightDragCallback2 = new HighlightDragCallback(highlight, 1);
        HighlightReleaseHandler highlightReleaseHandler = new HighlightReleaseHandler(highlight);
        HighlightDragHandler highlightDragHandler = new HighlightDragHandler(highlight);
        Object d = ForEachGestureKt.awaitEachGesture(pointerScope, (Function2) DragGestureInspectorLambdaKt.inspectDragGestures(highlightDragCallback, highlightDragHandler, highlightReleaseHandler, highlightDragCallback2), continuation);
        // Passing the suspended marker up lets the caller suspend; Unit means the gesture loop has
        // finished.
        if (d == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return d;
        }
        return Unit.INSTANCE;
    }
}
