/*
 * Turns a JSON cosmetic into a concrete BaseCosmetic by reading its "type" field and passing the
 * same object back to Gson as the matching class.
 */
package gg.fenredex.mod.client.cosmetics

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object BaseCosmeticDeserializer : JsonDeserializer<BaseCosmetic> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseCosmetic {
        val type = json.asJsonObject["type"].asString

        // Only "model" and "cape" are accepted; a type such as "hat" throws IllegalStateException,
        // so no partial object is returned.
        val actualCosmeticClass = when (type) {
            "model" -> ModelEntity::class.java
            "cape" -> CapeEntity::class.java
            else -> throw IllegalStateException("Unknown cosmetic type ${type}!")
        }

        return context.deserialize(json, actualCosmeticClass)
    }
}
