package com.elsalix.nexus.agentic.runtime.settings

import kotlinx.coroutines.CompletableDeferred
import unnamed.SettingsSource

/**
 * Set source or complete ready, otherwise awaitSettingsGateway suspends until one of them is
 * provided.
 */
object RuntimeSettings {

    @JvmField
    @Volatile
    var source: SettingsSource? = null

    @JvmField
    @Volatile
    var ready: CompletableDeferred<SettingsSource> =
        CompletableDeferred()

    // 已设置 gateway 时直接取用，否则挂起等待 settingsSource 提供
    suspend fun awaitSettingsGateway() =
        (source ?: ready.await())

    suspend fun repositoryHandle() = awaitSettingsGateway()
}
