/*
 * Records a kill of a mob together with the killer's held item and secondsAgo. It is serialised by
 * nesting each part's own JSON.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject

class PvEKillEventDataEntity(val holding: ItemDataEntity?, val entity: MobDataEntity, val secondsAgo: Int) : DataEntity {
    override fun toJson(): JsonObject {
        return buildJsonObject {
            // Without a held item, the holding key is left out rather than set to null.
            if (holding != null) {
                add("holding", holding.toJson())
            }
            add("entity", entity.toJson())
            add("secondsAgo", secondsAgo)
        }
    }

    override fun toString(): String {
        return "PvEKillEventDataEntity(holding=" + holding + ", entity=" + entity + ", secondsAgo=" + secondsAgo + ')'
    }

    /**
     * secondsAgo is ignored, so two kills of an equal mob with an equal held item compare as 0
     * regardless of when they happened.
     */
    override fun compareTo(other: DataEntity): Int {
        if (other !is PvEKillEventDataEntity) {
            return 0
        }
        return if (holding == other.holding && entity == other.entity) {
            0
        } else {
            1
        }
    }
}
