/*
 * Turns a cosmetic's JSON model configuration into a class_793, then into a baked class_1087, and
 * caches the result of each stage. create points texture slots "1" and "particle" at the
 * cosmetic's identifier and gives every element some thickness on each axis. It can dump the raw
 * and patched JSON to disk, then parses the JSON and caches the model under the cosmetic id. bake
 * needs setup to have stored the loader first. It registers the cosmetic's texture and bakes the
 * model with a single sprite that wraps that texture.
 */
package gg.fenredex.mod.client.cosmetics

import com.google.gson.JsonArray

import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.utils.gson
import gg.fenredex.mod.utils.parseJson

import java.io.ByteArrayInputStream
import java.io.File

import kotlin.jvm.JvmStatic

import net.minecraft.class_1086
import net.minecraft.class_1087
import net.minecraft.class_1088
import net.minecraft.class_310
import net.minecraft.class_793

object CosmeticBakery {
    /**
     * Debug dumps are on when the global debug flag is set or the system property
     * mantle.debug.cosmetics.models is "true".
     */
    private val debugMode: Boolean = MantleConstants.debugMode ||
            System.getProperty("mantle.debug.cosmetics.models", "false").toBoolean()

    /**
     * Stored by setup; bake throws until setup has been called.
     */
    private lateinit var loader: class_1088
    /**
     * Keyed by cosmetic id alone, while cachedModels is keyed by the loaded entry's id.
     */
    private val cachedDeserializedModels = mutableMapOf<String, class_793>()
    private val cachedModels = mutableMapOf<String, class_1087>()

    @JvmStatic
    fun setup(loader: class_1088) {
        this.loader = loader
    }

    fun create(cosmetic: BaseCosmetic, configuration: String): class_793? {
        if (cosmetic.id.isBlank()) {
            throw IllegalStateException("Cosmetic ID cannot be blank!")
        }

        // A cache hit returns the first model built for this id, so a different configuration
        // passed later is ignored and no debug dump is written.
        if (cosmetic.id in cachedDeserializedModels) {
            return cachedDeserializedModels[cosmetic.id]!!
        }

        // Writes the unmodified configuration, pretty-printed when it parses as JSON and as raw
        // bytes otherwise; failing to create the Cosmetics directory aborts create.
        if (debugMode) {
            val filename = "cosmetic ${cosmetic.idPrefix}-${cosmetic.id} (${cosmetic.name}) (RAW).json"
            val file = File(MantleConstants.modDirectory, "Cosmetics").resolve(filename)

            // Make sure we can write to the file
            if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
                throw IllegalStateException("Failed to create parent directories for $filename!")
            }

            try {
                file.writeText(gson.toJson(configuration.parseJson()))
            } catch (ignored: Exception) {
                file.writeBytes(configuration.toByteArray())
            }
        }

        val identifier = cosmetic.getIdentifier()
        // Any exception while patching, including a missing textures or elements object, falls
        // back to the unmodified configuration string.
        val modifiedConfiguration = try {
            val json = configuration.parseJson()
            val textures = json.asJsonObject["textures"]?.asJsonObject ?: throw IllegalStateException("Failed to find textures in cosmetic configuration!")
            // Overwrites slots "1" and "particle" with the cosmetic's identifier, whatever they
            // held before.
            textures.addProperty("1", identifier.toString())
            textures.addProperty("particle", identifier.toString())
            val elements = json.asJsonObject["elements"]?.asJsonArray ?: throw IllegalStateException("Failed to find elements in cosmetic configuration!")
            elements.forEach {
                val epsilon = 0.001
                val element = it.asJsonObject
                val from = element["from"].asJsonArray
                val to = element["to"].asJsonArray
                val deltaFrom = JsonArray()
                val deltaTo = JsonArray()
                // Widen any axis thinner than epsilon evenly on both sides
                val xDiff = to[0].asDouble - from[0].asDouble
                val yDiff = to[1].asDouble - from[1].asDouble
                val zDiff = to[2].asDouble - from[2].asDouble

                // Worked example: from 2 to 2 gives diff 0.001, so the axis becomes 1.9995 to
                // 2.0005; if to is below from, as with 5 to 4, diff is 1.001 and the axis becomes
                // 4.4995 to 4.5005.
                if (xDiff < epsilon) {
                    val diff = epsilon - xDiff
                    deltaFrom.add(from[0].asDouble - diff / 2)
                    deltaTo.add(to[0].asDouble + diff / 2)
                } else {
                    deltaFrom.add(from[0].asDouble)
                    deltaTo.add(to[0].asDouble)
                }

                if (yDiff < epsilon) {
                    val diff = epsilon - yDiff
                    deltaFrom.add(from[1].asDouble - diff / 2)
                    deltaTo.add(to[1].asDouble + diff / 2)
                } else {
                    deltaFrom.add(from[1].asDouble)
                    deltaTo.add(to[1].asDouble)
                }

                if (zDiff < epsilon) {
                    val diff = epsilon - zDiff
                    deltaFrom.add(from[2].asDouble - diff / 2)
                    deltaTo.add(to[2].asDouble + diff / 2)
                } else {
                    deltaFrom.add(from[2].asDouble)
                    deltaTo.add(to[2].asDouble)
                }

                // Replaces the element's corners in place, so gson.toJson(json) below serializes
                // the widened boxes.
                element.add("from", deltaFrom)
                element.add("to", deltaTo)
            }
            gson.toJson(json)
        } catch (ignored: Exception) {
            configuration
        }
        // These bytes feed both the fallback debug dump and the model parser.
        val bytes = modifiedConfiguration.toByteArray()

        // The second dump holds the patched JSON under the same name without the RAW suffix.
        if (debugMode) {
            val filename = "cosmetic ${cosmetic.idPrefix}-${cosmetic.id} (${cosmetic.name}).json"
            val file = File(MantleConstants.modDirectory, "Cosmetics").resolve(filename)

            // Make sure we can write to the file
            if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
                throw IllegalStateException("Failed to create parent directories for $filename!")
            }

            try {
                file.writeText(gson.toJson(modifiedConfiguration.parseJson()))
            } catch (ignored: Exception) {
                file.writeBytes(bytes)
            }
        }

        // Make the json model
        val model = class_793.method_3437(ByteArrayInputStream(bytes).reader())
        cachedDeserializedModels[cosmetic.id] = model
        return model
    }

    fun bake(cosmetic: LoadedCosmetic, model: class_793): class_1087? {
        // bake depends on setup having run first.
        if (!this::loader.isInitialized) {
            throw IllegalStateException("Attempted to bake cosmetics without a model loader!")
        }

        // On a cache miss this returns null when the cosmetic has no texture to register, or when
        // the registered texture is not an AnimatableTexture, because nothing is cached in either
        // case.
        if (cosmetic.entry.id !in cachedModels) {
            val identifier = CosmeticRegistry.createTexture(cosmetic) ?: return null
            val image = class_310.method_1551().method_1531().method_4619(identifier)

            if (image is AnimatableTexture) {
                val sprite = CosmeticModelSprite(identifier, image)
                // Every sprite lookup resolves to this one sprite, so all faces sample the
                // cosmetic's texture.
                val bakedModel = model.method_4753(loader, { sprite }, class_1086.field_5350, identifier)
                cachedModels[cosmetic.entry.id] = bakedModel
                return bakedModel
            }
        }
        // Reached on a cache hit, or with null after a non-animatable texture.
        return cachedModels[cosmetic.entry.id]
    }
}
