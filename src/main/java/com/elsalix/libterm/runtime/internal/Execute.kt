package com.elsalix.libterm.runtime.internal

import com.elsalix.libterm.TerminalSession
import com.elsalix.libterm.runtime.ExecResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Kotlin entry to CommandOutputKt.execute, which takes its continuation explicitly. */
internal suspend fun execute(session: TerminalSession, command: String, timeoutMillis: Long): ExecResult =
    suspendCoroutineUninterceptedOrReturn { CommandOutputKt.execute(session, command, timeoutMillis, it) }
