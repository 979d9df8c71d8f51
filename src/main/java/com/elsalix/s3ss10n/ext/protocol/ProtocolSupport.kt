package com.elsalix.s3ss10n.ext.protocol

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import unnamed.ChatApi
import unnamed.RequestConfig
import unnamed.RequestSpec
import unnamed.ResponseBytes
import unnamed.SseEvent
import unnamed.StreamFrame

// Pieces the protocol engines share.

/** The streamed POST of a body: the protocol's key headers, then the user's headers. */
internal fun ChatApi.post(snapshot: RequestConfig, body: JsonObject): RequestSpec =
    RequestSpec(snapshot.baseUrl, "POST", body.toString(), useApiKey(snapshot.apiKey) + snapshot.headers, snapshot.timeouts)

/** The JSON object a frame carries (an SSE data line or a whole body); null for other frames. */
internal fun frameJson(frame: StreamFrame): Result<JsonObject>? {
    // Other frame types give null, and callers skip them.
    val data = when (frame) {
        is SseEvent -> frame.data
        is ResponseBytes -> frame.text
        else -> return null
    }
    // The "[DONE]" marker, even with whitespace around it, gives null rather than a parse error.
    if (data.trim() == "[DONE]") return null
    // A failure is returned, not thrown. Non-object JSON fails the cast and is reported with the
    // raw data.
    return runCatching { Json.parseToJsonElement(data) as JsonObject }
        .recoverCatching { throw IllegalStateException("Bad stream data: $data", it) }
}

/** A non-empty string member, else null. */
internal fun JsonObject.text(key: String): String? =
    (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }
