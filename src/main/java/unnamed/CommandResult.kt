package unnamed

import com.elsalix.libterm.runtime.CommandTerminationReason

/** Bytes of one output stream of a command. */
class ByteOutput(@JvmField val bytes: ByteArray) {
    /**
     * Decodes as UTF-8; malformed bytes become replacement characters instead of throwing.
     */
    val text: String get() = bytes.decodeToString()

    /**
     * Shows the decoded text rather than the array's identity.
     */
    override fun toString(): String = "ByteOutput(text=$text)"
}

/** The result of one command run in a terminal session; exitCode is null unless it COMPLETED. */
data class CommandResult(
    @JvmField val command: String,
    @JvmField val stdout: ByteOutput,
    @JvmField val stderr: ByteOutput,
    @JvmField val exitCode: Int?,
    @JvmField val timedOut: Boolean,
    @JvmField val terminationReason: CommandTerminationReason,
)
