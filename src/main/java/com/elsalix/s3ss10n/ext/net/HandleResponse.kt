/*
 * Consumes an OkHttp response for a frames producer. Unsuccessful statuses and a missing body
 * close the channel with an error. Event-stream bodies are read line by line through
 * SseLineParser, sending each parsed frame. Any other body is sent whole as one ResponseBytes
 * frame. The response is closed via use, and the third block removes the call from activeCalls.
 */
package com.elsalix.s3ss10n.ext.net

import com.elsalix.s3ss10n.net.SseLineParser
import com.elsalix.s3ss10n.xTrySuspend
import java.io.BufferedReader
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.Call
import okhttp3.Response
import unnamed.ResponseBytes
import unnamed.StreamFrame

internal suspend fun ProducerScope<StreamFrame>.handleResponse(
    engine: OkHttpEngine,
    call: Call,
    response: Response,
){
    xTrySuspend("OkHttpEngine.frames.onResponse",
        {
            response.use { readResponse(it) }

        }, {
            close(it)
        }, {
            engine.activeCalls.remove(call)
        })
}

private suspend fun ProducerScope<StreamFrame>.readResponse(response: Response) {
    val body = response.body
    if (!response.isSuccessful) {
        val detail = body?.string()?.trim().orEmpty()
        // For example, code 500 with body "oops" yields "HTTP 500 <message>, body=oops"; a blank
        // body drops the suffix.
        val suffix = if (detail.isEmpty()) "" else ", body=$detail"
        close(IllegalStateException("HTTP ${response.code} ${response.message}$suffix"))
    } else if (body == null) {
        close(IllegalStateException("Response body is null"))
    } else if (response.header("Content-Type").orEmpty().startsWith("text/event-stream", ignoreCase = true)) {
        BufferedReader(body.charStream(), 8192).use { reader ->
            SseLineParser.parseEvents(
                rawLines(reader.lineSequence())
            ).collect {
                // send suspends while the channel is full, so reading pauses until the consumer
                // catches up.
                send(it)
            }
        }
        close()
    } else {
        trySend(ResponseBytes(body.string()))
        close()
    }
}
