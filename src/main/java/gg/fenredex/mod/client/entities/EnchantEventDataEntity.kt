/*
 * Adds an event age in seconds to an enchantment's type and level, and writes all three fields
 * into the JSON object.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject

class EnchantEventDataEntity(type: String, level: Int, val secondsAgo: Int) : EnchantmentDataEntity(type, level), DataEntity {
    override fun toJson(): JsonObject = buildJsonObject {
        add("type", type)
        add("level", level)
        add("secondsAgo", secondsAgo)
    }

    override fun toString(): String = "EnchantEvenDataEntity(type=$type, level=$level, secondsAgo=$secondsAgo)"

    override fun compareTo(other: DataEntity): Int {
        // Matching type and level give 0 regardless of secondsAgo. For example, type "a" at level
        // 2 against type "a" at level 3 gives 1. Any entity that is not an enchant event gives 0.
        if (other !is EnchantEventDataEntity) return 0

        return if (type == other.type && level == other.level) 0 else 1
    }
}
