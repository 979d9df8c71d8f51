package com.elsalix.nexus.agentic.chat.agentic.shell

import java.io.File

/** One command for ShellCommandRunner: run with `shell -c command`. */
data class Command(
    val command: String,
    val workingDirectory: File? = null,
    val redirectErrorStream: Boolean = false,
    val timeoutMs: Long = 30_000,
)

/** Exit code and trimmed output, or an error text when the command did not run to its end. */
data class ShellResult(
    val exitCode: Int? = null,
    val stdout: String? = null,
    val stderr: String? = null,
    val error: String? = null,
)
