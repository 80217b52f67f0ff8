/*
 * Snapshots a player as an identifier string plus optional item data for four armor pieces and the
 * held item. It follows the same layout as MobDataEntity but is keyed by uuid instead of a type
 * name. fromPlayerEntity reads the game player, toJson writes uuid and only the non-null item
 * objects, and compareTo yields 0 when uuid and all five items match.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject
import gg.fenredex.mod.client.utils.getArmorIn
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject
import net.minecraft.class_1304
import net.minecraft.class_1657

class PlayerDataEntity(val uuid: String, val helmet: ItemDataEntity?, val chestplate: ItemDataEntity?, val leggings: ItemDataEntity?, val boots: ItemDataEntity?, val holding: ItemDataEntity?) : DataEntity {
    companion object {
        @JvmStatic
        fun fromPlayerEntity(player: class_1657): PlayerDataEntity {
            return PlayerDataEntity(
                uuid = player.method_5845(),
                helmet = ItemDataEntity.fromItemStackOrNull(player.getArmorIn(class_1304.field_6169)),
                chestplate = ItemDataEntity.fromItemStackOrNull(player.getArmorIn(class_1304.field_6174)),
                leggings = ItemDataEntity.fromItemStackOrNull(player.getArmorIn(class_1304.field_6172)),
                boots = ItemDataEntity.fromItemStackOrNull(player.getArmorIn(class_1304.field_6166)),
                holding = ItemDataEntity.fromItemStackOrNull(player.method_6047())
            )
        }
    }

    override fun toJson(): JsonObject {
        return buildJsonObject {
            add("uuid", uuid)
            if (helmet != null) {
                add("helmet", helmet.toJson())
            }
            if (chestplate != null) {
                add("chestplate", chestplate.toJson())
            }
            if (leggings != null) {
                add("leggings", leggings.toJson())
            }
            if (boots != null) {
                add("boots", boots.toJson())
            }
            if (holding != null) {
                add("holding", holding.toJson())
            }
        }
    }

    override fun toString(): String {
        return "PlayerDataEntity(uuid=" + uuid + ", helmet=" + helmet + ", chestplate=" + chestplate + ", leggings=" +
            leggings + ", boots=" + boots + ", holding=" + holding + ')'
    }

    /**
     * A match needs the uuid and every item slot to be equal. Any difference gives 1, so callers
     * can only use the result to test for equality, not to sort.
     */
    override fun compareTo(other: DataEntity): Int {
        if (other !is PlayerDataEntity) {
            return 1
        }
        return if (uuid == other.uuid &&
            helmet == other.helmet &&
            chestplate == other.chestplate &&
            leggings == other.leggings &&
            boots == other.boots &&
            holding == other.holding
        ) {
            0
        } else {
            1
        }
    }
}
