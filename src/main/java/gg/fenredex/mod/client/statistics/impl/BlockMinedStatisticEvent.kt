/*
 * Records one mined block's type and timestamp, and turns them into a data entity when asked.
 */
package gg.fenredex.mod.client.statistics.impl

import gg.fenredex.mod.client.entities.BlockEventDataEntity
import gg.fenredex.mod.client.statistics.StatisticCollector
import gg.fenredex.mod.client.statistics.StatisticEvent

class BlockMinedStatisticEvent(
    private val type: String,
    private val time: Long,
) : StatisticEvent<BlockEventDataEntity> {
    override fun toDataEntity(instance: StatisticCollector): BlockEventDataEntity {
        // Age is computed at conversion time and integer division truncates, so an event 2999 ms
        // old reports 2 seconds.
        val secondsAgo = ((System.currentTimeMillis() - time) / 1000).toInt()
        return BlockEventDataEntity(type, secondsAgo)
    }

    override fun toString(): String {
        return "BlockMinedStatisticEvent(type=$type, time=$time)"
    }
}
