/*
 * Records a kill of a player who is already reduced to a PlayerDataEntity, together with the
 * optional class_1799 weapon and a timestamp, and builds a PvPKillEventDataEntity on request.
 */
package gg.fenredex.mod.client.statistics.impl

import gg.fenredex.mod.client.entities.ItemDataEntity
import gg.fenredex.mod.client.entities.PlayerDataEntity
import gg.fenredex.mod.client.entities.PvPKillEventDataEntity
import gg.fenredex.mod.client.statistics.StatisticCollector
import gg.fenredex.mod.client.statistics.StatisticEvent

import net.minecraft.class_1799

class PvPKillStatisticEvent(
    val player: PlayerDataEntity,
    val killingWeapon: class_1799?,
    val time: Long,
) : StatisticEvent<PvPKillEventDataEntity> {
    override fun toDataEntity(instance: StatisticCollector): PvPKillEventDataEntity {
        val secondsAgo = ((System.currentTimeMillis() - time) / 1000).toInt()

        return PvPKillEventDataEntity(
            ItemDataEntity.fromItemStackOrNull(killingWeapon),
            player,
            secondsAgo
        )
    }

    override fun toString(): String {
        return "PvPKillStatisticEvent(player=$player, time=$time)"
    }
}
