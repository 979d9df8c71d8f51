package com.elsalix.nexus.agentic.mod.feat.oppo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launched by SessionHooksInstaller when the host starts a new session: onSessionReset().
 */
final class BreenoChatHook$installSessionHooks$1$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final BreenoChatHook hook;

    BreenoChatHook$installSessionHooks$1$1(BreenoChatHook hook, Continuation<?> continuation) {
        this.hook = hook;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // onSessionReset's result is returned unchanged, so a suspension inside it suspends this
        // coroutine too.
        return hook.onSessionReset(continuation);
    }
}
