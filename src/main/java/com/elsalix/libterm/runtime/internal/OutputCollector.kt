/*
 * Decodes each raw chunk of terminal output into events, records every event in the session
 * buffer, then emits it on the session's events flow in decode order; outputPipeline builds the
 * coroutine body that runs this collection.
 */
package com.elsalix.libterm.runtime.internal

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RawChunk

internal class OutputCollector(
    private val session: SessionOutputBuffer,
) : FlowCollector<RawChunk> {

    private suspend fun forwardChunk(chunk: RawChunk) {
        // Each event is added to the buffer before it is emitted, so the buffer already holds it
        // when the events flow delivers it.
        session.runtime.decode(chunk).forEach { event ->
            session.addOutput(event)
            session.events.emit(event)
        }
    }

    override suspend fun emit(value: RawChunk) = forwardChunk(value)
}

/** The body SessionOutputBuffer launches: follow the session's output through this collector. */
internal fun outputPipeline(buffer: SessionOutputBuffer): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    buffer.terminal.outputReader.collect(OutputCollector(buffer))
}
