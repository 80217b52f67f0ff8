package gg.fenredex.mod.client.connection

import com.google.gson.JsonElement

interface BasePacket {
    fun handleSend(connection: LocalConnection): JsonElement?

    fun handleReceive(connection: LocalConnection, data: JsonElement?)
}
