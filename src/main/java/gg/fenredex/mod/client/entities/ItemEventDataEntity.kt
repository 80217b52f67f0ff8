/*
 * Pairs an item snapshot with secondsAgo, the number of seconds since the event, on top of the
 * inherited item fields. toJson writes the item fields followed by secondsAgo, and compareTo
 * decides equality from the item fields alone.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonArray
import gg.fenredex.mod.utils.buildJsonObject

class ItemEventDataEntity(type: String, amount: Int?, durability: Int?, enchantments: List<EnchantmentDataEntity>, val secondsAgo: Int) : ItemDataEntity(type, amount, durability, enchantments), DataEntity {
    override fun toJson(): JsonObject {
        return buildJsonObject {
            add("type", type)
            // A null amount or durability is left out of the object entirely rather than written
            // as a JSON null.
            if (this@ItemEventDataEntity.amount != null) {
                add("amount", amount)
            }
            if (durability != null) {
                add("durability", durability)
            }
            add("enchantments", buildJsonArray(ItemEventDataEntityToJsonClosure1x1(this@ItemEventDataEntity)))
            add("secondsAgo", secondsAgo)
        }
    }

    override fun toString(): String {
        return "ItemEventDataEntity(type=" + type + ", amount=" + amount + ", durability=" + durability +
            ", enchantments=" + enchantments + ", secondsAgo=" + secondsAgo + ')'
    }

    /**
     * secondsAgo is not compared, so the same item recorded at different times yields 0. Any
     * difference in type, amount, durability or enchantments yields 1, and the result is never
     * negative.
     */
    override fun compareTo(other: DataEntity): Int {
        if (other !is ItemEventDataEntity) {
            return 0
        }
        return if (type == other.type &&
            amount == other.amount &&
            durability == other.durability &&
            enchantments == other.enchantments
        ) {
            0
        } else {
            1
        }
    }
}
