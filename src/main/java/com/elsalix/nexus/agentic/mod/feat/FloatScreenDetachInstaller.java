/*
 * A no-argument callback that, on each invoke, launches a coroutine on the hook's scope with the
 * hook's detach-installation block and returns Unit immediately, without waiting for that
 * coroutine.
 */
package com.elsalix.nexus.agentic.mod.feat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.CoroutineBuildersKt;

public final class FloatScreenDetachInstaller implements Function0<Object> {
    public final AssistantHook hook;

    public FloatScreenDetachInstaller(AssistantHook assistantHook) {
        this.hook = assistantHook;
    }

    @Override
    public final Object invoke() {
        AssistantHook assistantHook = this.hook;
        CoroutineBuildersKt.launch(assistantHook.scope, null, null, new AbstractAssistantHook$installFloatScreenDetachHooks$1$1(assistantHook, null), 3);
        return Unit.INSTANCE;
    }
}
