package unnamed

import com.elsalix.libterm.OutputStream

// The values StateCollector's kinds 8, 9 and its last kind pass on; no other file names them.

/** A round's text: complete (with its detail) or partial. */
sealed interface RoundText
class CompleteText(val text: String?, val detail: String?) : RoundText
class PartialText(val text: String?) : RoundText
/**
 * TextReply is not a RoundText, so a when over RoundText never meets it.
 */
class TextReply(val text: String?, val detail: String?)

/** One chunk of a command's stdout or stderr, and the buffers the chunks are gathered in. */
class StreamChunk(val stream: OutputStream, val text: String)
/**
 * Stdout and stderr go to separate buffers, so the order between them is not kept.
 */
class OutputCollector {
    val lock = Any()
    val outBuffer = StringBuilder()
    val errBuffer = StringBuilder()
    var chunkCount = 0
}
