package com.elsalix.nexus.agentic.chat.agentic.shell

import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import com.elsalix.nexus.xposed.api.util.XposedApiUtil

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
