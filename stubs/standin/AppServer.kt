// Stand-in for the Mantle desktop app: a localhost WebSocket server that prints the mod's packets, answers auth and sends typed JSON lines to the mod.
package standin

import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class AppServer(private val port: Int) {
    val received = CopyOnWriteArrayList<String>()
    private var server: WebSocketServer? = null

    fun start() {
        server = object : WebSocketServer(InetSocketAddress("localhost", port)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) = println("[app] mod connected")

            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) =
                println("[app] mod disconnected: $code $reason")

            override fun onMessage(conn: WebSocket, message: String) {
                println("[app] received $message")
                received.add(message)
                val type = runCatching { JsonParser().parse(message).asJsonObject["type"].asString }.getOrNull()
                if (type == "auth") conn.send("""{"type":"auth","data":{"success":true}}""")
            }

            override fun onError(conn: WebSocket?, ex: Exception) = println("[app] error: $ex")

            override fun onStart() = println("[app] listening on ws://localhost:$port")
        }.apply { isReuseAddr = true; start() }
    }

    fun stop() {
        server?.stop(1000)
        server = null
    }

    fun handleLine(line: String) {
        server?.broadcast(line)
    }
}

fun main(args: Array<String>) {
    val app = AppServer(args[0].toInt())
    app.start()
    generateSequence(::readLine).forEach(app::handleLine)
}
