package com.elsalix.s3ss10n.ext.protocol.anthropic

import com.elsalix.nexus.agentic.chat.agentic.mcp.McpDiscoveryCacheStore.Companion.toJsonElement
import com.elsalix.s3ss10n.ext.protocol.frameJson
import com.elsalix.s3ss10n.ext.protocol.post
import com.elsalix.s3ss10n.ext.protocol.text
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import unnamed.AssistantTurn
import unnamed.ChatApi
import unnamed.DoneEvent
import unnamed.ErrorEvent
import unnamed.ChatTurn
import unnamed.ReasoningDeltaEvent
import unnamed.ReasoningSignature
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
 * The Anthropic messages wire format (streamed): content blocks, thinking with signatures,
 * tool_use / tool_result blocks. Messages are built as AnthropicMessage lists and written by Gson.
 */
class AnthropicProtocol : ChatApi {
    /**
     * Gson leaves out null fields by default, so each block carries only the fields set for its
     * type.
     */
    private val gson = Gson()

    override fun buildRequest(snapshot: RequestConfig, list: List<ChatTurn>, str: String?): RequestSpec {
        val messages = ArrayList<AnthropicMessage>()
        fun add(role: String, block: AnthropicContentBlock) {
            val last = messages.lastOrNull()
            // Consecutive blocks of one role (such as several tool results) share one message.
            if (last != null && last.role == role) messages[messages.lastIndex] = last.copy(content = last.content + block)
            else messages.add(AnthropicMessage(role, listOf(block)))
        }
        for (item in list) {
            when (item) {
                is UserTurn -> add("user", AnthropicContentBlock(type = "text", text = item.content))
                is AssistantTurn -> {
                    // A thinking block is written only when a signature exists. Reasoning without
                    // a signature is not sent back.
                    if (item.reasoningSignature != null) {
                        add("assistant", AnthropicContentBlock(type = "thinking", thinking = item.reasoningContent.orEmpty(), signature = item.reasoningSignature))
                    }
                    if (item.content.isNotEmpty()) add("assistant", AnthropicContentBlock(type = "text", text = item.content))
                    item.toolCalls.forEach { call ->
                        @Suppress("UNCHECKED_CAST")
                        val input = (gson.fromJson(call.arguments.ifBlank { "{}" }, Map::class.java) as Map<String, Any>?) ?: emptyMap()
                        add("assistant", AnthropicContentBlock(type = "tool_use", id = call.id, name = call.name, input = input))
                    }
                }
                is ToolResult -> add("user", AnthropicContentBlock(type = "tool_result", tool_use_id = item.callId, content = item.resultJson))
            }
        }
        // The new text goes last. It joins a trailing user message, such as tool results, instead
        // of opening a new one.
        if (str != null) add("user", AnthropicContentBlock(type = "text", text = str))
        val body = buildJsonObject {
            put("model", snapshot.model)
            if (snapshot.systemPrompt.isNotBlank()) put("system", snapshot.systemPrompt)
            // max_tokens is always sent, with 4096 when none is set.
            put("max_tokens", snapshot.maxTokens ?: 4096)
            put("stream", true)
            put("messages", Json.parseToJsonElement(gson.toJson(messages)))
            if (snapshot.tools.isNotEmpty()) putJsonArray("tools") {
                snapshot.tools.forEach { tool ->
                    addJsonObject { put("name", tool.name); put("description", tool.description); put("input_schema", tool.parameters) }
                }
            }
            // Extra params are written last, so a key such as "max_tokens" replaces the value set
            // above.
            snapshot.extraParams.forEach { (key, value) -> put(key, toJsonElement(value)) }
        }
        return post(snapshot, body)
    }

    override fun encodeToolResult(toolUseId: String, toolName: String, content: String): ToolResult =
        ToolResult(toolUseId, toolName, content)

    override fun parseStream(sseEventSource: Flow<StreamFrame>): Flow<StreamEvent> = flow {
        // Open tool_use blocks by index: id, name and the input JSON gathered so far.
        val toolBlocks = HashMap<Int, Array<String>>()
        sseEventSource.collect { frame ->
            val json = frameJson(frame)?.getOrElse {
                emit(ErrorEvent("parse", it))
                return@collect
            } ?: return@collect
            // A missing index counts as 0.
            val index = json["index"]?.jsonPrimitive?.intOrNull ?: 0
            when (json.text("type")) {
                "content_block_start" -> {
                    val block = json["content_block"] as? JsonObject
                    if (block != null && block.text("type") == "tool_use") {
                        // Only tool_use blocks are tracked. Text and thinking blocks arrive
                        // through their deltas.
                        toolBlocks[index] = arrayOf(block.text("id").orEmpty(), block.text("name").orEmpty(), "")
                    }
                }
                "content_block_delta" -> {
                    val delta = json["delta"] as? JsonObject ?: return@collect
                    when (delta.text("type")) {
                        "text_delta" -> delta.text("text")?.let { emit(TextDeltaEvent(it)) }
                        "thinking_delta" -> delta.text("thinking")?.let { emit(ReasoningDeltaEvent(it)) }
                        "signature_delta" -> delta.text("signature")?.let { emit(ReasoningSignature(it)) }
                        "input_json_delta" -> toolBlocks[index]?.let { it[2] += delta.text("partial_json").orEmpty() }
                    }
                }
                "content_block_stop" -> toolBlocks.remove(index)?.let { emit(ToolCallEvent(it[0], it[1], it[2].ifBlank { "{}" })) }
                "message_stop" -> emit(DoneEvent)
                "error" -> {
                    val error = json["error"] as? JsonObject
                    // The error's message is used when present, otherwise the whole event.
                    emit(ErrorEvent("response", IllegalStateException(error?.let { it.text("message") } ?: json.toString())))
                }
            }
        }
    }

    /**
     * The key header comes with a fixed version header. User headers are added after them in post
     * and can replace either.
     */
    override fun useApiKey(providerId: String): Map<String, String> =
        mapOf("x-api-key" to providerId, "anthropic-version" to "2023-06-01")
}
