/*
 * Extends the block entity with how many seconds ago an event happened, and adds "secondsAgo" to
 * the JSON next to "type".
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject

class BlockEventDataEntity(
    type: String,
    val secondsAgo: Int,
) : BlockDataEntity(type) {
    override fun toJson(): JsonObject = buildJsonObject {
        add("type", type)
        add("secondsAgo", secondsAgo)
    }

    override fun toString(): String = "BlockEventDataEntity(type=$type, secondsAgo=$secondsAgo)"

    override fun compareTo(other: DataEntity): Int {
        // Only the type decides the result, so two events of the same type compare as 0 whatever
        // their secondsAgo. A plain BlockDataEntity also yields 0.
        if (other !is BlockEventDataEntity) return 0

        return if (type == other.type) 0 else 1
    }
}
