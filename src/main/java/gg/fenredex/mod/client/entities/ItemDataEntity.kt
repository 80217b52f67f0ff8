/*
 * Captures an item stack's type, amount, durability and enchantments as a DataEntity for JSON
 * output. fromItemStack builds the entity and throws IllegalArgumentException when ItemId finds no
 * type. fromItemStackOrNull first screens out null stacks, stacks with no item, zero-amount stacks
 * and air, and returns null for them. Each enchantment is converted through
 * EnchantmentDataEntity.fromEnchantment.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.id.ItemId
import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonArray
import gg.fenredex.mod.utils.buildJsonObject
import gg.fenredex.mod.utils.getEnchantmentsWithLevels
import gg.fenredex.mod.utils.getStackAmount

import net.minecraft.class_1799

open class ItemDataEntity(
    val type: String,
    val amount: Int?,
    val durability: Int?,
    val enchantments: List<EnchantmentDataEntity>,
) : DataEntity {
    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromItemStack(stack: class_1799): ItemDataEntity {
            val type = ItemId.getTypeFor(stack)

            // require throws IllegalArgumentException with this message when the Optional is
            // empty.
            require(type.isPresent) { "ItemStack has no type, maybe it's a modded item?" }

            // Enchantment levels from the map values are converted with toInt before they are
            // wrapped.
            return ItemDataEntity(
                type.get(),
                stack.getStackAmount(),
                stack.method_7936(),
                stack.getEnchantmentsWithLevels().map { EnchantmentDataEntity.fromEnchantment(it.key, it.value.toInt()) }
            )
        }

        @JvmStatic
        fun fromItemStackOrNull(stack: class_1799?): ItemDataEntity? {
            if (stack == null || stack.method_7909() == null || stack.getStackAmount() == 0) return null

            val type = ItemId.getTypeFor(stack)
            // This path returns null instead of throwing when the type is absent or is
            // "minecraft:air", so the lookup in fromItemStack then always finds a type.
            if (type.isPresent && type.get() != "minecraft:air") return fromItemStack(stack)

            return null
        }
    }

    override fun toJson(): JsonObject = buildJsonObject {
        add("type", type)

        // A null amount or durability leaves its key out entirely rather than writing a JSON null.
        amount?.let { add("amount", it) }
        durability?.let { add("durability", it) }

        add("enchantments", buildJsonArray(ItemDataEntityToJsonClosure1x1(this@ItemDataEntity)))
    }

    override fun toString(): String =
        "ItemDataEntity(type=$type, amount=$amount, durability=$durability, enchantments=$enchantments)"

    override fun compareTo(other: DataEntity): Int {
        // Unlike the other entities, a non-item entity gives 1 here. All four fields must match
        // for 0, and the enchantment lists are compared with ==, element by element. For example,
        // the same type with amounts 1 and 2 gives 1.
        if (other !is ItemDataEntity) return 1

        return if (type == other.type && amount == other.amount && durability == other.durability && enchantments == other.enchantments) 0 else 1
    }
}
