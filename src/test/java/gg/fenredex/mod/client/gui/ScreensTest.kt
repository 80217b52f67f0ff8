package gg.fenredex.mod.client.gui

import gg.essential.elementa.ElementaVersion
import gg.essential.elementa.components.UIText
import gg.essential.elementa.components.Window
import gg.essential.elementa.dsl.childOf
import gg.essential.elementa.dsl.pixels
import gg.essential.universal.UDesktop
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.gui.components.OnboardingPopupComponent
import gg.fenredex.mod.client.gui.components.StatusIndicatorComponent
import gg.fenredex.mod.client.notifications.NotificationManager
import gg.fenredex.mod.client.sse.ServerSessionManager
import java.net.URI
import net.minecraft.class_310
import net.minecraft.class_433
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import standin.Host

class ScreensTest {
    private val client get() = class_310.method_1551()

    private fun indicator(name: String) = StateIndicatorsHandler::class.java.getDeclaredField(name)
        .apply { isAccessible = true }.get(null) as StatusIndicatorComponent?

    @Test
    fun `onboarding popup shows, browses to the download page and closes`() {
        val popup = OnboardingPopupComponent(false) childOf Window(ElementaVersion.V5)
        popup.showNaturally()
        assertEquals(20.pixels(alignOpposite = true), popup.constraints.y)
        val background = popup.children[0]
        background.children[0].mouseClick(0.0, 0.0, 0)
        assertEquals(URI("https://app-download.example/download"), UDesktop.lastBrowsed)
        background.children[1].mouseClick(0.0, 0.0, 0)
        assertTrue(popup.isHidden)
    }

    @Test
    fun `pause screen gets both indicators, the backend one hidden while the session is up`() {
        assertTrue(TestGame.waitFor(30) { ServerSessionManager.connectionState.get() })
        val before = indicator("backendIndicator")
        client.execute { client.method_1507(class_433(true)) }
        assertTrue(TestGame.waitFor(5) { indicator("backendIndicator").let { it != null && it !== before && it.isHidden } })
        assertFalse(indicator("appIndicator")!!.isHidden)
    }

    @Test
    fun `overlay screen shows its version and close hint, V pushes the version notification`() {
        val screen = MantleOverlayScreen()
        client.execute { client.method_1507(screen); Host.handleLine("key v") }
        assertTrue(screen.window.children.any { (it as? UIText)?.getText() == "Mantle v0.5.1" })
        assertFalse(screen.closeHint.isHidden)
        assertTrue(TestGame.waitFor(5) {
            NotificationManager.overlay.getActiveNotifications().any { it.notification.title == "Mantle v0.5.1" }
        })
        assertTrue(TestGame.waitFor(8) { screen.closeHint.isHidden })
    }
}
