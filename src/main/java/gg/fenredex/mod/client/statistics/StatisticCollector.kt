package gg.fenredex.mod.client.statistics

import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.entities.EnchantmentDataEntity
import gg.fenredex.mod.client.entities.ItemDataEntity
import gg.fenredex.mod.client.entities.PlayerDataEntity
import gg.fenredex.mod.client.events.BlockBrokenEvent
import gg.fenredex.mod.client.events.BlockPlacedEvent
import gg.fenredex.mod.client.events.EnchantEvent
import gg.fenredex.mod.client.events.EntityKillEvent
import gg.fenredex.mod.client.events.ItemDropEvent
import gg.fenredex.mod.client.events.ItemPickupEvent
import gg.fenredex.mod.client.statistics.impl.BlockMinedStatisticEvent
import gg.fenredex.mod.client.statistics.impl.BlockPlacedStatisticEvent
import gg.fenredex.mod.client.statistics.impl.EnchantStatisticEvent
import gg.fenredex.mod.client.statistics.impl.ItemDropStatisticEvent
import gg.fenredex.mod.client.statistics.impl.ItemPickupStatisticEvent
import gg.fenredex.mod.client.statistics.impl.PvEKillStatisticEvent
import gg.fenredex.mod.client.statistics.impl.PvPKillStatisticEvent
import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.id.BlockId
import gg.fenredex.mod.utils.getStackAmount
import net.minecraft.class_1657

class StatisticCollector {
    private val events = mutableMapOf<StatisticType, MutableList<StatisticEvent<*>>>()

    val currentServerName: String
        get() = MinecraftUtils.getInstance().method_1558()?.field_3761 ?: "singleplayer"

    fun initialize() {
        val bus = Mantle.eventBus
        bus.on<BlockBrokenEvent> { event ->
            BlockId.getTypeFor(event.state.method_26204()).ifPresent { record(StatisticType.MINE, BlockMinedStatisticEvent(it, now())) }
        }
        bus.on<BlockPlacedEvent> { event ->
            BlockId.getTypeFor(event.block).ifPresent { record(StatisticType.BUILD, BlockPlacedStatisticEvent(it, now())) }
        }
        bus.on<ItemPickupEvent> { event ->
            ItemDataEntity.fromItemStackOrNull(event.stack)?.let { record(StatisticType.PICKUP, ItemPickupStatisticEvent(event.amount, it.type, it.durability, it.enchantments, now())) }
        }
        bus.on<ItemDropEvent> { event ->
            ItemDataEntity.fromItemStackOrNull(event.droppedStack)?.let { record(StatisticType.DROP, ItemDropStatisticEvent(event.droppedStack.getStackAmount(), it.type, it.durability, it.enchantments, now())) }
        }
        bus.on<EnchantEvent> { event ->
            record(StatisticType.ENCHANT, EnchantStatisticEvent(EnchantmentDataEntity.fromEnchantment(event.enchantment, event.level).type, event.level, now()))
        }
        bus.on<EntityKillEvent> { event ->
            val weapon = MinecraftUtils.getInstance().field_1724?.method_6047()?.method_7972()
            val entity = event.entity
            if (entity is class_1657) record(StatisticType.PVP_KILL, PvPKillStatisticEvent(PlayerDataEntity.fromPlayerEntity(entity), weapon, now()))
            else record(StatisticType.PVE_KILL, PvEKillStatisticEvent(entity, weapon, now()))
        }
    }

    private fun now() = System.currentTimeMillis()

    @Synchronized
    private fun record(type: StatisticType, event: StatisticEvent<*>) {
        events.getOrPut(type) { mutableListOf() }.add(event)
    }

    @Synchronized
    fun peek(): Map<StatisticType, List<StatisticEvent<*>>> = events.mapValues { it.value.toList() }

    @Synchronized
    fun reset() = events.clear()
}
