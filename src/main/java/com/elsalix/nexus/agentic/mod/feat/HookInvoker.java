/*
 * A two-argument callback that casts both arguments to String and launches a coroutine on the
 * hook's scope carrying them, returning Unit at once; a non-String argument throws
 * ClassCastException first.
 */
package com.elsalix.nexus.agentic.mod.feat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.CoroutineBuildersKt;

public final class HookInvoker implements Function2<Object, Object, Object> {
    public final AssistantHook hook;

    public HookInvoker(AssistantHook assistantHook) {
        this.hook = assistantHook;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        AssistantHook assistantHook = this.hook;
        CoroutineBuildersKt.launch(assistantHook.scope, null, null, new AbstractAssistantHook$onHook$1$1(assistantHook, (String) first, (String) second, null), 3);
        return Unit.INSTANCE;
    }
}
