/*
 * Click handler for the done page that launches a coroutine in its scope carrying the onDone
 * callback.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route;

import unnamed.ComposeFunction1;
import unnamed.CoroutineBuildersKt;
import unnamed.CoroutineScope;
import unnamed.OnClick;
import unnamed.Unit;

public final class DonePageRouteHandler implements OnClick {
    public final CoroutineScope scope;
    public final ComposeFunction1 onDone;

    public DonePageRouteHandler(CoroutineScope scope, ComposeFunction1 onDone) {
        this.scope = scope;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // A fresh block is built on every click, so repeated clicks launch separate coroutines.
        DonePageRouteKt$DonePageRoute$1$1$1 block = new DonePageRouteKt$DonePageRoute$1$1$1(onDone, null);
        CoroutineBuildersKt.launch(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
