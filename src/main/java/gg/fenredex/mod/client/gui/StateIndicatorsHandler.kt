/*
 * Draws two connection-status indicators in an Elementa window over the screens picked by
 * isApplicableScreen, and rebuilds them whenever such a screen is initialised. Mouse presses,
 * mouse releases and render ticks are passed to the window only while such a screen is current.
 * The backend indicator is hidden while ServerSessionManager.connectionState is true, both when it
 * is built and on later changes. initialize registers all listeners. The window and the two
 * indicator references are shared by them.
 */
package gg.fenredex.mod.client.gui

import gg.essential.elementa.ElementaVersion
import gg.essential.elementa.components.Window
import gg.essential.elementa.constraints.SiblingConstraint
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.constrain
import gg.essential.elementa.dsl.pixels
import gg.essential.universal.UMatrixStack
import gg.essential.universal.UScreen
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.connection.LocalConnectionManager
import gg.fenredex.mod.client.events.MouseAction
import gg.fenredex.mod.client.events.MouseInputEvent
import gg.fenredex.mod.client.events.RenderTickEvent
import gg.fenredex.mod.client.events.ScreenInitEvent
import gg.fenredex.mod.client.gui.components.LogoIconComponent
import gg.fenredex.mod.client.gui.components.LostConnectionIconComponent
import gg.fenredex.mod.client.gui.components.StatusIndicatorComponent
import gg.fenredex.mod.client.sse.ServerSessionManager
import net.minecraft.class_433
import net.minecraft.class_437
import net.minecraft.class_442

object StateIndicatorsHandler {

    /**
     * One window is reused for every applicable screen, and its children are replaced on each
     * init.
     */
    private val window = Window(ElementaVersion.V5)
    /**
     * Null until the first applicable ScreenInitEvent, so the state listener uses safe calls and
     * does nothing before then.
     */
    private var appIndicator: StatusIndicatorComponent? = null
    private var backendIndicator: StatusIndicatorComponent? = null

    fun initialize() {
        // Indicators are only shown on the title screen and the pause menu
        fun class_437.isApplicableScreen(): Boolean {
            return this is class_442 || this is class_433
        }

        ServerSessionManager.connectionState.onSetValue { newState ->
            Window.enqueueRenderOperation {
                if (newState) {
                    backendIndicator?.hide(instantly = true)
                } else {
                    backendIndicator?.unhide(instantly = true)
                }
            }
        }

        Mantle.eventBus.on<ScreenInitEvent> { event ->
            if (event.screen.isApplicableScreen()) {
                // Clearing first keeps indicators from piling up when the screen is opened again.
                window.clearChildren()

                appIndicator = StatusIndicatorComponent(
                    LocalConnectionManager.connectionState
                ) { LogoIconComponent() }.constrain {
                    x = 20.pixels
                    y = 20.pixels
                    width = 30.pixels
                    height = 30.pixels
                } childOf window

                backendIndicator = StatusIndicatorComponent(
                    ServerSessionManager.connectionState
                ) { LostConnectionIconComponent() }.constrain {
                    x = 20.pixels
                    // Placed below the app indicator with a 5 pixel gap, so its top is at 20 + 30
                    // + 5 = 55.
                    y = SiblingConstraint(5f)
                    width = 30.pixels
                    height = 30.pixels
                } childOf window

                // Applies the current backend state to the freshly built indicator, because the
                // listener above acts only when a value is set.
                if (ServerSessionManager.connectionState.get()) {
                    backendIndicator?.hide(instantly = true)
                }
            }
        }

        Mantle.eventBus.on<MouseInputEvent> { event ->
            val currentScreen = UScreen.currentScreen ?: return@on

            if (currentScreen.isApplicableScreen()) {
                // Only PRESS and RELEASE reach the window, and every other action is dropped.
                when (event.action) {
                    MouseAction.PRESS -> window.mouseClick(event.x, event.y, event.button)
                    MouseAction.RELEASE -> window.mouseRelease()
                    else -> {}
                }
            }
        }

        Mantle.eventBus.on<RenderTickEvent> {
            val currentScreen = UScreen.currentScreen ?: return@on

            if (currentScreen.isApplicableScreen()) {
                // A new matrix stack is made for each frame's draw.
                window.draw(UMatrixStack())
            }
        }
    }

}
