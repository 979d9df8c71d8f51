package com.elsalix.nexus.agentic.repo

import android.content.Context
import kotlinx.coroutines.CompletableDeferred

/**
 * The application context, for a process where nothing attached it to AgenticRepositories yet.
 */
internal object AppContextProvider {
    private val context = CompletableDeferred<Context>()

    fun provide(value: Context) {
        // Only the first call counts, because later completes are ignored. A context with no
        // application context is kept itself.
        context.complete(value.applicationContext ?: value)
    }

    /**
     * Suspends until provide has been called.
     */
    suspend fun get(): Context = context.await()
}
