/*
 * Predicate that accepts a command only if it has a non-whitespace character.
 */
package com.elsalix.nexus.agentic.chat.agentic.shell

internal object ShellCommandNotBlank : (String) -> Boolean {
    override fun invoke(command: String): Boolean = command.isNotBlank()
}
