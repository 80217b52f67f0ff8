package gg.fenredex.mod.client.notifications

import gg.essential.universal.UDesktop
import gg.fenredex.mod.TestGame
import java.net.URI
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class NotificationManagerTest {
    private fun shown(title: String) =
        NotificationManager.overlay.getActiveNotifications().firstOrNull { it.notification.title == title }

    @Test
    fun `a pushed url notification shows, browses on click and a timed one leaves`() {
        NotificationManager.pushString("""{"title":"Sale","message":"Capes","action":{"type":"url","data":"https://shop.example/capes"}}""")
        // This one is timed and must leave within the wait below. Sale leaves only because it was
        // clicked.
        NotificationManager.push(Notification("Brief", "gone soon", 1000))

        assertTrue(TestGame.waitFor(5) { shown("Sale") != null && shown("Brief") != null })
        shown("Sale")!!.mouseClick(0.0, 0.0, 0)
        assertEquals(URI("https://shop.example/capes"), UDesktop.lastBrowsed)
        assertTrue(TestGame.waitFor(5) { shown("Sale") == null && shown("Brief") == null })
    }
}
