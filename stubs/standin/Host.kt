// Stand-in for Fabric Loader and the game's client loop: starts the mod as Fabric would, then plays the player's stdin lines.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mojang.authlib.GameProfile
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.cosmetics.CosmeticBakery
import gg.fenredex.mod.client.events.*
import java.util.UUID
import kotlin.concurrent.thread
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.*
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.core.config.Configurator
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin

object Host {
    private val client get() = class_310.method_1551()
    private val keys = mapOf("ESCAPE" to 256, "ENTER" to 257, "TAB" to 258, "BACKSPACE" to 259, "SPACE" to 32,
        "LSHIFT" to 340, "LCONTROL" to 341, "RSHIFT" to 344, "RCONTROL" to 345)

    private fun json(path: String): JsonObject =
        Host::class.java.getResourceAsStream("/$path")!!.reader().use { JsonParser().parse(it).asJsonObject }

    private fun <T> register(registry: class_2378<T>, names: String, entry: (String) -> T) =
        names.split(" ").forEach { class_2378.method_10230(registry, class_2960(it), entry(it)) }

    fun start() {
        Configurator.setRootLevel(Level.INFO)
        val mod = json("fabric.mod.json")
        FabricLoader.getInstance().addMod(mod["id"].asString, mod["version"].asString)
        FabricLoader.getInstance().addMod("minecraft", "1.16.5")
        register(class_2378.field_11146, "air stone dirt grass_block cobblestone oak_log oak_planks sand gravel diamond_ore obsidian") { class_2248() }
        class_2378.field_11146.forEach { class_2378.method_10230(class_2378.field_11142, class_2378.field_11146.method_10221(it)!!, class_1747(it)) }
        register(class_2378.field_11142, "stick diamond apple arrow diamond_sword diamond_pickaxe bow") { class_1792(if (it.startsWith("diamond_")) 1561 else if (it == "bow") 384 else 0) }
        register(class_2378.field_11160, "protection sharpness efficiency unbreaking fortune") { class_1887() }
        register(class_2378.field_11145, "player item zombie skeleton creeper spider cow pig ender_dragon") { class_1299() }

        for (name in mod["mixins"].asJsonArray.map { it.asString }) {
            val config = json(name)
            val plugin = Class.forName(config["plugin"].asString).getDeclaredConstructor().newInstance() as IMixinConfigPlugin
            plugin.onLoad(config["package"].asString)
            val mixins = listOf("mixins", "client").flatMap { config[it]?.asJsonArray?.map { m -> m.asString } ?: emptyList() } + plugin.mixins
            println("[host] $name: would apply ${mixins.joinToString()}")
        }
        for (entry in mod["entrypoints"].asJsonObject["client"].asJsonArray) {
            val (className, method) = entry.asJsonObject["value"].asString.split("::")
            val type = Class.forName(className)
            type.getMethod(method).invoke(type.getField("INSTANCE").get(null))
        }
        // the game builds its model loader on resource load; the woven Mixin_SetupCosmeticBakery hands it over
        CosmeticBakery.setup(class_1088())
        client.method_1507(class_442())
    }

    fun tick() {
        client.runTasks()
        Mantle.eventBus.post(ClientTickEvent())
        Mantle.eventBus.post(RenderTickEvent())
    }

    private inline fun <T> find(registry: class_2378<T>, kind: String, id: String?, use: (T) -> Unit) {
        val entry = id?.let { registry.method_10223(class_2960(it)) }
        if (entry == null) println("[host] unknown $kind: $id") else use(entry)
    }

    fun handleLine(line: String) {
        val args = line.trim().split(Regex("\\s+"))
        val count = args.getOrNull(2)?.toIntOrNull() ?: 1
        when (args[0]) {
            "screen" -> when (args.getOrNull(1)) {
                "title" -> client.method_1507(class_442())
                "pause" -> client.method_1507(class_433(true))
                "none" -> client.method_1507(null)
                else -> println("[host] screen title|pause|none")
            }
            "join" -> {
                val world = class_638()
                val player = class_746(world, client.method_1548().method_1677())
                world.method_18456().add(player)
                val address = args.getOrNull(1) ?: "singleplayer"
                client.serverEntry = if (address == "singleplayer") null else class_642("Server", address, false)
                client.field_1724 = player
                client.field_1687 = world
                client.method_1507(null)
            }
            "leave" -> {
                client.field_1687 = null
                client.field_1724 = null
                client.serverEntry = null
                client.method_1507(class_442())
            }
            "key" -> {
                val name = args.getOrNull(1)?.uppercase()?.removePrefix("KEY_") ?: ""
                val code = keys[name] ?: name.toIntOrNull() ?: name.singleOrNull()?.takeIf { it.isLetterOrDigit() }?.code
                    ?: return println("[host] unknown key: $name")
                val ctrl = "ctrl" in args
                val shift = "shift" in args
                val modifiers = KeyboardModifiers(shift, ctrl, false)
                for (action in listOf(KeyboardAction.PRESS, KeyboardAction.RELEASE)) {
                    Mantle.eventBus.post(KeyboardInputEvent(code, action, modifiers))
                    client.field_1774.method_1466(0L, code, 0, if (action == KeyboardAction.PRESS) 1 else 0, (if (shift) 1 else 0) or (if (ctrl) 2 else 0))
                }
            }
            "mine" -> find(class_2378.field_11146, "block", args.getOrNull(1)) { Mantle.eventBus.post(BlockBrokenEvent(it.method_9564(), 0)) }
            "place" -> find(class_2378.field_11146, "block", args.getOrNull(1)) { Mantle.eventBus.post(BlockPlacedEvent(it, 0)) }
            "pickup" -> find(class_2378.field_11142, "item", args.getOrNull(1)) { Mantle.eventBus.post(ItemPickupEvent(class_1799(it, count), count)) }
            "drop" -> find(class_2378.field_11142, "item", args.getOrNull(1)) { Mantle.eventBus.post(ItemDropEvent(class_1799(it, count))) }
            "kill" -> find(class_2378.field_11145, "entity", args.getOrNull(1)) { type ->
                val entity = if (args[1].removePrefix("minecraft:") == "player") object : class_742(class_638(), GameProfile(UUID.randomUUID(), "Opponent")) {}
                else object : class_1309(type, UUID.randomUUID()) {}
                Mantle.eventBus.post(EntityKillEvent(entity))
            }
            else -> println("[host] screen title|pause|none, join <server>|singleplayer, leave, key <KEY> [ctrl] [shift], mine|place <block>, pickup|drop <item> <n>, kill <entity>")
        }
    }
}

fun main() {
    Host.start()
    thread(isDaemon = true) {
        generateSequence(::readLine).forEach { line -> class_310.method_1551().execute { Host.handleLine(line) } }
    }
    while (true) {
        runCatching { Host.tick() }.onFailure { it.printStackTrace() }
        Thread.sleep(50)
    }
}
