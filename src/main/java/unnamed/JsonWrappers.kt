package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// The JSON tree names McpDiscoveryCacheStore uses: kotlinx.serialization's JSON elements.
typealias JsonNode = JsonElement
typealias JsonNullNode = JsonNull
typealias JsonObjectWrapper = JsonObject
typealias JsonArrayWrapper = JsonArray

object JsonPrimitives {
    /**
     * Each call wraps the value in a new primitive; ofString's value stays quoted when written,
     * while numbers and booleans do not.
     */
    fun ofString(value: String): JsonNode = JsonPrimitive(value)
    fun ofNumber(value: Number): JsonNode = JsonPrimitive(value)
    fun ofBoolean(value: Boolean): JsonNode = JsonPrimitive(value)
}
