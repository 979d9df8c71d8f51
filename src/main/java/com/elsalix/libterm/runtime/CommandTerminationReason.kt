package com.elsalix.libterm.runtime

/**
 * Why a command stopped: it completed, it timed out, or its session was terminated.
 */
enum class CommandTerminationReason { COMPLETED, TIMED_OUT, SESSION_TERMINATED }
