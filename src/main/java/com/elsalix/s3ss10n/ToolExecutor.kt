package com.elsalix.s3ss10n

import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import unnamed.Clock
import unnamed.SessionState
import unnamed.ToolCall
import unnamed.ToolDefinition
import unnamed.ToolFailure
import unnamed.ToolSucceeded

/**
 * Runs a tool call against the request's tools: local tools in process, MCP tools through
 * tools/call. A failure becomes {"error": ...} for the model and a ToolFailure event.
 */
class ToolExecutor(private val mcpClient: McpClient, private val clock: Clock) {

    suspend fun execute(call: ToolCall, tools: List<ToolDefinition>, handler: SessionHandler, state: SessionState): String {
        val started = clock.nowMillis()
        val result = try {
            // If several tools share a name, the first one wins.
            val tool = tools.firstOrNull { it.name == call.name }
                ?: throw IllegalArgumentException("Unknown tool: ${call.name}")
            val run = tool.run
            val server = tool.server
            // When a tool has both a local run and a server, the local run is used.
            when {
                run != null -> run(call.arguments)
                server != null -> mcpClient.callTool(server, call.name, call.arguments)
                else -> throw IllegalStateException("Tool ${call.name} has no executor")
            }
        } catch (e: CancellationException) {
            // Cancellation is passed through, so a stopped round is not turned into a tool error.
            throw e
        } catch (t: Throwable) {
            val message = t.message ?: t::class.simpleName ?: "Tool failed"
            // A listener failure thrown here escapes execute instead of returning the error JSON.
            handler.dispatch(state, ToolFailure(call, message), partial = true)
            // The failure goes back to the model as JSON and the round goes on, e.g.
            // {"error":"Unknown tool: x","elapsedMs":12}.
            return buildJsonObject {
                put("error", JsonPrimitive(message))
                put("elapsedMs", JsonPrimitive(clock.nowMillis() - started))
            }.toString()
        }
        handler.dispatch(state, ToolSucceeded(call, result), partial = true)
        return result
    }
}
