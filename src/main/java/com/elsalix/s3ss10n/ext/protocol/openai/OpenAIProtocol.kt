package com.elsalix.s3ss10n.ext.protocol.openai

import com.elsalix.nexus.agentic.chat.agentic.mcp.McpDiscoveryCacheStore.Companion.toJsonElement
import com.elsalix.s3ss10n.ext.protocol.frameJson
import com.elsalix.s3ss10n.ext.protocol.post
import com.elsalix.s3ss10n.ext.protocol.text
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import unnamed.AssistantTurn
import unnamed.ChatApi
import unnamed.DoneEvent
import unnamed.ErrorEvent
import unnamed.ChatTurn
import unnamed.ReasoningDeltaEvent
import unnamed.RequestConfig
import unnamed.RequestSpec
import unnamed.ResponseBytes
import unnamed.SseEvent
import unnamed.StreamEvent
import unnamed.StreamFrame
import unnamed.TextDeltaEvent
import unnamed.ToolCallEvent
import unnamed.ToolResult
import unnamed.UserTurn

/**
 * The OpenAI chat-completions wire format (streamed). reasoningField names the delta field that
 * carries reasoning (DeepSeek's "reasoning_content"); it is sent back on assistant turns too.
 */
class OpenAIProtocol(private val reasoningField: String? = null) : ChatApi {

    override fun buildRequest(snapshot: RequestConfig, list: List<ChatTurn>, str: String?): RequestSpec {
        val body = buildJsonObject {
            put("model", snapshot.model)
            putJsonArray("messages") {
                if (snapshot.systemPrompt.isNotBlank()) {
                    // The system prompt, when not blank, is always the first message.
                    addJsonObject { put("role", "system"); put("content", snapshot.systemPrompt) }
                }
                for (item in list) {
                    when (item) {
                        is UserTurn -> addJsonObject { put("role", "user"); put("content", item.content) }
                        is AssistantTurn -> addJsonObject {
                            put("role", "assistant")
                            put("content", item.content)
                            // Reasoning is sent back only when a field is configured and the turn
                            // has reasoning.
                            if (reasoningField != null && item.reasoningContent != null) put(reasoningField, item.reasoningContent)
                            if (item.toolCalls.isNotEmpty()) putJsonArray("tool_calls") {
                                item.toolCalls.forEach { call ->
                                    addJsonObject {
                                        put("id", call.id)
                                        put("type", "function")
                                        putJsonObject("function") { put("name", call.name); put("arguments", call.arguments) }
                                    }
                                }
                            }
                        }
                        is ToolResult -> addJsonObject {
                            put("role", "tool"); put("tool_call_id", item.callId); put("content", item.resultJson)
                        }
                    }
                }
                // The new user text is always the last message.
                if (str != null) addJsonObject { put("role", "user"); put("content", str) }
            }
            put("stream", true)
            if (snapshot.tools.isNotEmpty()) putJsonArray("tools") {
                snapshot.tools.forEach { tool ->
                    addJsonObject {
                        put("type", "function")
                        putJsonObject("function") {
                            put("name", tool.name); put("description", tool.description); put("parameters", tool.parameters)
                        }
                    }
                }
            }
            // max_tokens is sent only when set.
            snapshot.maxTokens?.let { put("max_tokens", it) }
            // Extra params are written last, so they replace same-named keys above, such as
            // "stream".
            snapshot.extraParams.forEach { (key, value) -> put(key, toJsonElement(value)) }
        }
        return post(snapshot, body)
    }

    override fun encodeToolResult(toolUseId: String, toolName: String, content: String): ToolResult =
        ToolResult(toolUseId, toolName, content)

    override fun parseStream(sseEventSource: Flow<StreamFrame>): Flow<StreamEvent> = flow {
        // Tool calls arrive in pieces keyed by index: id and name first, then argument fragments.
        val calls = sortedMapOf<Int, Array<String>>()
        suspend fun flushCalls() {
            calls.values.forEach { emit(ToolCallEvent(it[0], it[1], it[2].ifBlank { "{}" })) }
            calls.clear()
        }
        sseEventSource.collect { frame ->
            if (frame is SseEvent && frame.data.trim() == "[DONE]") {
                flushCalls()
                emit(DoneEvent)
                return@collect
            }
            val json = frameJson(frame)?.getOrElse {
                emit(ErrorEvent("parse", it))
                return@collect
            } ?: return@collect
            (json["error"] as? JsonObject)?.let {
                // A chunk with an error object yields only the ErrorEvent.
                emit(ErrorEvent("response", IllegalStateException(it["message"]?.jsonPrimitive?.contentOrNull ?: it.toString())))
                return@collect
            }
            // Only the first choice is read. Chunks without choices are skipped.
            val choice = (json["choices"] as? JsonArray)?.firstOrNull()?.jsonObject ?: return@collect
            // A streamed chunk carries "delta"; a whole (non-streamed) reply carries "message".
            val delta = (choice["delta"] ?: choice["message"]) as? JsonObject
            if (delta != null) {
                reasoningField?.let { field -> delta.text(field)?.let { emit(ReasoningDeltaEvent(it)) } }
                delta.text("content")?.let { emit(TextDeltaEvent(it)) }
                (delta["tool_calls"] as? JsonArray)?.forEachIndexed { position, element ->
                    val call = element.jsonObject
                    // When index is missing, the call's position in this chunk's array is used.
                    val index = call["index"]?.jsonPrimitive?.intOrNull ?: position
                    val function = call["function"] as? JsonObject
                    val slot = calls.getOrPut(index) { arrayOf("", "", "") }
                    // id and name replace the stored value, while arguments are appended:
                    // "{\"a\":" followed by "1}" gives "{\"a\":1}".
                    call.text("id")?.let { slot[0] = it }
                    function?.let { f -> f.text("name")?.let { slot[1] = it }; f.text("arguments")?.let { slot[2] += it } }
                }
            }
            // A finish_reason sends the gathered calls. The map is then empty, so a later [DONE]
            // does not send them again.
            if (choice.text("finish_reason") != null) flushCalls()
            // A whole-body reply ends with DoneEvent.
            if (frame is ResponseBytes) emit(DoneEvent)
        }
        // A stream that ends without [DONE] or a finish_reason still sends the calls it gathered.
        flushCalls()
    }

    override fun useApiKey(providerId: String): Map<String, String> = mapOf("Authorization" to "Bearer $providerId")
}
