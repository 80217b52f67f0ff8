/*
 * Records an enchantment's type, level and timestamp, and turns them into an
 * EnchantEventDataEntity when the collector asks.
 */
package gg.fenredex.mod.client.statistics.impl

import gg.fenredex.mod.client.entities.EnchantEventDataEntity
import gg.fenredex.mod.client.statistics.StatisticCollector
import gg.fenredex.mod.client.statistics.StatisticEvent

class EnchantStatisticEvent(
    val type: String,
    val level: Int,
    val time: Long,
) : StatisticEvent<EnchantEventDataEntity> {
    override fun toDataEntity(instance: StatisticCollector): EnchantEventDataEntity {
        // Elapsed milliseconds divided by 1000 truncate toward zero, so 1500 ms gives 1, and a
        // future time gives a negative age.
        val secondsAgo = ((System.currentTimeMillis() - time) / 1000).toInt()

        return EnchantEventDataEntity(type, level, secondsAgo)
    }

    override fun toString(): String {
        return "EnchantStatisticEvent(type=$type, level=$level, time=$time)"
    }
}
