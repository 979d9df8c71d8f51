/*
 * Strips leading and trailing whitespace from a shell command string.
 */
package com.elsalix.nexus.agentic.chat.agentic.shell

internal object ShellCommandTrim : (String) -> String {
    override fun invoke(command: String): String = command.trim()
}
