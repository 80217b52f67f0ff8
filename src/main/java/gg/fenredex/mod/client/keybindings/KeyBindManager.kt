package gg.fenredex.mod.client.keybindings

import gg.essential.universal.UKeyboard
import gg.essential.universal.UScreen
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.events.KeyboardAction
import gg.fenredex.mod.client.events.KeyboardInputEvent
import gg.fenredex.mod.client.gui.MantleOverlayScreen
import gg.fenredex.mod.client.utils.MinecraftUtils

object KeyBindManager {
    fun initialize() {
        Mantle.eventBus.on<KeyboardInputEvent> {
            if (it.action == KeyboardAction.PRESS && it.code == UKeyboard.KEY_RSHIFT &&
                MinecraftUtils.getInstance().field_1687 != null && !MinecraftUtils.isInScreen()
            ) {
                UScreen.displayScreen(MantleOverlayScreen())
            }
        }
    }
}
