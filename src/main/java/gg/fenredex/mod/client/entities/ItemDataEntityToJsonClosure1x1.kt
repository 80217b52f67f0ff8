package gg.fenredex.mod.client.entities

import com.google.gson.JsonArray

internal class ItemDataEntityToJsonClosure1x1(private val entity: ItemDataEntity) : (JsonArray) -> Unit {
    override fun invoke(p1: JsonArray) {
        entity.enchantments.forEach { p1.add(it.toJson()) }
    }
}
