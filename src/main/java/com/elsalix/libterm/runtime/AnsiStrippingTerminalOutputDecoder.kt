package com.elsalix.libterm.runtime

import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.TerminalOutput
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

class DecodedOutput(@JvmField val stream: OutputStream, @JvmField val text: String)

/**
 * Decodes each stream as UTF-8 (a character split across chunks waits for its rest) and removes
 * ANSI CSI and OSC sequences.
 */
class AnsiStrippingTerminalOutputDecoder {
    /**
     * One decoder per stream, so a character split in stdout never mixes with stderr bytes.
     */
    private val decoders = OutputStream.entries.associateWith {
        Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE)
    }
    /**
     * Trailing bytes of an unfinished character, kept per stream until the next chunk.
     */
    private val pending = HashMap<OutputStream, ByteArray>()

    /**
     * Synchronized because the decoders and pending bytes carry state between calls.
     */
    @Synchronized
    fun decode(chunk: TerminalOutput): List<DecodedOutput> {
        // For example, é is C3 A9; a chunk ending in C3 leaves it pending, and the next chunk's A9
        // completes it.
        val bytes = (pending.remove(chunk.stream) ?: ByteArray(0)) + chunk.data.bytes
        val input = ByteBuffer.wrap(bytes)
        // UTF-8 never yields more UTF-16 units than input bytes, so this size always fits.
        val out = CharBuffer.allocate(bytes.size + 1)
        // endOfInput false keeps a trailing partial character in input instead of replacing it.
        decoders.getValue(chunk.stream).decode(input, out, false)
        if (input.hasRemaining()) pending[chunk.stream] = ByteArray(input.remaining()).also { input.get(it) }
        val text = out.flip().toString().replace(ANSI, "")
        // A chunk holding only pending bytes or escape sequences produces no output.
        return if (text.isEmpty()) emptyList() else listOf(DecodedOutput(chunk.stream, text))
    }

    private companion object {
        /**
         * Matches CSI sequences (ESC [ ... final byte), OSC ended by BEL or ESC \, ESC ( or )
         * charset selection, and ESC = or ESC >.
         */
        val ANSI = Regex("\u001B\\[[0-?]*[ -/]*[@-~]|\u001B\\][^\u0007\u001B]*(\u0007|\u001B\\\\)|\u001B[()][0-9A-Za-z]|\u001B[=>]")
    }
}
