/*
 * Stores a kill of a class_1309 with the optional class_1799 used for it. Both are turned into
 * data entities only when toDataEntity runs, so their state at that later moment is what is
 * reported.
 */
package gg.fenredex.mod.client.statistics.impl

import gg.fenredex.mod.client.entities.ItemDataEntity
import gg.fenredex.mod.client.entities.MobDataEntity
import gg.fenredex.mod.client.entities.PvEKillEventDataEntity
import gg.fenredex.mod.client.statistics.StatisticCollector
import gg.fenredex.mod.client.statistics.StatisticEvent

import net.minecraft.class_1309
import net.minecraft.class_1799

class PvEKillStatisticEvent(
    val entity: class_1309,
    val killingWeapon: class_1799?,
    val time: Long,
) : StatisticEvent<PvEKillEventDataEntity> {
    override fun toDataEntity(instance: StatisticCollector): PvEKillEventDataEntity {
        // A time value of now minus 999 ms or less yields 0, because of truncating division.
        val secondsAgo = ((System.currentTimeMillis() - time) / 1000).toInt()

        return PvEKillEventDataEntity(
            ItemDataEntity.fromItemStackOrNull(killingWeapon),
            MobDataEntity.fromLivingEntity(entity),
            secondsAgo
        )
    }

    override fun toString(): String {
        return "PvEKillStatisticEvent(entity=$entity, time=$time)"
    }
}
