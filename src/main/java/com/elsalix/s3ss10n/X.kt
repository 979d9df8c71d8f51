/*
 * Helpers that run a suspend block and turn any failure except cancellation into a logged warning
 * plus a fallback result. The fallback is either null or the value returned by onError.
 * CancellationException is always rethrown so that coroutine cancellation keeps propagating.
 */
package com.elsalix.s3ss10n

import kotlinx.coroutines.CancellationException
import android.util.Log

suspend inline fun <T> xTrySuspend(block: suspend () -> T): T? {
    return try {
        block()
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Log.w("s3ss10n", t)
        null
    }
}

suspend inline fun <T> xTrySuspend(block: suspend () -> T, onError: suspend (Throwable) -> T): T {
    return try {
        block()
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Log.w("s3ss10n", t)
        onError(t)
    }
}

/**
 * The tag is written as the log message, while the log tag stays "s3ss10n".
 */
suspend inline fun <T> xTrySuspend(tag: String, block: suspend () -> T, onError: suspend (Throwable) -> T): T {
    return try {
        block()
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Log.w("s3ss10n", tag, t)
        onError(t)
    }
}

suspend inline fun <T> xTrySuspend(
    tag: String,
    block: suspend () -> T,
    onError: suspend (Throwable) -> T,
    onFinally: () -> Unit,
): T {
    return try {
        // onFinally runs after success, after onError, and also when cancellation or onError
        // throws.
        xTrySuspend(tag, block, onError)
    } finally {
        onFinally()
    }
}
