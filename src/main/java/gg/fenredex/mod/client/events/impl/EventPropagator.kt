package gg.fenredex.mod.client.events.impl

import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.events.ClientTickEvent
import gg.fenredex.mod.client.events.ScreenInitEvent
import gg.fenredex.mod.client.events.WorldJoinEvent
import gg.fenredex.mod.client.events.WorldLeaveEvent
import gg.fenredex.mod.client.utils.MinecraftUtils
import net.minecraft.class_437

/**
 * Turns changes of the client's state, seen on each tick, into events.
 */
object EventPropagator {
    private var inWorld = false
    private var screen: class_437? = null

    fun initialize() {
        Mantle.eventBus.on<ClientTickEvent> {
            val client = MinecraftUtils.getInstance()
            if ((client.field_1687 != null) != inWorld) {
                inWorld = !inWorld
                Mantle.eventBus.post(if (inWorld) WorldJoinEvent() else WorldLeaveEvent())
            }
            val current = client.field_1755
            if (current !== screen) {
                screen = current
                if (current != null) Mantle.eventBus.post(ScreenInitEvent(current))
            }
        }
    }
}
