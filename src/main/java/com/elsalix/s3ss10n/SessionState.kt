package com.elsalix.s3ss10n

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ConfigUpdater
import unnamed.SessionConfig

/**
 * Holds a session's config and its running round behind one mutex: config reads are copies, and a
 * new round or a history change first stops the round that runs.
 */
internal class SessionState(private val config: SessionConfig) {
    private val mutex = Mutex()
    private var current: Deferred<*>? = null

    /**
     * Callers get a copy, so they cannot change the config outside the lock.
     */
    suspend fun snapshot(): SessionConfig = mutex.withLock { copyOf(config) }

    suspend fun update(updater: ConfigUpdater): SessionConfig = mutex.withLock {
        // The updater changes the held config in place under the lock. The caller gets a copy of
        // the result.
        updater(config)
        copyOf(config)
    }

    suspend fun runExclusive(cancel: suspend () -> Unit, block: suspend () -> Unit) = mutex.withLock {
        // The running round is stopped first, so block never overlaps a round.
        stopCurrent(cancel)
        block()
    }

    suspend fun runReplacingCurrent(
        scope: CoroutineScope,
        cancel: suspend () -> Unit,
        run: suspend () -> Unit,
        finish: suspend () -> Unit,
    ): Deferred<*> = mutex.withLock {
        stopCurrent(cancel)
        // The lock is released once the round starts, not when it ends. finish runs also when run
        // fails or is cancelled.
        scope.async {
            try {
                run()
            } finally {
                finish()
            }
        }.also { current = it }
    }

    private suspend fun stopCurrent(cancel: suspend () -> Unit) {
        cancel()
        // This waits for the old round, including its finish, before the next one starts.
        current?.cancelAndJoin()
        current = null
    }

    private fun copyOf(source: SessionConfig): SessionConfig = SessionConfig().also { source.copyInto(it) }
}
