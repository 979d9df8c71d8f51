package com.elsalix.nexus.agentic.runtime.ipc

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import unnamed.ChannelDelegate
import unnamed.RenderFrameCallbackProxy
import unnamed.RenderFrameCallbackStub

@RunWith(AppTestRunner::class)
class RenderFrameIpcTest {
    @Test
    fun framesCrossTheBinderUntilTheFinalOneClosesTheStream() = runBlocking {
        val frames = Channel<RenderFrame>(Channel.UNLIMITED)
        // A frame sent to the proxy is parceled through the stub into the channel.
        val proxy = RenderFrameCallbackProxy(RenderFrameCallbackStub(ChannelDelegate(frames)))
        val sent = listOf(RenderFrame("Hel", true, false), RenderFrame("Hello", false, true))
        sent.forEach(proxy::onRenderFrame)
        // toList returns only because the final frame closes the channel; if it did not, this
        // would never return.
        assertEquals(sent, frames.toList())
    }
}
