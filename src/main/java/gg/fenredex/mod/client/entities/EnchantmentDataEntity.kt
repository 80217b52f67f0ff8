/*
 * Represents an enchantment as a type string plus a level, and serializes both fields to JSON.
 * Instances come from the constructor or from the companion factory, which turns a game
 * enchantment object into a short type key. The item entity uses the factory to convert each
 * enchantment on a stack.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject
import gg.fenredex.mod.utils.`mantle$toShortTranslationKey`

import net.minecraft.class_1887
import net.minecraft.class_2378

open class EnchantmentDataEntity(val type: String, val level: Int) : DataEntity {
    companion object {
        @JvmStatic
        fun fromEnchantment(enchantment: class_1887, level: Int): EnchantmentDataEntity {
            val identifier = class_2378.field_11160.method_10221(enchantment)

            // When the identifier lookup returns null, the type falls back to the enchantment's
            // own method_8184 value instead of the shortened key.
            val type = identifier?.`mantle$toShortTranslationKey`() ?: enchantment.method_8184()

            return EnchantmentDataEntity(type, level)
        }
    }

    override fun toJson(): JsonObject = buildJsonObject {
        add("type", type)
        add("level", level)
    }

    override fun toString(): String = "EnchantmentDataEntity(type=$type, level=$level)"

    override fun compareTo(other: DataEntity): Int {
        // Equal type and level give 0 and any difference gives 1. A non-enchantment entity gives
        // 0, while an EnchantEventDataEntity passes this check as a subclass.
        if (other !is EnchantmentDataEntity) return 0

        return if (type == other.type && level == other.level) 0 else 1
    }
}
