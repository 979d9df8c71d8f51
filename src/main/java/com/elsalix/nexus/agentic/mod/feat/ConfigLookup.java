/*
 * Reads configuration values by dotted path and narrows them to ints, strings, lists or hook
 * targets. Each typed getter goes through getElement, which runs a suspending lookup block to
 * completion on the calling thread, then converts the result and passes it to requireResolved.
 * requireResolved only logs an unresolved path and never throws, so each getter still returns or
 * dereferences the null. parseHookTarget hands the path, together with this instance, to a labeled
 * task instead.
 */
package com.elsalix.nexus.agentic.mod.feat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

import unnamed.AppLogger;
import unnamed.HookTarget;
import unnamed.LabeledRunner;
import unnamed.ParseHookTargetTask;

public abstract class ConfigLookup {
    public static JsonElement getElement(String path) {
        BaseConfigProvider$getElement$1 block = new BaseConfigProvider$getElement$1(path, null);
        try {
            // runBlocking holds the current thread until the lookup block finishes, so calling
            // this from a thread that must stay responsive stalls it for the whole lookup.
            return (JsonElement) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // Kotlin callers see no checked exception; the interrupt is kept for the thread.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static int getInt(String path) {
        JsonElement element = getElement(path);
        // A missing element, or a primitive whose content is not an int, gives null here;
        // getJsonPrimitive throws if the element is an array or object.
        Number prim = element != null ? JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(element)) : null;
        requireResolved(prim, path);
        // requireResolved does not stop on null, so for an unresolved path this unboxing throws
        // NullPointerException after the log line.
        return prim.intValue();
    }

    public static String getString(String path) {
        JsonElement element = getElement(path);
        String a = null;
        if (element != null) {
            JsonPrimitive prim = JsonElementKt.getJsonPrimitive(element);
            // A JSON null is mapped to a Java null, so a path holding null is reported as
            // unresolved just like a missing one.
            if (!(prim instanceof JsonNull)) {
                a = prim.getContent();
            }
        }
        requireResolved(a, path);
        return a;
    }

    public static List<JsonElement> getList(String path) {
        JsonElement element = getElement(path);
        // Any non-array element, including a primitive, becomes null rather than throwing.
        JsonArray arr = element instanceof JsonArray ? (JsonArray) element : null;
        List<JsonElement> list = arr != null ? CollectionsKt.toList(arr) : null;
        requireResolved(list, path);
        return list;
    }

    public final HookTarget parseHookTarget(String targetPath) {
        // The path is part of the label, so each run is identified by the target it parses.
        String label = "BaseConfigProvider.parseHookTarget:".concat(targetPath);
        return (HookTarget) LabeledRunner.run(label, new ParseHookTargetTask(this, targetPath));
    }

    public static void requireResolved(Object value, String path) {
        if (value != null) {
            return;
        }
        // Control returns to the caller afterwards with the value still null.
        AppLogger.report("path not resolved : ".concat(path));
    }
}
