/*
 * Holds the data for one shot: the item used, the target, three delta offsets and how many seconds
 * ago it happened. It serializes them into a flat JSON object whose keys match the property names.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject

class ShootEventDataEntity (
    val item: ItemDataEntity,
    val target: MobDataEntity,
    val deltaX: Double,
    val deltaY: Double,
    val deltaZ: Double,
    val secondsAgo: Int
) : DataEntity {
    /**
     * Item and target are serialized through their own toJson, so they appear as nested objects.
     */
    override fun toJson(): JsonObject = buildJsonObject {
        add("item", item.toJson())
        add("target", target.toJson())
        add("deltaX", deltaX)
        add("deltaY", deltaY)
        add("deltaZ", deltaZ)
        add("secondsAgo", secondsAgo)
    }
    override fun toString() = "ShootEventDataEntity(item=$item, target=$target, deltaX=$deltaX, deltaY=$deltaY, deltaZ=$deltaZ, secondsAgo=$secondsAgo)"
    override fun compareTo(other: DataEntity): Int {
        if(other !is ShootEventDataEntity)return 0
        return if(item == other.item && target == other.target && deltaX == other.deltaX && deltaY == other.deltaY && deltaZ == other.deltaZ && secondsAgo == other.secondsAgo) 0 else 1
    }
}
