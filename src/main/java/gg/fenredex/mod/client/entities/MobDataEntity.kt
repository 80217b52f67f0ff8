/*
 * Snapshots a living entity as a short type name plus optional item data for the helmet,
 * chestplate, leggings, boots and held item. fromLivingEntity reads these values from the game
 * entity, and toJson nests the JSON of each non-null item under its slot key. compareTo returns 0
 * only when the type and all five items match. Event records such as PvE kills embed this object.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject
import gg.fenredex.mod.client.utils.getArmorIn
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject
import net.minecraft.class_1304
import net.minecraft.class_1309

class MobDataEntity(val type: String, val helmet: ItemDataEntity?, val chestplate: ItemDataEntity?, val leggings: ItemDataEntity?, val boots: ItemDataEntity?, val holding: ItemDataEntity?) : DataEntity {
    companion object {
        @JvmStatic
        fun fromLivingEntity(entity: class_1309): MobDataEntity {
            // The type keeps only the text after the last dot, so a string a.b.zombie becomes
            // .zombie and then zombie. The string must contain a dot, because lastIndexOf returns
            // -1 otherwise and substring then throws.
            val entityType: String = entity.method_5864().toString()
            return MobDataEntity(
                type = entityType.substring(
                    entityType.lastIndexOf("."), entityType.length
                ).replace(".", ""),
                helmet = ItemDataEntity.fromItemStackOrNull(entity.getArmorIn(class_1304.field_6169)),
                chestplate = ItemDataEntity.fromItemStackOrNull(entity.getArmorIn(class_1304.field_6174)),
                leggings = ItemDataEntity.fromItemStackOrNull(entity.getArmorIn(class_1304.field_6172)),
                boots = ItemDataEntity.fromItemStackOrNull(entity.getArmorIn(class_1304.field_6166)),
                holding = ItemDataEntity.fromItemStackOrNull(entity.method_6047())
            )
        }
    }

    override fun toJson(): JsonObject {
        return buildJsonObject {
            add("type", type)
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
        return "MobDataEntity(type=" + type + ", helmet=" + helmet + ", chestplate=" + chestplate + ", leggings=" +
            leggings + ", boots=" + boots + ", holding=" + holding + ')'
    }

    /**
     * The result is 1 for any difference and never negative, so it acts as an equality test rather
     * than an ordering.
     */
    override fun compareTo(other: DataEntity): Int {
        if (other !is MobDataEntity) {
            return 0
        }
        return if (type == other.type &&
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
