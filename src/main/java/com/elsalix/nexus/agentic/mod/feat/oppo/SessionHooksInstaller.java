/*
 * A no-argument callback that launches, on the hook's scope, a coroutine carrying the hook's
 * session-installation block and returns Unit immediately without waiting for it.
 */
package com.elsalix.nexus.agentic.mod.feat.oppo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.CoroutineBuildersKt;

public final class SessionHooksInstaller implements Function0<Object> {
    public final BreenoChatHook hook;

    public SessionHooksInstaller(BreenoChatHook breenoChatHook) {
        this.hook = breenoChatHook;
    }

    @Override
    public final Object invoke() {
        BreenoChatHook breenoChatHook = this.hook;
        CoroutineBuildersKt.launch(breenoChatHook.scope, null, null, new BreenoChatHook$installSessionHooks$1$1(breenoChatHook, null), 3);
        return Unit.INSTANCE;
    }
}
