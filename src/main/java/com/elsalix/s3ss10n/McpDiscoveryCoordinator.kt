package com.elsalix.s3ss10n

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import unnamed.Clock
import unnamed.McpDiscoveredTool
import unnamed.McpRefreshResult
import unnamed.McpServerSpec
import unnamed.SessionConfig
import unnamed.ToolDefinition

/** Discovery state of one MCP server. */
data class McpServerStatus(val name: String, val state: McpDiscoveryState, val toolCount: Int, val error: String?)

data class McpDiscoverySnapshot(val servers: Map<String, McpServerStatus>)

/**
 * Finds the tools of the session's MCP servers (tools/list) and merges them with the local
 * tools: a local tool hides a server tool of its name, a server's declared tool beats a
 * discovered one, and a name offered by two servers is dropped.
 */
class McpDiscoveryCoordinator(
    private val client: McpClient,
    @JvmField val scope: CoroutineScope,
    private val clock: Clock,
    private val currentConfig: suspend () -> SessionConfig,
) {
    /**
     * This keeps the last successful tool list of each server. A later failure does not clear it,
     * so the list is still served, marked as a stale cache.
     */
    private val discovered = ConcurrentHashMap<String, List<ToolDefinition>>()
    private val statuses = ConcurrentHashMap<String, McpServerStatus>()

    /** Starts discovery for enabled servers not yet found (all of them when forced); returns at once. */
    fun triggerRefresh(config: SessionConfig, force: Boolean) {
        for ((name, server) in config.extensions.servers) {
            if (!server.enabled) continue
            val state = statuses[name]?.state
            // Without force, servers that are Failed, Idle or UsingStaleCache are retried, while
            // Available and Discovering servers are left alone.
            if (!force && (state == McpDiscoveryState.Available || state == McpDiscoveryState.Discovering)) continue
            // Nothing keeps this signal, so the loop does not wait for discovery.
            ToolRefreshHandler(this, name, server.url, CompletableDeferred()).invoke(Unit)
        }
    }

    /** Discovers the tools of every enabled server and waits for all of them. */
    suspend fun forceUpdate(config: SessionConfig, force: Boolean): McpRefreshResult {
        val signals = config.extensions.servers.filterValues { it.enabled }.map { (name, server) ->
            name to CompletableDeferred<Boolean>().also { ToolRefreshHandler(this, name, server.url, it).invoke(Unit) }
        }
        // Failed is every enabled name not refreshed. The count sums the refreshed lists: servers
        // with 3 and 5 tools give 8.
        val refreshed = signals.filter { it.second.await() }.map { it.first }
        val failed = signals.map { it.first } - refreshed.toSet()
        return McpRefreshResult(refreshed, failed, refreshed.sumOf { discovered[it]?.size ?: 0 })
    }

    suspend fun onComplete(config: SessionConfig): McpDiscoverySnapshot =
        McpDiscoverySnapshot(config.extensions.servers.keys.associateWith {
            // A server that has no status yet, including a disabled one, reports Idle with 0
            // tools.
            statuses[it] ?: McpServerStatus(it, McpDiscoveryState.Idle, 0, null)
        })

    suspend fun resolveTools(config: SessionConfig): List<ToolDefinition> {
        val local = config.tools.specs.values.toList()
        val localNames = local.map { it.name }.toSet()
        // For each enabled server, a declared tool replaces a discovered tool of the same name.
        val serverTools = config.extensions.servers.filterValues { it.enabled }.flatMap { (name, server) ->
            val declared = server.tools.map { ToolDefinition(it.name, it.description, it.parameters, server) }
            val found = discovered[name].orEmpty().filter { tool -> declared.none { it.name == tool.name } }
            (found + declared).distinctBy { it.name }
        }.filter { it.name !in localNames }
        // A name offered by two servers is dropped from both. With local "read", server A offering
        // "read" and "grep", and B offering "grep" and "ls", the result is local "read" plus B's
        // "ls".
        val offered = serverTools.groupBy { it.name }.filterValues { it.size == 1 }.keys
        return local + serverTools.filter { it.name in offered }
    }

    /** Finds one server's tools; onComplete tells whether that worked (false also when stopped). */
    suspend fun refreshServerTools(name: String, url: String, onComplete: CompletableDeferred<Boolean>) {
        try {
            // If the server was removed or its url changed since the refresh started, discovery
            // uses a bare enabled spec for the url, with no headers and no declared tools.
            val server = currentConfig().extensions.servers[name]?.takeIf { it.url == url }
                ?: McpServerSpec(url, true, emptyMap(), emptyList())
            onComplete.complete(refresh(name, server))
        } finally {
            // complete only takes the first value. So this false counts only when refresh threw,
            // for example on cancellation, and it means a waiter never hangs.
            onComplete.complete(false)
        }
    }

    private suspend fun refresh(name: String, server: McpServerSpec): Boolean {
        // Discovering is set before the call, so an unforced trigger skips a server that is
        // already being queried.
        statuses[name] = McpServerStatus(name, McpDiscoveryState.Discovering, 0, null)
        return try {
            val tools = client.listTools(server)
            discovered[name] = tools
            // The list is stored before the listener runs. If the listener throws, the server
            // becomes UsingStaleCache holding the new tools.
            currentConfig().onToolsDiscovered?.invoke(name, tools.map { tool ->
                @Suppress("UNCHECKED_CAST")
                McpDiscoveredTool(tool.name, tool.description, Gson().fromJson(tool.parameters.toString(), Map::class.java) as Map<String, Any?>)
            })
            statuses[name] = McpServerStatus(name, McpDiscoveryState.Available, tools.size, null)
            true
        } catch (e: CancellationException) {
            // Cancellation is passed through, so a stop is not recorded as a failure.
            throw e
        } catch (t: Throwable) {
            val stale = discovered.containsKey(name)
            statuses[name] = McpServerStatus(
                name,
                if (stale) McpDiscoveryState.UsingStaleCache else McpDiscoveryState.Failed,
                discovered[name]?.size ?: 0,
                t.message,
            )
            false
        }
    }
}
