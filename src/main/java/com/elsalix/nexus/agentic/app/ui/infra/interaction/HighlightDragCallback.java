package com.elsalix.nexus.agentic.app.ui.infra.interaction;

import unnamed.InteractiveHighlight;
import unnamed.b40;
import unnamed.br1;
import unnamed.he0;
import unnamed.n13;

/**
 * Callback whose behaviour depends on kind. Kind 0 is the drag start, which records the start
 * position. Any other kind launches the second highlight coroutine without touching the position.
 */
public final class HighlightDragCallback implements he0 {
    public final int kind;
    public final InteractiveHighlight state;

    public HighlightDragCallback(InteractiveHighlight highlight, int kind) {
        this.kind = kind;
        this.state = highlight;
    }

    @Override // unnamed.he0
    public final Object f(Object obj) {
        int i = this.kind;
        n13 unit = n13.a;
        InteractiveHighlight highlight = this.state;
        br1 down = (br1) obj;
        switch (i) {
            case 0:
                down.getClass();
                // The start position has to be stored before the coroutine launches, because that
                // coroutine reads it.
                highlight.startPosition = down.c;
                b40.x(highlight.scope, null, null, new InteractiveHighlight$gestureModifier$1$1$1(highlight, null), 3);
                return unit;
            default:
                down.getClass();
                b40.x(highlight.scope, null, null, new InteractiveHighlight$gestureModifier$1$2$1(highlight, null), 3);
                return unit;
        }
    }
}
