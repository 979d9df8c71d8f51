/*
 * Holds one protocol instance per KClass in a process-wide map guarded by a single coroutine
 * Mutex, so concurrent register and resolve calls suspend and wait rather than overlap. A class
 * must be registered before it is resolved, or resolve throws.
 */
package com.elsalix.s3ss10n.ext.protocol

import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 协议实例的全局注册表。
 *
 * 内部使用 [KClass] 作为键。
 */
object ProtocolRegistry {

    private val protocols = mutableMapOf<KClass<out Protocol>, Protocol>()
    private val mutex = Mutex()

    /** 注册一个协议实例。 */
    suspend fun <P : Protocol> register(protocolClass: KClass<P>, protocol: P) {
        mutex.withLock {
            // Registering the same class again replaces the earlier instance.
            protocols[protocolClass] = protocol
        }
    }

    /**
     * 通过类型安全的 KClass 键解析协议实例。
     *
     * @throws IllegalStateException 协议尚未注册
     */
    suspend fun resolve(protocolClass: KClass<out Protocol>): Protocol {
        return mutex.withLock {
            protocols[protocolClass]
                ?: throw IllegalStateException(
                    "Protocol `${protocolClass.qualifiedName}` is not registered. " +
                            "Call ProtocolRegistry.register(${protocolClass.simpleName}::class, ${protocolClass.simpleName}()) first."
                )
        }
    }
}
