package com.elsalix.libterm.runtime

import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.SendResult
import com.elsalix.libterm.StartResult
import com.elsalix.libterm.TerminalBackend
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.TerminalSession
import com.elsalix.libterm.runtime.internal.SessionOutputBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionOutputBufferTest {
    private val idle = object : TerminalBackend {
        override val identity = TerminalIdentity.User
        override val output = emptyFlow<com.elsalix.libterm.TerminalOutput>()
        override suspend fun start(request: com.elsalix.libterm.TerminalStartRequest) = StartResult.Success
        override suspend fun send(input: com.elsalix.libterm.TerminalInput) = SendResult.Ok
        override suspend fun awaitExit() = null
        override suspend fun close() = Unit
    }

    @Test
    fun historyKeepsAt256ChunksAnd65536Chars() {
        val session = TerminalSession("t", idle, { _, _ -> idle }, CoroutineScope(Dispatchers.Default))
        val small = SessionOutputBuffer(session, AnsiStrippingTerminalOutputDecoder())
        repeat(300) { small.addOutput(DecodedOutput(OutputStream.STDOUT, "x")) }
        assertEquals(256 to 300L, small.snapshot().let { it.first.size to it.second })
        val large = SessionOutputBuffer(session, AnsiStrippingTerminalOutputDecoder())
        repeat(100) { large.addOutput(DecodedOutput(OutputStream.STDOUT, "y".repeat(1000))) }
        assertEquals(65, large.snapshot().first.size)
    }

    @Test
    fun decoderDropsAnsiSequencesAndJoinsSplitCharacters() {
        val decoder = AnsiStrippingTerminalOutputDecoder()
        fun decode(bytes: ByteArray) = decoder.decode(
            com.elsalix.libterm.TerminalOutput(OutputStream.STDOUT, com.elsalix.libterm.TerminalData(bytes), 0),
        ).joinToString("") { it.text }
        val e = "é".toByteArray()
        assertEquals("red ", decode("\u001B[31mred\u001B[0m ".toByteArray() + e.copyOf(1)))
        assertEquals("é", decode(e.copyOfRange(1, 2)))
    }
}
