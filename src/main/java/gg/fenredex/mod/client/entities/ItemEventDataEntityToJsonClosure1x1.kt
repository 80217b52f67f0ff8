package gg.fenredex.mod.client.entities

import com.google.gson.JsonArray

internal class ItemEventDataEntityToJsonClosure1x1(private val entity: ItemEventDataEntity) : (JsonArray) -> Unit {
    override fun invoke(array: JsonArray) {
        // Appends the enchantments in list order, and none leaves the array untouched.
        entity.enchantments.forEach { array.add(it.toJson()) }
    }
}
