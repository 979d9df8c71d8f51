/*
 * Reacts to a pointer change on an InteractiveHighlight, with the stored kind choosing the
 * reaction. Kind 0 stores the change's position as the highlight's start and launches its press
 * block. Any other kind launches its release block. Both launch in the highlight's own scope and
 * return Unit at once.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.InteractiveHighlight;

public final class HighlightDragCallback implements Function1 {
    public final int kind;
    public final InteractiveHighlight state;

    public HighlightDragCallback(InteractiveHighlight highlight, int kind) {
        this.kind = kind;
        this.state = highlight;
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        InteractiveHighlight highlight = this.state;
        PointerInputChange down = (PointerInputChange) obj;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException on a null change before any highlight
                // state is touched.
                down.getClass();
                // The start position is written on the calling thread before launch is called, so
                // it is already set when the press coroutine begins.
                highlight.startPosition = InteractiveHighlight.positionOf(down);
                BuildersKt.launch(highlight.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, highlight.pressInBlock());
                return unit;
            default:
                // Any kind other than 0 leaves startPosition as it was and only launches the
                // release block.
                down.getClass();
                BuildersKt.launch(highlight.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, highlight.releaseBlock());
                return unit;
        }
    }
}
