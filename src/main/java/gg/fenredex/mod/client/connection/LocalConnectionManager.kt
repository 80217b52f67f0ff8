/*
 * Keeps one shared connection to the local server and exposes whether it is connected. initialize
 * closes any existing connection, builds a new one from the configured URI with the port put in,
 * and connects. The new connection gets the shared state, the previous-connection file and the
 * reconnect handler. reconnect allows only one active reconnect job at a time, and listeners
 * subscribe to connectionState changes.
 */
package gg.fenredex.mod.client.connection

import gg.essential.elementa.state.BasicState
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.MantleClientConstants
import gg.fenredex.mod.client.utils.ReconnectHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.net.URI

object LocalConnectionManager {

    private val previousConnectionFile = File(MantleConstants.modDirectory, "mantle_connection.txt")
    val connectionState = BasicState<Boolean>(false)
    private var reconnectJob: Job? = null
    @JvmStatic
    lateinit var connection: LocalConnection
        private set
    internal val reconnectHandler = ReconnectHandler()

    @JvmStatic
    val hasConnectedPreviously: Boolean
        get() {
            // Check the connection file for a true value
            if (previousConnectionFile.exists()) {
                val value = previousConnectionFile.readText()
                // Only the exact text "true" counts, so whitespace or a trailing newline gives
                // false.
                if (value.isNotEmpty() && value == "true") {
                    return true
                }
            }
            return false
        }

    @JvmStatic
    val isConnected: Boolean
        get() = connectionState.get()

    fun initialize() {
        // The old connection is closed before the field is replaced.
        if (this::connection.isInitialized) {
            connection.close()
        }
        // Create a new connection to the local server
        connection = LocalConnection(
            URI.create(
                MantleClientConstants.localServerUri.replace(
                    "{port}",
                    MantleClientConstants.localServerPort.toString()
                )
            ), previousConnectionFile,
            connectionState,
            reconnectHandler
        )
        // Connect to the server
        connection.connect()
    }

    fun reconnect() {
        // An active job blocks a second launch, while a finished or null job allows one.
        if (reconnectJob?.isActive == true) {
            return // Already reconnecting
        }
        reconnectJob = reconnectScope.launch(block = LocalConnectionManagerReconnectClosure())
    }

    fun listenForConnection(listener: (Boolean) -> Unit): () -> Unit {
        return connectionState.onSetValue(listener)
    }
}
