/*
 * Launches the highlight's cancel block in the highlight's coroutine scope each time it is
 * invoked, returning Unit without waiting for the block to run.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.InteractiveHighlight;
import kotlin.Unit;

public final class HighlightReleaseHandler implements Function0 {
    public final InteractiveHighlight state;

    public HighlightReleaseHandler(InteractiveHighlight highlight) {
        this.state = highlight;
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        InteractiveHighlight highlight = this.state;
        // Because launch returns before the block runs, several quick invocations can queue more
        // than one cancel block in the scope.
        BuildersKt.launch(highlight.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, highlight.cancelBlock());
        return Unit.INSTANCE;
    }
}
