package gg.fenredex.mod.client.auth

import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.connection.LocalConnection
import gg.fenredex.mod.client.connection.impl.AuthPacket
import gg.fenredex.mod.client.events.AuthEvent
import gg.fenredex.mod.client.utils.gson
import gg.fenredex.mod.utils.AuthScope
import gg.fenredex.mod.utils.TesterEnvironment
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject
import gg.fenredex.mod.utils.http
import gg.fenredex.mod.utils.withAuth
import java.util.UUID
import kotlin.concurrent.thread
import net.minecraft.class_310
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

object AuthenticationManager {
    private val logger: Logger = LogManager.getLogger()

    @JvmStatic
    @Volatile
    var jwt: String? = null
        private set

    fun isAuthenticated() = jwt != null

    fun beginAuthentication() {
        thread(isDaemon = true, name = "Mantle Authentication") {
            try {
                val client = class_310.method_1551()
                val session = client.method_1548()
                val serverId = UUID.randomUUID().toString().replace("-", "")
                client.method_1495().joinServer(session.method_1677(), session.method_1674(), serverId)
                val body = buildJsonObject {
                    add("username", session.method_1676())
                    add("uuid", session.method_1677().id.toString())
                    add("server_id", serverId)
                }
                jwt = post(Request.Builder().url("${MantleConstants.baseUrl}/auth"), gson.toJson(body), AuthenticationResponse::class.java).jwt
                TesterEnvironment.printIfTesterAndInfo(logger, "Authenticated with Mantle as ${session.method_1676()}")
                Mantle.eventBus.post(AuthEvent())
            } catch (e: Exception) {
                TesterEnvironment.printIfTesterAndError(logger, "Failed to authenticate with Mantle", e)
            }
        }
    }

    fun beginClientSetup(connection: LocalConnection) {
        if (isAuthenticated()) {
            requestClientToken(connection)
            return
        }
        var unsubscribe: () -> Unit = {}
        unsubscribe = Mantle.eventBus.on<AuthEvent> {
            unsubscribe()
            requestClientToken(connection)
        }
    }

    private fun requestClientToken(connection: LocalConnection) = thread(isDaemon = true, name = "Mantle Client Setup") {
        try {
            val request = Request.Builder().url("${MantleConstants.baseUrl}/auth/client").withAuth(AuthScope.MOD, jwt!!)
            connection.send(AuthPacket(post(request, "{}", ClientTokenResponse::class.java).token))
        } catch (e: Exception) {
            TesterEnvironment.printIfTesterAndError(logger, "Failed to set up the Mantle app client", e)
        }
    }

    private fun <T> post(request: Request.Builder, body: String, type: Class<T>): T {
        http.newCall(request.post(body.toRequestBody("application/json".toMediaType())).build()).execute().use {
            val content = it.body?.string()
            if (!it.isSuccessful || content == null) error("Request to ${it.request.url} failed: ${it.code} $content")
            return gson.fromJson(content, type) ?: error("Empty response from ${it.request.url}")
        }
    }
}
