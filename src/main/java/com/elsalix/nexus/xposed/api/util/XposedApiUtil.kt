package com.elsalix.nexus.xposed.api.util

import kotlinx.coroutines.CompletableDeferred

/** Completed once the Xposed API of this process is set up. */
object XposedApiUtil {
    @JvmField
    val initializer = CompletableDeferred<Unit>()
}
