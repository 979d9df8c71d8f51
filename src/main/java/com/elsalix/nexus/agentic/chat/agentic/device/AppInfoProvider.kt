/*
 * Builds one AppInfoCache from the repository context on the first cache() call and gives it to
 * later callers through deferred.
 */
package com.elsalix.nexus.agentic.chat.agentic.device

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.DeferredProvider

/**
 * 提供全局 AppInfoCache，首次调用时用应用 Context 创建。
 */
class AppInfoProvider(kind: Int) : DeferredProvider<AppInfoCache>(kind) {

    suspend fun cache(): AppInfoCache {
        if (!ready) {
            val ctx = AgenticRepositories.getContext()
            // ready lives in the companion, so all instances share it; the || keeps it true once
            // set.
            ready = deferred.complete(AppInfoCache(ctx.applicationContext)) || ready
        }
        return deferred.await()
    }

    companion object {
        @Volatile
        private var ready = false

        @JvmField
        val instance: AppInfoProvider = AppInfoProvider(4)
    }
}
