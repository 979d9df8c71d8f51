package com.elsalix.nexus.agentic.mod.feat;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click callback that launches the float-screen detach hook installation on the hook's scope
 * instead of running it inline.
 */
public final class FloatScreenDetachInstaller implements Function0<Object> {
    public final AssistantHook hook;

    public FloatScreenDetachInstaller(AssistantHook assistantHook) {
        this.hook = assistantHook;
    }

    @Override
    public final Object invoke() {
        AssistantHook assistantHook = this.hook;
        BuildersKt.launch(assistantHook.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AbstractAssistantHook$installFloatScreenDetachHooks$1$1(assistantHook, null));
        return Unit.INSTANCE;
    }
}
