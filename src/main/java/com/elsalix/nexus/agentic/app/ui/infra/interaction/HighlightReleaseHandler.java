package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import unnamed.InteractiveHighlight;
import unnamed.b40;
import unnamed.n13;
import unnamed.xd0;

/**
 * Called on gesture release. It launches the highlight's release coroutine in the highlight's own
 * scope, so this callback returns without waiting for it.
 */
public final class HighlightReleaseHandler implements xd0 {
    public final InteractiveHighlight state;

    public HighlightReleaseHandler(InteractiveHighlight highlight) {
        this.state = highlight;
    }

    @Override // unnamed.xd0
    public final Object a() {
        InteractiveHighlight highlight = this.state;
        b40.x(highlight.scope, null, null, new InteractiveHighlight$gestureModifier$1$3$1(highlight, null), 3);
        return n13.a;
    }
}
