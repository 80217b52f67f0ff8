/*
 * Captures a picked-up stack's amount, type, nullable durability, enchantments and timestamp, and
 * emits them as an ItemEventDataEntity whose last field is the event's age in whole seconds.
 */
package gg.fenredex.mod.client.statistics.impl

import gg.fenredex.mod.client.entities.EnchantmentDataEntity
import gg.fenredex.mod.client.entities.ItemEventDataEntity
import gg.fenredex.mod.client.statistics.StatisticCollector
import gg.fenredex.mod.client.statistics.StatisticEvent

class ItemPickupStatisticEvent(
    private val stackAmount: Int,
    private val type: String,
    private val durability: Int?,
    private val enchantments: List<EnchantmentDataEntity>,
    private val time: Long,
) : StatisticEvent<ItemEventDataEntity> {
    override fun toDataEntity(instance: StatisticCollector): ItemEventDataEntity {
        val secondsAgo = ((System.currentTimeMillis() - time) / 1000).toInt()

        // The argument order here differs from the constructor's, because type comes before
        // stackAmount.
        return ItemEventDataEntity(type, stackAmount, durability, enchantments, secondsAgo)
    }

    override fun toString(): String {
        return "ItemPickupStatisticEvent(type=$type, time=$time)"
    }
}
