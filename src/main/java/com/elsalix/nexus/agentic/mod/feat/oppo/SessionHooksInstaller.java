package com.elsalix.nexus.agentic.mod.feat.oppo;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click callback that launches session hook installation on the chat hook's scope.
 */
public final class SessionHooksInstaller implements Function0<Object> {
    public final BreenoChatHook hook;

    public SessionHooksInstaller(BreenoChatHook breenoChatHook) {
        this.hook = breenoChatHook;
    }

    @Override
    public final Object invoke() {
        BreenoChatHook breenoChatHook = this.hook;
        BuildersKt.launch(breenoChatHook.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BreenoChatHook$installSessionHooks$1$1(breenoChatHook, null));
        return Unit.INSTANCE;
    }
}
