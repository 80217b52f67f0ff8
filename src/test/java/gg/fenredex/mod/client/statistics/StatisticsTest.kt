package gg.fenredex.mod.client.statistics

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mojang.authlib.GameProfile
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.auth.AuthenticationManager
import gg.fenredex.mod.client.entities.ItemDataEntity
import gg.fenredex.mod.client.entities.PlayerDataEntity
import gg.fenredex.mod.client.entities.PvEKillEventDataEntity
import gg.fenredex.mod.client.entities.PvPKillEventDataEntity
import gg.fenredex.mod.client.events.EnchantEvent
import gg.fenredex.mod.client.events.EntityKillEvent
import gg.fenredex.mod.client.events.ItemPickupEvent
import gg.fenredex.mod.client.events.WorldJoinEvent
import gg.fenredex.mod.client.events.WorldLeaveEvent
import gg.fenredex.mod.client.utils.GameModeEntity
import gg.fenredex.mod.mixin.client.features.Mixin_GameModeEntity
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import net.minecraft.*
import okhttp3.OkHttpClient
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import standin.Host

/**
 * Each test joins its own world through Host, so no test depends on the world another test left
 * behind.
 */
class StatisticsTest {
    companion object {
        private val joins = AtomicInteger()
        private val leaves = AtomicInteger()
        private val client get() = class_310.method_1551()

        /**
         * The game starts once for the whole class. Joins and leaves are counted rather than
         * flagged, so every join() call can wait for one more event than before.
         */
        init {
            TestGame.start()
            Mantle.eventBus.on<WorldJoinEvent> { joins.incrementAndGet() }
            Mantle.eventBus.on<WorldLeaveEvent> { leaves.incrementAndGet() }
        }

        private fun join(address: String) {
            val left = leaves.get()
            // A loaded world is left first, and the leave event is awaited, so the join wait below
            // cannot be met by the old world.
            if (client.field_1687 != null) Host.handleLine("leave").also { assertTrue(TestGame.waitFor(5) { leaves.get() > left }) }
            // The count is read before the command, so a join event that arrives very quickly is
            // still seen as a rise.
            val joined = joins.get()
            Host.handleLine("join $address")
            assertTrue(TestGame.waitFor(5) { joins.get() > joined })
        }

        private fun send(): JsonObject {
            // The send is only tried once the client is authenticated; the body count is read
            // before it, so the wait sees only this body.
            assertTrue(TestGame.waitFor(10) { AuthenticationManager.isAuthenticated() })
            val sent = TestGame.backend.stats.size
            StatisticsManager.sendStatistics()
            assertTrue(TestGame.waitFor(5) { TestGame.backend.stats.size > sent })
            return JsonParser().parse(TestGame.backend.stats.last()).asJsonObject
        }

        private fun JsonObject.list(key: String) = getAsJsonArray(key).map { it.asJsonObject }
    }

    @Test
    fun `a world's happenings reach the backend as one body`() {
        join("play.example.net")
        // Events are posted only after the statistics job is running for this world.
        assertTrue(TestGame.waitFor(5) { StatisticsManager.job?.isActive == true })
        listOf("mine minecraft:stone", "mine minecraft:dirt", "place minecraft:oak_planks", "pickup minecraft:diamond 3",
            "drop minecraft:stick 2", "kill minecraft:zombie").forEach(Host::handleLine)
        Mantle.eventBus.post(EnchantEvent(class_2378.field_11160.method_10223(class_2960("sharpness"))!!, 3))

        val body = send()
        // httpClient is private, so it is read by reflection. Equal total and idle counts mean no
        // connection is still held by an open response.
        val pool = (StatisticsManager::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.get(null) as OkHttpClient).connectionPool
        assertEquals(pool.connectionCount(), pool.idleConnectionCount()) // the answer was closed
        assertEquals("play.example.net", body["serverName"].asString)
        assertEquals(listOf("minecraft:stone", "minecraft:dirt"), body.list("mine").map { it["type"].asString })
        assertEquals("minecraft:oak_planks", body.list("build").single()["type"].asString)
        assertEquals(3, body.list("pickup").single()["amount"].asInt)
        assertEquals("minecraft:stick", body.list("drop").single()["type"].asString)
        assertEquals(2, body.list("drop").single()["amount"].asInt)
        assertEquals("sharpness", body.list("enchant").single()["type"].asString)
        assertEquals("zombie", body.list("pveKill").single()["entity"].asJsonObject["type"].asString)
        // drop(1) skips serverName, which must stay the first key. Every other entry is an array
        // whose events were just posted, so each secondsAgo is 0.
        assertTrue(body.entrySet().drop(1).flatMap { it.value.asJsonArray }.all { it.asJsonObject["secondsAgo"].asInt == 0 })
        val sent = TestGame.backend.stats.size
        // The first send drained the collector, so this one must not post a body.
        StatisticsManager.sendStatistics() // nothing is left to send
        assertEquals(sent, TestGame.backend.stats.size)

        Host.handleLine("leave")
        // Leaving the world cancels the job.
        assertTrue(TestGame.waitFor(5) { StatisticsManager.job?.isCancelled == true })
    }

    @Test
    fun `blocks and items are sent newest first`() {
        join("play.example.net")
        listOf("mine minecraft:stone", "pickup minecraft:apple").forEach(Host::handleLine)
        // The two batches are over a second apart, so their order cannot come from equal
        // whole-second ages.
        Thread.sleep(1100)
        listOf("mine minecraft:dirt", "pickup minecraft:stick").forEach(Host::handleLine)
        val body = send()
        assertEquals(listOf("minecraft:dirt", "minecraft:stone"), body.list("mine").map { it["type"].asString })
        assertEquals(listOf("minecraft:stick", "minecraft:apple"), body.list("pickup").map { it["type"].asString })
    }

    @Test
    fun `a player's data leaves out empty slots and lists enchantments`() {
        join("singleplayer")
        val player = object : class_742(client.field_1687!!, GameProfile(UUID.randomUUID(), "Knight")) {}
        player.method_5673(class_1304.field_6169, class_1799(class_2378.field_11142.method_10223(class_2960("diamond_pickaxe")), 1)
            .apply { method_7978(class_2378.field_11160.method_10223(class_2960("protection"))!!, 2) })
        // field_6169 is written as helmet. Empty slots are left out. Item types keep the
        // minecraft: namespace; enchantment types do not.
        assertEquals("""{"uuid":"${player.method_5845()}","helmet":{"type":"minecraft:diamond_pickaxe","amount":1,"durability":1561,""" +
            """"enchantments":[{"type":"protection","level":2}]}}""", PlayerDataEntity.fromPlayerEntity(player).toJson().toString())
    }

    @Test
    fun `an item without an id is refused`() {
        // An unregistered item has no id, so it is refused. A pickup of it is then dropped, not
        // recorded; the key stays absent rather than holding an empty list.
        val modded = class_1799(class_1792(0), 1)
        assertThrows<IllegalArgumentException> { ItemDataEntity.fromItemStack(modded) }
        StatisticsManager.collector.reset()
        Mantle.eventBus.post(ItemPickupEvent(modded, 1))
        assertNull(StatisticsManager.collector.peek()[StatisticType.PICKUP])
    }

    @Test
    fun `players are PvP kills, other entities PvE kills`() {
        join("singleplayer")
        // Both kills report the local player's main-hand item as holding, not anything the victim
        // carries.
        client.field_1724!!.method_5673(class_1304.field_6173, class_1799(class_2378.field_11142.method_10223(class_2960("diamond_sword")), 1))
        val opponent = object : class_742(client.field_1687!!, GameProfile(UUID.randomUUID(), "Opponent")) {}
        Mantle.eventBus.post(EntityKillEvent(opponent))
        Mantle.eventBus.post(EntityKillEvent(object : class_1309(class_2378.field_11145.method_10223(class_2960("cow")), UUID.randomUUID()) {}))

        val events = StatisticsManager.collector.peek().mapValues { (_, list) -> list.map { it.toDataEntity(StatisticsManager.collector) } }
        val pvp = events[StatisticType.PVP_KILL]!!.single() as PvPKillEventDataEntity
        val pve = events[StatisticType.PVE_KILL]!!.single() as PvEKillEventDataEntity
        assertEquals(opponent.method_5845(), pvp.player.uuid)
        assertEquals("cow", pve.entity.type)
        assertEquals(listOf("minecraft:diamond_sword", "minecraft:diamond_sword"), listOf(pvp.holding?.type, pve.holding?.type))
    }

    @Test
    fun `creative players land in the picked event`() {
        join("play.example.net")
        val profile = GameProfile(UUID.randomUUID(), "Builder")
        // The player's list entry is answered through the mixin, so its mode is known without a
        // server.
        val gameMode = object : Mixin_GameModeEntity() { override fun method_3123() = class_640(profile, class_1934.field_9220) }
        client.field_1687!!.method_18456().add(object : class_742(client.field_1687!!, profile), GameModeEntity by gameMode {})
        listOf("mine minecraft:stone", "mine minecraft:dirt", "mine minecraft:sand", "place minecraft:dirt", "place minecraft:sand").forEach(Host::handleLine)

        val body = send()
        // 5 events, largest list mine (3): floor(5 * 17.32) % 3 = 2
        assertEquals(listOf(null, null, listOf(profile.id.toString())), body.list("mine").map { it["c"]?.asJsonArray?.map { u -> u.asString } })
        // Only the one picked event carries c; the build events get none even though this player
        // is present.
        assertTrue(body.list("build").none { it.has("c") })
    }
}
