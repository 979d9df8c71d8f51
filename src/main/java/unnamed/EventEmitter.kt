package unnamed

import com.elsalix.nexus.xposed.api.xevent.XEventType

/** Receiver of module events (XEventHub by default). */
fun interface EventEmitter {
    /**
     * A single abstract method, so a lambda can serve as the emitter.
     */
    fun emit(attributes: Map<String, Any?>, type: XEventType)
}
