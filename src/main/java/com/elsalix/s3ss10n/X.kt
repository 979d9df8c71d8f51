package com.elsalix.s3ss10n

import kotlinx.coroutines.CancellationException
import unnamed.ComposeXposedHelpers

suspend inline fun <T> xTrySuspend(block: suspend () -> T): T? {
    return try {
        block()
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        ComposeXposedHelpers.renderNodeTree(t)
        null
    }
}

suspend inline fun <T> xTrySuspend(block: suspend () -> T, onError: suspend (Throwable) -> T): T {
    return try {
        block()
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        ComposeXposedHelpers.renderNodeTree(t)
        onError(t)
    }
}
