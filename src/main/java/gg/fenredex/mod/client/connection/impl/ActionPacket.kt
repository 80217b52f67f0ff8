package gg.fenredex.mod.client.connection.impl

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import gg.fenredex.mod.client.connection.BasePacket
import gg.fenredex.mod.client.connection.LocalConnection
import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.client.utils.executeOnMainThread
import gg.fenredex.mod.utils.TesterEnvironment

class ActionPacket : BasePacket {
    override fun handleSend(connection: LocalConnection): JsonElement? = null

    override fun handleReceive(connection: LocalConnection, data: JsonElement?) {
        val json = data as? JsonObject
        val message = json?.get("message")
        if (json?.get("action")?.asString == "message" && message != null && message.isJsonPrimitive) {
            executeOnMainThread { MinecraftUtils.sendClientMessage(message.asString) }
        } else {
            TesterEnvironment.printIfTesterAndWarn(LocalConnection.logger, "Unknown action from Mantle app server: $data")
        }
    }
}
