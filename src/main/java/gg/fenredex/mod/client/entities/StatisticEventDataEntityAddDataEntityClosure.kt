package gg.fenredex.mod.client.entities

import com.google.gson.JsonArray

internal class StatisticEventDataEntityAddDataEntityClosure(private val entity: Array<out DataEntity>) : (JsonArray) -> Unit {
    override fun invoke(array: JsonArray) {
        // Appends every given entity's JSON, keeping their order in the array.
        entity.forEach { array.add(it.toJson()) }
    }
}
