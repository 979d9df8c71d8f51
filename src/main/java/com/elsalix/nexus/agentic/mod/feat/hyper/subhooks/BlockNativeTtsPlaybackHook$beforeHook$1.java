package com.elsalix.nexus.agentic.mod.feat.hyper.subhooks;

import com.elsalix.nexus.xposed.api.xevent.XEventType;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import unnamed.EventEmitter;

/**
 * Launched after BlockNativeTtsPlaybackHook blocked a native call: tells the emitter which hook blocked it.
 */
final class BlockNativeTtsPlaybackHook$beforeHook$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final EventEmitter emitter;
    private final BlockNativeSubHook hook;

    BlockNativeTtsPlaybackHook$beforeHook$1(EventEmitter emitter, BlockNativeSubHook hook, Continuation<?> continuation) {
        this.emitter = emitter;
        this.hook = hook;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // A null emitter skips the event; the coroutine still completes with Unit.
        if (emitter != null) {
            // The source is a fixed string, so renaming the class doesn't change what collectors
            // see.
            emitter.emit(Collections.singletonMap("source", "BlockNativeTtsPlaybackHook"), XEventType.NATIVE_TTS_BLOCKED);
        }
        return Unit.INSTANCE;
    }
}
