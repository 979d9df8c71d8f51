package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.InteractiveHighlight;
import unnamed.n13;

/**
 * Called on gesture release. It launches the highlight's release coroutine in the highlight's own
 * scope, so this callback returns without waiting for it.
 */
public final class HighlightReleaseHandler implements Function0 {
    public final InteractiveHighlight state;

    public HighlightReleaseHandler(InteractiveHighlight highlight) {
        this.state = highlight;
    }

    @Override
    public final Object invoke() {
        InteractiveHighlight highlight = this.state;
        BuildersKt.launch(highlight.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, highlight.cancelBlock());
        return n13.a;
    }
}
