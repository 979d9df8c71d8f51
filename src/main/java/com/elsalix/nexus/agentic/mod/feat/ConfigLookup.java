package com.elsalix.nexus.agentic.mod.feat;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.CollectionUtilsKt;
import unnamed.CoroutineBuildersKt;
import unnamed.HookTarget;
import unnamed.JsonArrayWrapper;
import unnamed.JsonElements;
import unnamed.JsonNode;
import unnamed.JsonNullValue;
import unnamed.JsonPrimitiveWrapper;
import unnamed.LabeledRunner;
import unnamed.Logger;
import unnamed.ParseHookTargetTask;

/**
 * Reads values from the configuration by dotted path; the static getters block the calling thread
 * until the lookup finishes.
 */
public abstract class ConfigLookup {
    public static JsonNode getElement(String path) {
        BaseConfigProvider$getElement$1 block = new BaseConfigProvider$getElement$1(path, null);
        return (JsonNode) CoroutineBuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    public static int getInt(String path) {
        JsonNode element = getElement(path);
        // A missing element or a non-integer primitive both yield null, which is reported below.
        Number prim = element != null ? JsonElements.intOrNull(JsonElements.primitive(element)) : null;
        requireResolved(prim, path);
        // requireResolved only logs, so an unresolved path still ends in a NullPointerException
        // here.
        return prim.intValue();
    }

    public static String getString(String path) {
        JsonNode element = getElement(path);
        String a = null;
        if (element != null) {
            JsonPrimitiveWrapper prim = JsonElements.primitive(element);
            // A JSON null counts as unresolved rather than as the text of the null value.
            if (!(prim instanceof JsonNullValue)) {
                a = prim.content();
            }
        }
        requireResolved(a, path);
        // May return null after reporting; callers must tolerate that.
        return a;
    }

    public static List getList(String path) {
        JsonNode element = getElement(path);
        // Anything that is not a JSON array, including a scalar, is treated as unresolved.
        JsonArrayWrapper arr = element instanceof JsonArrayWrapper ? (JsonArrayWrapper) element : null;
        List list = arr != null ? CollectionUtilsKt.toList(arr) : null;
        requireResolved(list, path);
        return list;
    }

    public final HookTarget parseHookTarget(String targetPath) {
        String label = "BaseConfigProvider.parseHookTarget:".concat(targetPath);
        return (HookTarget) LabeledRunner.run(label, new ParseHookTargetTask(this, targetPath));
    }

    /**
     * Only reports an unresolved path; it neither throws nor substitutes a default.
     */
    public static void requireResolved(Object value, String path) {
        if (value != null) {
            return;
        }
        Logger.report("path not resolved : ".concat(path));
    }
}
