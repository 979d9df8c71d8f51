/*
 * Forwards each drag move to an InteractiveHighlight by launching, in the highlight's scope, the
 * block that highlight.dragBlock builds for that change.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.InteractiveHighlight;
import kotlin.Unit;

public final class HighlightDragHandler implements Function2 {
    public final InteractiveHighlight state;

    public HighlightDragHandler(InteractiveHighlight highlight) {
        this.state = highlight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange change = (PointerInputChange) obj;
        Object dragEvent = obj2;
        // A null change throws here, before any coroutine is launched.
        change.getClass();
        InteractiveHighlight highlight = this.state;
        // launch returns at once, so the gesture loop is not held up while the highlight reacts.
        // The block is built from this change at call time.
        BuildersKt.launch(highlight.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, highlight.dragBlock(change));
        return Unit.INSTANCE;
    }
}
