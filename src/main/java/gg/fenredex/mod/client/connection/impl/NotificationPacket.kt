package gg.fenredex.mod.client.connection.impl

import com.google.gson.JsonElement
import gg.fenredex.mod.client.connection.BasePacket
import gg.fenredex.mod.client.connection.LocalConnection
import gg.fenredex.mod.client.notifications.NotificationManager

class NotificationPacket : BasePacket {
    override fun handleSend(connection: LocalConnection): JsonElement? = null

    override fun handleReceive(connection: LocalConnection, data: JsonElement?) {
        NotificationManager.pushString(data.toString())
    }
}
