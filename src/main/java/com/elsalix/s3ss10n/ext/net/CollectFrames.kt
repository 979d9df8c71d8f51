/*
 * Starts one HTTP call for a RequestSpec and feeds its frames into this producer. It derives a
 * client with the request's own timeouts, builds a JSON-bodied request, and registers the call in
 * engine.activeCalls. It then enqueues the call with a FramesCallback holding this scope and
 * suspends until the channel closes. On close, the call is cancelled and unregistered; failures
 * close the channel with the error.
 */
package com.elsalix.s3ss10n.ext.net

import com.elsalix.s3ss10n.xTrySuspend
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.RequestSpec
import unnamed.StreamFrame

internal suspend fun ProducerScope<StreamFrame>.collectFrames(
    engine: OkHttpEngine,
    request: RequestSpec,
) {
    xTrySuspend("OkHttpEngine.frames", {
        // newBuilder shares the engine client's connection pool while overriding timeouts per
        // request.
        val call = engine.client.newBuilder().apply {
            connectTimeout(request.timeouts.connectMillis, TimeUnit.MILLISECONDS)
            readTimeout(request.timeouts.readMillis, TimeUnit.MILLISECONDS)
            writeTimeout(request.timeouts.writeMillis, TimeUnit.MILLISECONDS)
        }.build().newCall(
            Request.Builder()
                .url(request.url)
                .method(request.method, request.body.toRequestBody("application/json".toMediaTypeOrNull()))
                .headers(request.headers.toHeaders())
                .build()
        )
        // Registered before enqueue so it is tracked before any callback can remove it.
        engine.activeCalls.add(call)
        call.enqueue(FramesCallback(engine, this))
        awaitClose {
            call.cancel()
            engine.activeCalls.remove(call)
        }
    }, {
        close(it)
    })
}
