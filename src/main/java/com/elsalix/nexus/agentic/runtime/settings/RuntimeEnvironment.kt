/*
 * Process-wide holder for the settings gateway, which falls back to awaiting the state holder when
 * no gateway is set.
 */
package com.elsalix.nexus.agentic.runtime.settings

import unnamed.AppDefaults
import unnamed.GatewayHolder
import unnamed.StateHolder

object RuntimeEnvironment {

    /**
     * Volatile, so a gateway set on one thread is seen by awaitSettingsGateway on others.
     */
    @JvmField
    @Volatile
    var gateway: GatewayHolder? = null

    @JvmField
    @Volatile
    var settingsSource: StateHolder =
        AppDefaults.newStateHolder()

    // 已设置 gateway 时直接取用，否则挂起等待 settingsSource 提供
    suspend fun awaitSettingsGateway() =
        (gateway ?: settingsSource.await()).value

}
