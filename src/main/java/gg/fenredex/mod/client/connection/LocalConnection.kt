package gg.fenredex.mod.client.connection

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import gg.essential.elementa.state.State
import gg.fenredex.mod.client.auth.AuthenticationManager
import gg.fenredex.mod.client.connection.impl.ActionPacket
import gg.fenredex.mod.client.connection.impl.AuthPacket
import gg.fenredex.mod.client.connection.impl.NotificationPacket
import gg.fenredex.mod.client.utils.ReconnectHandler
import gg.fenredex.mod.utils.isValidJson
import gg.fenredex.mod.utils.parseJson
import gg.fenredex.mod.utils.TesterEnvironment
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.io.File
import java.net.ConnectException
import java.net.URI
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

class LocalConnection(
    serverUri: URI,
    private val previousConnectionFile: File,
    private val connectionState: State<Boolean>,
    private val reconnectHandler: ReconnectHandler
) :
    WebSocketClient(serverUri) {
    companion object {
        val logger: Logger = LogManager.getLogger()
        private val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create()
    }

    private val packetRegistry: MutableMap<String, Class<out BasePacket>> = mutableMapOf()

    init {
        isTcpNoDelay = true
        connectionLostTimeout = 120
        isReuseAddr = false
        packetRegistry["action"] = ActionPacket::class.java
        packetRegistry["notification"] = NotificationPacket::class.java
        packetRegistry["auth"] = AuthPacket::class.java
    }

    fun send(packet: BasePacket) {
        val type = packetRegistry.entries.firstOrNull { it.value == packet::class.java }?.key
            ?: return
        if (this.isClosed || !this.isOpen) {
            TesterEnvironment.printIfTesterAndWarn(logger, "Attempted to send packet ($type) while connection is closed")
            return
        }
        val packetSendContent = packet.handleSend(this)

        if (packetSendContent == null) { // NO-OP
            TesterEnvironment.printIfTesterAndWarn(logger, "Attempted to send no-op packet $type")
            return
        }

        val packetObject = JsonObject().apply {
            addProperty("type", type)
            add("data", packetSendContent)
        }

        send(packetObject)
    }

    fun send(json: JsonObject) {
        if (this.isClosed || !this.isOpen) {
            TesterEnvironment.printIfTesterAndWarn(logger, "Attempted to send packet while connection is closed")
            return
        }

        send(gson.toJson(json))
    }

    override fun onOpen(handshake: ServerHandshake) {
        // Reset the reconnect handler to avoid any issues
        reconnectHandler.reset()
        // Toggle the connection state for the stateful manager
        connectionState.set(true)
        // Create the connection file if it does not exist yet
        previousConnectionFile.createNewFile()
        // Write to the connection file that we have connected previously
        previousConnectionFile.writeText("true")
        TesterEnvironment.printIfTesterAndInfo(
            logger,
            "Connected to Mantle app server - ${handshake.httpStatus}: ${handshake.httpStatusMessage}"
        )
        // Begin the initial authentication setup
        AuthenticationManager.beginClientSetup(this@LocalConnection)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        // Reset the reconnect handler to avoid any issues
        if (code == 0) {
            reconnectHandler.reset()
        }

        val type = if (remote) "REMOTE" else "SELF"
        // Toggle the connection state for the stateful manager
        connectionState.set(false)
        // Attempt to reconnect
        LocalConnectionManager.reconnect()
        if (code != -1) {
            val modifiedReason = reason ?: "'No applicable reason'"
            TesterEnvironment.printIfTesterAndInfo(
                logger,
                "Disconnected from Mantle app server - [$type] $code: $modifiedReason"
            )
        }
    }

    override fun onMessage(bytes: ByteBuffer) {
        val string = String(bytes.array(), StandardCharsets.UTF_8)
        // Validate that this message is a valid JSON string
        if (!string.isValidJson()) {
            TesterEnvironment.printIfTesterAndWarn(
                logger,
                "Received invalid JSON from Mantle app server: $string"
            )
            return
        }
        // Validate that this message is a valid JSON object
        val parsedJson = string.parseJson()
        if (!parsedJson.isJsonObject) {
            TesterEnvironment.printIfTesterAndWarn(
                logger,
                "JSON from Mantle app server is not an object: $string"
            )
            return
        }
        // Validate that outer message has a type
        val json = parsedJson.asJsonObject
        if (!json.has("type")) {
            TesterEnvironment.printIfTesterAndWarn(
                logger,
                "JSON from Mantle app server does not have a type: $string"
            )
            return
        }
        // Get the outer message type element
        val rawType = json.get("type")
        // Validate that outer message type is a primitive
        if (!rawType.isJsonPrimitive) {
            TesterEnvironment.printIfTesterAndWarn(
                logger,
                "JSON from Mantle app server has a non-primitive type: $string"
            )
            return
        }
        // Extract the outer message type to a String
        val type = rawType.asString
        // Validate that outer message packet is a registered packet
        if (!packetRegistry.containsKey(type)) {
            TesterEnvironment.printIfTesterAndWarn(
                logger,
                "JSON from Mantle app server has an unknown type: $string"
            )
            return
        }
        val clazz = packetRegistry[type] ?: return
        // Create a new instance of the packet
        val packet = try {
            clazz.getConstructor().newInstance()
        } catch (e: Exception) {
            TesterEnvironment.printIfTesterAndWarn(
                logger,
                "Failed to create packet instance for type $type",
                e
            )
            return
        }
        // Handle the packet
        val rawData = json["data"]
        packet.handleReceive(this@LocalConnection, rawData)
    }

    override fun onMessage(message: String) {
        onMessage(ByteBuffer.wrap(message.toByteArray()))
    }

    override fun onError(ex: Exception) {
        if (ex is ConnectException) {
            // Try to reconnect, it probably wasn't open to even close
            LocalConnectionManager.reconnect()
        } else {
            TesterEnvironment.printIfTesterAndError(
                logger,
                "Error in Mantle app server connection",
                ex
            )
        }
    }
}
