/*
 * Keeps one cape texture per player UUID, registers it with the game's texture store and answers
 * render-time lookups from a GameProfile. Writes go through executeOnMainThread, while
 * getRenderedCapeFor reads the map directly on the calling thread.
 */
package gg.fenredex.mod.client.cosmetics

import com.mojang.authlib.GameProfile
import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.client.utils.executeOnMainThread
import java.util.UUID
import kotlin.jvm.JvmStatic
import net.minecraft.class_1044
import net.minecraft.class_2960
import net.minecraft.class_310

object CapeManager {

    private data class Cape(val id: class_2960, val texture: class_1044)

    /**
     * Keyed by the UUID string, so registering again for the same player replaces the earlier
     * cape.
     */
    private val loadedCapes = mutableMapOf<String, Cape>()

    fun registerCape(uuid: UUID, id: String, texture: class_1044) {
        executeOnMainThread {
            val cape = Cape(createIdentifier(id), texture)
            registerTexture(cape)
            loadedCapes[uuid.toString()] = cape
        }
    }

    fun removeCape(uuid: UUID) {
        executeOnMainThread {
            loadedCapes.remove(uuid.toString())
        }
    }

    @Suppress("unused")
    @JvmStatic
    fun getRenderedCapeFor(profile: GameProfile): class_2960? {
        val cape = loadedCapes[profile.id.toString()] ?: return null

        // If the texture is no longer present, it is registered again before the id is returned.
        registerTexture(cape)

        return cape.id
    }

    private fun registerTexture(cape: Cape) {
        if (!MinecraftUtils.isTexturePresent(cape.id)) {
            class_310
                .method_1551()
                .method_1531()
                .method_4616(cape.id, cape.texture)
        }
    }

    private fun createIdentifier(id: String): class_2960 {
        // For id "red", this yields namespace "mantle" and path "capes/red".
        return class_2960("mantle", "capes/${id}")
    }
}
