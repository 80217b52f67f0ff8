package gg.fenredex.mod.client.entities

import com.google.gson.JsonArray

internal class StatisticEventDataEntityAddDataEntityClosure(private val entity: Array<out DataEntity>) : (JsonArray) -> Unit {
    override fun invoke(p1: JsonArray) {
        entity.forEach { p1.add(it.toJson()) }
    }
}
