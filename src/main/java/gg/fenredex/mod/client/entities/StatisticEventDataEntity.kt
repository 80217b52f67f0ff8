/*
 * Groups the mine and build block-event arrays under a server name and serializes them to JSON.
 * Each array that is present becomes a JSON array through a private extension helper.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonArray
import gg.fenredex.mod.utils.buildJsonObject

class StatisticEventDataEntity (
    val serverName: String,
    val mine: Array<BlockEventDataEntity>?,
    val build: Array<BlockEventDataEntity>?
) : DataEntity {
    override fun toJson(): JsonObject = buildJsonObject {
        add("serverName", serverName)
        // A null array leaves its key out entirely instead of writing an empty array.
        mine?.let { addDataEntity("mine", it) }
        build?.let { addDataEntity("build", it) }
    }

    private fun JsonObject.addDataEntity(property: String, entity: Array<out DataEntity>) {
        add(property, buildJsonArray(StatisticEventDataEntityAddDataEntityClosure(entity)))
    }

    override fun toString() = "StatisticEventDataEntity(serverName=$serverName, mine=$mine, build=$build)"
    override fun compareTo(other: DataEntity): Int = 0
}
