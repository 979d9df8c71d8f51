// Stands for the web settings server the app fetches its startup settings from
// (GET <base>/web-settings/<channel>.json, channel "beta" or "stable"). It listens on 127.0.0.1
// on a free port; the app finds it through the "base_url" of its app.web_settings document.
package com.elsalix.stub

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves the documents [publish]ed per channel (404 for an unknown one). A [status] other than
 * 200 answers every request with that status; after [close] the address refuses connections.
 */
class WebSettingsServer : AutoCloseable {
    private val documents = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @Volatile
    var status = 200

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/web-settings/") { exchange ->
            val channel = exchange.requestURI.path.removePrefix("/web-settings/").removeSuffix(".json")
            val document = documents[channel]
            val code = if (status != 200) status else if (document == null) 404 else 200
            val body = if (code == 200) document!!.toByteArray() else ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        server.start()
    }

    fun publish(channel: String, document: String) {
        documents[channel] = document
    }

    override fun close() = server.stop(0)
}
