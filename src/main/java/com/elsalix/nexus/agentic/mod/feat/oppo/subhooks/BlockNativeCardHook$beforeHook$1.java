package com.elsalix.nexus.agentic.mod.feat.oppo.subhooks;

import com.elsalix.nexus.xposed.api.xevent.XEventType;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import unnamed.EventEmitter;

/**
 * Launched after BlockNativeCardHook blocked a native call: tells the emitter which hook blocked it.
 */
final class BlockNativeCardHook$beforeHook$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final EventEmitter emitter;
    private final BlockNativeCardSubHook hook;

    BlockNativeCardHook$beforeHook$1(EventEmitter emitter, BlockNativeCardSubHook hook, Continuation<?> continuation) {
        this.emitter = emitter;
        this.hook = hook;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // A null emitter skips the event; the coroutine still completes with Unit.
        if (emitter != null) {
            // The source is a fixed string, so renaming the class doesn't change what collectors
            // see.
            emitter.emit(Collections.singletonMap("source", "BlockNativeCardHook"), XEventType.NATIVE_CARD_BLOCKED);
        }
        return Unit.INSTANCE;
    }
}
