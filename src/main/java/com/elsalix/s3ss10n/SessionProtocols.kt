package com.elsalix.s3ss10n

import com.elsalix.s3ss10n.ext.protocol.ProtocolRegistry
import kotlinx.coroutines.runBlocking
import unnamed.AnthropicEngine
import unnamed.DeepSeekEngine
import unnamed.OpenAiEngine
import unnamed.OpenAiProtocolAdapter

/** The three registration blocks SessionStarter runs once, in order (SessionProtocols$1..$3). */
object SessionProtocols {
    /**
     * runBlocking blocks the calling thread until the registration returns.
     */
    @JvmStatic
    fun registerOpenAi() = runBlocking { ProtocolRegistry.register(OpenAiEngine::class, OpenAiProtocolAdapter.INSTANCE) }

    @JvmStatic
    fun registerAnthropic() = runBlocking { ProtocolRegistry.register(AnthropicEngine::class, AnthropicEngine()) }

    @JvmStatic
    fun registerDeepSeek() = runBlocking { ProtocolRegistry.register(DeepSeekEngine::class, DeepSeekEngine()) }
}

object SessionRuntime {
    /** Loads SessionStarter, whose static block registers the protocols (once per process). */
    fun ensureReady() {
        // initialize=true runs the static initializer. The JVM runs it at most once per class
        // loader, so repeated calls only look up the class.
        Class.forName(SessionStarter::class.java.name, true, SessionStarter::class.java.classLoader)
    }
}
