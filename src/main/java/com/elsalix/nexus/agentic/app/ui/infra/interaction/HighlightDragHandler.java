package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import unnamed.InteractiveHighlight;
import unnamed.b40;
import unnamed.br1;
import unnamed.hi1;
import unnamed.ke0;
import unnamed.n13;

/**
 * Per-move callback. The drag event argument is unused; only the pointer change is passed to the
 * launched coroutine.
 */
public final class HighlightDragHandler implements ke0 {
    public final InteractiveHighlight state;

    public HighlightDragHandler(InteractiveHighlight highlight) {
        this.state = highlight;
    }

    @Override // unnamed.ke0
    public final Object invoke(Object obj, Object obj2) {
        br1 change = (br1) obj;
        hi1 dragEvent = (hi1) obj2;
        change.getClass();
        InteractiveHighlight highlight = this.state;
        // A new coroutine is launched for every move, so each one receives its own change.
        b40.x(highlight.scope, null, null, new InteractiveHighlight$gestureModifier$1$4$1(highlight, change, null), 3);
        return n13.a;
    }
}
