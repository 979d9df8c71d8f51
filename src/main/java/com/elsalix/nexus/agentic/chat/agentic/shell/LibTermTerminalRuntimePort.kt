package com.elsalix.nexus.agentic.chat.agentic.shell

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.runtime.LibTermRuntime
import com.elsalix.libterm.runtime.LibTermSession

/**
 * Adapts LibTermRuntime to a port: open returns the runtime's Result with a successful session
 * wrapped in LibTermSessionPort, and failures passed through unchanged.
 */
class LibTermTerminalRuntimePort(
    private val runtime: LibTermRuntime,
) {
    // The runtime takes a configuration block; the session it opens is wrapped as a port.
    suspend fun open(
        identity: TerminalIdentity,
        workingDirectory: String,
        outputHandler: OutputHandler,
    ): Result<LibTermSessionPort> =
        runtime.open {
            // Explicit this is required because parameters share names with configuration
            // properties; without it each assignment would target the parameter itself.
            this.identity = identity
            this.workingDirectory = workingDirectory
            this.outputHandler = outputHandler
        }.map(::LibTermSessionPort)
}
