/*
 * Handles a session id chosen on the conversation history page by launching a coroutine in the
 * given scope. The coroutine block receives the open, delete and back callbacks together with the
 * id.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route;

import unnamed.ComposeEffect;
import unnamed.ComposeFunction1;
import unnamed.CoroutineBuildersKt;
import unnamed.CoroutineScope;
import unnamed.Unit;

public final class ConversationHistoryRouteHandler implements ComposeFunction1 {
    public final CoroutineScope scope;
    public final ComposeEffect onOpenSession;
    public final ComposeEffect onDeleteSession;
    public final ComposeEffect onBack;

    public ConversationHistoryRouteHandler(CoroutineScope scope, ComposeEffect onOpenSession,
            ComposeEffect onDeleteSession, ComposeEffect onBack) {
        this.scope = scope;
        this.onOpenSession = onOpenSession;
        this.onDeleteSession = onDeleteSession;
        this.onBack = onBack;
    }

    /** Launches the route's handling of the given session id. */
    @Override
    public final Object invoke(Object value) {
        // The argument must be a String; anything else fails with a ClassCastException before any
        // coroutine starts.
        String sessionId = (String) value;
        ConversationHistoryPageRouteKt$ConversationHistoryPageRoute$3$1$1 block = new ConversationHistoryPageRouteKt$ConversationHistoryPageRoute$3$1$1(
                onOpenSession, sessionId, onDeleteSession, onBack, null);
        // launch returns at once, so invoke returns Unit while the block may still be running in
        // scope.
        CoroutineBuildersKt.launch(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
