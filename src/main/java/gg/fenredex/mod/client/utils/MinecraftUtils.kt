/*
 * Most helpers fetch the client singleton through getInstance on every call instead of caching it,
 * so each result reflects the client's current state. The mod checks query the Fabric loader
 * instead.
 */
package gg.fenredex.mod.client.utils

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_155
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_638
import net.minecraft.class_742

object MinecraftUtils {
    fun getInstance(): class_310 {
        return class_310.method_1551()
    }

    fun getProfileId(): String {
        return getInstance().method_1548().method_1677().id.toString()
    }

    fun getGameVersion(): String {
        return class_155.method_16673().name
    }

    fun getGameMode(): UGameMode {
        // The as? cast yields null when field_1724 is null or does not implement GameModeEntity,
        // and the elvis then falls back to UGameMode.UNKNOWN.
        return (getInstance().field_1724 as? GameModeEntity)?.`mantle$getGameMode`()
            ?: UGameMode.UNKNOWN
    }

    fun getOtherPlayers(): List<class_742> {
        val world: class_638? = getInstance().field_1687
        // When no world is loaded, the result is an empty list.
        val list: List<class_742> = world?.method_18456() ?: emptyList<class_742>()
        return list.filter { it != getInstance().field_1724 }
    }

    fun isTexturePresent(identifier: class_2960): Boolean {
        return getInstance().method_1531().method_4619(identifier) != null
    }

    fun sendClientMessage(message: String) {
        getInstance().field_1705.method_1743().method_1812(class_2561.method_30163(message))
    }

    fun isGameActive(): Boolean {
        return getInstance().method_1569()
    }

    fun isModLoaded(id: String, version: String): Boolean {
        // The presence check runs first, so the Optional from getModContainer is only unwrapped
        // for a loaded mod; the version must equal the friendly string exactly.
        return FabricLoader.getInstance().isModLoaded(id) && FabricLoader.getInstance()
            .getModContainer(id).get().metadata.version.friendlyString == version
    }

    fun isModLoaded(id: String): Boolean {
        return FabricLoader.getInstance().isModLoaded(id)
    }

    fun isInScreen(): Boolean {
        return getInstance().field_1755 != null
    }
}
