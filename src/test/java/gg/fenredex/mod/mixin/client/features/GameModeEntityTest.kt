package gg.fenredex.mod.mixin.client.features

import com.mojang.authlib.GameProfile
import gg.fenredex.mod.client.utils.UGameMode
import java.util.UUID
import net.minecraft.class_1934
import net.minecraft.class_640
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GameModeEntityTest {
    // The woven mixin asks the player's list entry; here the test answers for it.
    private fun modeOf(mode: class_1934?) = object : Mixin_GameModeEntity() {
        override fun method_3123() = mode?.let { class_640(GameProfile(UUID.randomUUID(), "P"), it) }
    }.`mantle$getGameMode`()

    @Test
    fun `a player's game mode comes from its list entry, Unknown without one`() {
        // null gives UNKNOWN, and so does the first class_1934 value; the other values map in
        // their declared order.
        assertEquals(listOf(UGameMode.UNKNOWN, UGameMode.UNKNOWN, UGameMode.SURVIVAL, UGameMode.CREATIVE, UGameMode.ADVENTURE, UGameMode.SPECTATOR),
            listOf(null, *class_1934.values()).map(::modeOf))
    }
}
