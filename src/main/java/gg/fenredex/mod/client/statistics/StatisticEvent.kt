package gg.fenredex.mod.client.statistics

import gg.fenredex.mod.client.entities.DataEntity

interface StatisticEvent<T : DataEntity> {
    fun toDataEntity(instance: StatisticCollector): T
}
