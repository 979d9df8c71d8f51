/*
 * Invalid SSH open options, carrying the problem and its message.
 */
package com.elsalix.libterm.backend.ssh

class SshInvalidOpenOptionsException(
    val options: SshOptionsProblem,
) : IllegalArgumentException(options.message)
