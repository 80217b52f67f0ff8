package gg.fenredex.mod.client.events

import net.minecraft.class_1887

data class EnchantEvent(
    val enchantment: class_1887,
    val level: Int
)
