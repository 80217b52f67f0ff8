package gg.fenredex.mod.client.events

import net.minecraft.class_437

data class ScreenInitEvent(
    val screen: class_437
)
