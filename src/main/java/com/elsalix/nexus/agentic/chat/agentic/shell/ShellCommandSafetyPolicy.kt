package com.elsalix.nexus.agentic.chat.agentic.shell

import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import com.elsalix.nexus.xposed.api.util.XposedApiUtil
import unnamed.BooleanForwarder
import unnamed.RuleDto

/**
 * Returns whatever the terminal repository's prepare call yields, after the settings repository
 * handle is obtained.
 */
private suspend fun warmUpRepositories(): Any? {
    val handle = RuntimeSettings.repositoryHandle()
    return handle.repositories.terminal.prepare()
}

private suspend fun awaitXposedApi(): Any? {
    return XposedApiUtil.initializer.await()
}

/**
 * Refuses shell commands that an active execution rule matches. A rule is active when Enabled,
 * when LockedOnly while the device is locked, never when Disabled. Each pattern is a regular
 * expression looked for anywhere in the command (a pattern that is no valid expression is matched
 * as plain text, ignoring case).
 */
class ShellCommandSafetyPolicy(
    @Suppress("UNCHECKED_CAST")
    private val loadRules: suspend () -> List<RuleDto> = { warmUpRepositories() as List<RuleDto> },
    private val deviceLocked: () -> Boolean = { false },
) {
    // BooleanForwarder kind 1: Enabled is active, LockedOnly unless unlocked, Disabled never.
    private fun isActive(rule: RuleDto): Boolean = BooleanForwarder(this, !deviceLocked()).invoke(rule) as Boolean

    private fun matches(pattern: String, command: String): Boolean =
        runCatching { Regex(pattern).containsMatchIn(command) }
            .getOrElse { command.contains(pattern, ignoreCase = true) }

    /** The first active rule that matches the command, or null when it may run. */
    suspend fun blockingRule(command: String): RuleDto? {
        val text = ShellCommandTrim(command)
        return loadRules().firstOrNull { rule ->
            isActive(rule) && rule.patterns.orEmpty().any { matches(it.toString(), text) }
        }
    }
}
