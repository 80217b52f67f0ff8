package gg.fenredex.mod.client.connection.impl

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import gg.fenredex.mod.client.connection.BasePacket
import gg.fenredex.mod.client.connection.LocalConnection
import gg.fenredex.mod.utils.TesterEnvironment

class AuthPacket(private val token: String? = null) : BasePacket {
    override fun handleSend(connection: LocalConnection) = token?.let { JsonObject().apply { addProperty("token", it) } }

    override fun handleReceive(connection: LocalConnection, data: JsonElement?) {
        if ((data as? JsonObject)?.get("success")?.asBoolean == true) {
            TesterEnvironment.printIfTesterAndInfo(LocalConnection.logger, "Authenticated with Mantle app server")
        } else {
            TesterEnvironment.printIfTesterAndWarn(LocalConnection.logger, "Failed to authenticate with Mantle app server: $data")
        }
    }
}
