package com.elsalix.nexus.store

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Dot-path JSON edits for the settings stores.
 */
object IpcJsonMutator {
    // Sets the value at a dot path and returns the new JSON text. For example, "a.b" with "1"
    // gives {"a":{"b":1}}.
    @JvmStatic
    fun setJsonPathValue(
        json: String,
        path: String,
        valueJson: String
    ): String {
        // Unparseable or null input falls back to an empty object, so the edit still succeeds.
        val root = runCatching { JSONObject(json) }.getOrNull()
            ?: JSONObject()
        // Blank segments are dropped, so " a..b " becomes ["a", "b"]. An empty list ends in
        // failState.
        val parts = path
            .split(".")
            .map { it.trim() }
            .filter { it.length > 0 }
        if (!parts.isEmpty()) {
            var current = root
            parts
                .dropLast(1)
                .forEach { key ->
                    var child = current.optJSONObject(key)
                    if (child == null) {
                        child = JSONObject()
                        current.put(key, child)
                    }
                    current = child
                }
            val value = runCatching { JSONTokener(valueJson).nextValue() }.getOrNull()
            current.put(parts.last(), toJsonValue(value))
            return root.toString()
        }
        error("key must not be blank")
    }

    // Converts Kotlin values to org.json values. Null becomes JSONObject.NULL, maps and
    // collections are converted recursively, and any other type is stored as its toString().
    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonValue(value: Any?): Any =
        when (value) {
            null -> JSONObject.NULL
            JSONObject.NULL -> JSONObject.NULL
            is JSONObject, is JSONArray, is Boolean, is Number, is String -> value
            is Map<*, *> -> JSONObject().also { json ->
                for ((key, child) in value) {
                    // Entries with a null key are dropped, and the other keys are stored by
                    // toString().
                    if (key != null) json.put(key.toString(), toJsonValue(child))
                }
            }

            is Iterable<*> -> JSONArray().also { json ->
                for (child in value) json.put(toJsonValue(child))
            }

            is Array<*> -> JSONArray().also { json ->
                for (child in value) json.put(toJsonValue(child))
            }

            else -> value.toString()
        }
}
