/*
 * Terminal read modes, each with the lowercase name used on the wire.
 */
package com.elsalix.nexus.agentic.chat.agentic.shell

internal enum class TerminalInteractiveReadMode(val wireName: String) {
    DELTA("delta"),
    SNAPSHOT("snapshot");
}
