/*
 * Shows an onboarding popup over the title screen through one shared Elementa window. Render ticks
 * on the title screen build the popup and show it once if no local connection has been made
 * before. Mouse input on that screen goes to the window. A screen opening after a non-title screen
 * tears the popup down, and a local connection hides it.
 */
package gg.fenredex.mod.client.gui

import gg.essential.elementa.ElementaVersion
import gg.essential.elementa.components.Window
import gg.essential.elementa.dsl.childOf
import gg.essential.universal.UMatrixStack
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.connection.LocalConnectionManager
import gg.fenredex.mod.client.events.MouseAction
import gg.fenredex.mod.client.events.MouseInputEvent
import gg.fenredex.mod.client.events.RenderTickEvent
import gg.fenredex.mod.client.events.ScreenInitEvent
import gg.fenredex.mod.client.gui.components.OnboardingPopupComponent
import gg.fenredex.mod.client.utils.MinecraftUtils
import net.minecraft.class_437
import net.minecraft.class_442

object MainMenuPopupHandler {
    private val window = Window(ElementaVersion.V5)
    private var previousScreen: class_437? = null
    private var popupComponent: OnboardingPopupComponent? = null
    /**
     * True only until the first title-screen render tick, so only the first popup is built with
     * true.
     */
    private var initialStart = true
    private var isShown = false

    fun initialize() {
        LocalConnectionManager.listenForConnection { connected ->
            if (!connected) return@listenForConnection
            popupComponent?.hideNaturally()
        }

        Mantle.eventBus.on<ScreenInitEvent> {
            // A shown popup is dropped when a screen opens while the last one wasn't the title screen
            if (previousScreen !is class_442 && popupComponent != null && isShown) {
                popupComponent?.hide(true)
                popupComponent = null
                isShown = false
            }

            // Recorded after the check so the next init compares against the screen being left.
            previousScreen = it.screen
        }

        Mantle.eventBus.on<MouseInputEvent> { event ->
            if (MinecraftUtils.getInstance().field_1755 !is class_442) return@on
            when (event.action) {
                MouseAction.PRESS -> window.mouseClick(event.x, event.y, event.button)
                MouseAction.RELEASE -> window.mouseRelease()
                else -> Unit
            }
        }

        Mantle.eventBus.on<RenderTickEvent> {
            if (MinecraftUtils.getInstance().field_1755 !is class_442) return@on

            // Also rebuilds the popup after the screen-init handler set it to null.
            if (popupComponent == null || initialStart) {
                popupComponent = OnboardingPopupComponent(initialStart).childOf(window)
                initialStart = false
            }

            // isShown stops showNaturally from firing every frame. Only the screen-init teardown
            // resets it.
            if (!LocalConnectionManager.hasConnectedPreviously && !isShown) {
                popupComponent?.showNaturally()
                isShown = true
            }

            window.draw(UMatrixStack())
        }
    }
}
