package com.elsalix.nexus.xposed.runtime.core.runtime;

import com.elsalix.nexus.xposed.api.xevent.XEventHub;
import com.elsalix.nexus.xposed.api.xevent.XEventType;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launched by HookRunner.attach when hooks failed to install: logs and reports each failure.
 */
final class Runtime$attach$3 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final XC_LoadPackage.LoadPackageParam lpparam;
    private final List<Throwable> errors;

    Runtime$attach$3(XC_LoadPackage.LoadPackageParam lpparam, List<Throwable> errors, Continuation<?> continuation) {
        this.lpparam = lpparam;
        this.errors = errors;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Each error is logged to the Xposed log and also sent as its own HOOK_ATTACH_FAILED
        // event. An empty list does neither.
        for (Throwable error : errors) {
            XposedBridge.log(error);
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("packageName", lpparam.packageName);
            attributes.put("errorType", error.getClass().getSimpleName());
            // String.valueOf turns a null message into the text "null", so the attribute map never
            // holds a null value.
            attributes.put("message", String.valueOf(error.getMessage()));
            XEventHub.INSTANCE.emit(attributes, XEventType.HOOK_ATTACH_FAILED);
        }
        return Unit.INSTANCE;
    }
}
