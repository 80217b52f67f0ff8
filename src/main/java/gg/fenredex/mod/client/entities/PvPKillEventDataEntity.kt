/*
 * Records a kill of a player together with the killer's held item and secondsAgo. The victim's
 * full PlayerDataEntity JSON is nested under player.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject

class PvPKillEventDataEntity(val holding: ItemDataEntity?, val player: PlayerDataEntity, val secondsAgo: Int) : DataEntity {
    override fun toJson(): JsonObject {
        return buildJsonObject {
            // Without a held item, the holding key is omitted entirely.
            if (holding != null) {
                add("holding", holding.toJson())
            }
            add("player", player.toJson())
            add("secondsAgo", secondsAgo)
        }
    }

    override fun toString(): String {
        return "PvPKillEventDataEntity(holding=" + holding + ", player=" + player + ", secondsAgo=" + secondsAgo + ')'
    }

    /**
     * Only holding and player are compared, and secondsAgo is not. Equal gear on the same uuid
     * yields 0 even when the two kills happened at different times.
     */
    override fun compareTo(other: DataEntity): Int {
        if (other !is PvPKillEventDataEntity) {
            return 1
        }
        return if (holding == other.holding && player == other.player) {
            0
        } else {
            1
        }
    }
}
