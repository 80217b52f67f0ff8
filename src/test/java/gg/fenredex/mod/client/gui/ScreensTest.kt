package gg.fenredex.mod.client.gui

import gg.essential.elementa.dsl.pixels
import gg.essential.universal.UDesktop
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.TestGame.play
import gg.fenredex.mod.client.connection.LocalConnectionManager
import gg.fenredex.mod.client.gui.components.OnboardingPopupComponent
import gg.fenredex.mod.client.gui.components.StatusIndicatorComponent
import gg.fenredex.mod.client.notifications.NotificationManager
import gg.fenredex.mod.client.sse.ServerSessionManager
import java.io.File
import java.net.URI
import net.minecraft.class_310
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import standin.Host

class ScreensTest {
    private val client get() = class_310.method_1551()

    /**
     * get(null) reads only static fields.
     */
    private fun <T> field(owner: Any, name: String) = owner::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as T

    private fun indicator(name: String) = field<StatusIndicatorComponent?>(StateIndicatorsHandler, name)

    private fun popup() = field<OnboardingPopupComponent?>(MainMenuPopupHandler, "popupComponent")

    @Test
    fun `the title screen raises the onboarding popup while the app never connected, a click browses, the app connecting hides it`() {
        assertTrue(TestGame.waitFor(30) { LocalConnectionManager.isConnected })
        // Without this file, the title screen acts as if the app never connected.
        File(MantleConstants.modDirectory, "mantle_connection.txt").delete()
        // back to the title screen twice: a popup shown before is dropped and a new one made
        repeat(2) { play("screen pause"); play("screen title") }
        // The popup counts as raised once it sits 20 pixels from the opposite edge.
        assertTrue(TestGame.waitFor(5) { popup()?.constraints?.y == 20.pixels(alignOpposite = true) })
        val popup = popup()!!
        assertFalse(popup.isHidden)
        // Clicking the first child of the first child opens the download page.
        popup.children[0].children[0].mouseClick(0.0, 0.0, 0)
        assertEquals(URI("https://app-download.example/download"), UDesktop.lastBrowsed)

        // Closing the link makes the mod reconnect. The popup must hide once the mod has
        // reconnected.
        LocalConnectionManager.connection.close()
        assertTrue(TestGame.waitFor(30) { LocalConnectionManager.isConnected && popup.isHidden })
    }

    @Test
    fun `pause screen gets both indicators, the backend one hidden while the session is up and shown while it is lost`() {
        assertTrue(TestGame.waitFor(30) { ServerSessionManager.connectionState.get() })
        val before = indicator("backendIndicator")
        play("screen pause")
        // Each pause screen builds a new indicator, hidden while the session is up.
        assertTrue(TestGame.waitFor(5) { indicator("backendIndicator").let { it != null && it !== before && it.isHidden } })
        assertFalse(indicator("appIndicator")!!.isHidden)

        TestGame.backend.stop()
        assertTrue(TestGame.waitFor(10) { !indicator("backendIndicator")!!.isHidden })
        TestGame.backend.start()
        assertTrue(TestGame.waitFor(30) { indicator("backendIndicator")!!.isHidden })
    }

    @Test
    fun `overlay screen's close hint fades, V pushes the version notification`() {
        val screen = MantleOverlayScreen()
        // Both steps run in one client-thread task, so the key press reaches this screen.
        client.execute { client.method_1507(screen); Host.handleLine("key v") }
        assertTrue(TestGame.waitFor(5) {
            NotificationManager.overlay.getActiveNotifications().any { it.notification.title == "Mantle v0.5.1" }
        })
        assertTrue(TestGame.waitFor(8) { screen.closeHint.isHidden })
    }
}
