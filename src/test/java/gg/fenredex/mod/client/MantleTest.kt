package gg.fenredex.mod.client

import gg.essential.universal.UDesktop
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.MantleMixinPlugin
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.TestGame.play
import gg.fenredex.mod.client.auth.AuthenticationManager
import gg.fenredex.mod.client.connection.LocalConnectionManager
import gg.fenredex.mod.client.dev.MantleDev
import gg.fenredex.mod.client.events.ScreenInitEvent
import gg.fenredex.mod.client.events.WorldJoinEvent
import gg.fenredex.mod.client.events.WorldLeaveEvent
import gg.fenredex.mod.client.gui.MantleOverlayScreen
import gg.fenredex.mod.client.notifications.NotificationManager
import gg.fenredex.mod.ssl.SslLoader
import gg.fenredex.mod.utils.TesterEnvironment
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_310
import net.minecraft.class_433
import net.minecraft.class_442
import org.apache.logging.log4j.core.config.Configurator
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class MantleTest {
    private val client get() = class_310.method_1551()

    @Test
    fun `ctrl shift M on the pause screen copies the debug info and pushes a notification`() {
        // Both must be up first, so the copied info can show authenticated YES and then app NO.
        assertTrue(TestGame.waitFor(30) { LocalConnectionManager.isConnected && AuthenticationManager.isAuthenticated() })
        UDesktop.clipboard = null
        // Without shift, nothing is copied.
        play("screen pause", "key m ctrl")
        assertNull(UDesktop.clipboard)
        // The app is stopped so the info reads App Connected NO. The finally block restarts it for
        // the other tests.
        TestGame.app.stop()
        try {
            assertTrue(TestGame.waitFor(10) { !LocalConnectionManager.isConnected })
            play("key m ctrl shift")
        } finally {
            TestGame.app.start()
        }
        assertTrue(UDesktop.clipboard!!.contains("**Mod Authenticated:** `YES`\n**App Connected:** `NO`\n"))
        assertTrue(UDesktop.clipboard!!.contains("**Mod Version:** 0.5.1\n"))
        assertTrue(TestGame.waitFor(5) {
            NotificationManager.overlay.getActiveNotifications().any { it.notification.title == "Debug Info Copied" }
        })
    }

    @Test
    fun `right shift opens the overlay in a world, not over another screen`() {
        // Over the pause screen, right shift leaves class_433 in place.
        play("join singleplayer", "screen pause", "key rshift")
        assertTrue(client.field_1755 is class_433)
        play("screen none", "key rshift")
        assertTrue(TestGame.waitFor(5) { client.field_1755 is MantleOverlayScreen })
        play("leave")
    }

    @Test
    fun `world and screen changes are posted as events`() {
        val seen = CopyOnWriteArrayList<Any>()
        val offs = listOf(
            Mantle.eventBus.on<WorldJoinEvent> { seen += it },
            Mantle.eventBus.on<WorldLeaveEvent> { seen += it },
            Mantle.eventBus.on<ScreenInitEvent> { seen += it.screen },
        )
        play("leave")
        // Leaving ends on class_442. Waiting for it drains earlier events before the clear.
        assertTrue(TestGame.waitFor(5) { seen.lastOrNull() is class_442 })
        seen.clear()
        play("join singleplayer")
        assertTrue(TestGame.waitFor(5) { seen.isNotEmpty() })
        play("screen pause")
        // Joining posts one event and the pause screen a second.
        assertTrue(TestGame.waitFor(5) { seen.size == 2 })
        play("leave")
        // Leaving adds the leave event and then the class_442 screen, for four in all.
        assertTrue(TestGame.waitFor(5) { seen.size == 4 })
        offs.forEach { it() }
        assertEquals(listOf(WorldJoinEvent::class, class_433::class, WorldLeaveEvent::class, class_442::class), seen.map { it::class })
    }

    @Test
    fun `tester mode writes the test info to a log file in the mod directory`() {
        // Tester mode is read on each use, so it can be switched on here; the info is what initialize() prints.
        System.setProperty("mantle.tester", "true")
        try {
            TesterEnvironment.runIfTester(MantleInitializeClosure(TesterEnvironment))
        } finally {
            System.clearProperty("mantle.tester")
        }
        val log = TesterEnvironment.testerLogFile
        assertEquals(MantleConstants.modDirectory, log.parentFile)
        // The URI line keeps {port} as literal text, and the port line holds the app port.
        assertTrue(log.readText().contains("├─ Local Server URI: ws://localhost:{port}\n├─ Local Server Port: ${TestGame.appPort}\n"))
    }

    @Test
    fun `dev mode sets the mod's loggers to DEBUG`() {
        assertFalse(Mantle.logger.isDebugEnabled)
        val level = Mantle.logger.level
        System.setProperty("mantle.dev", "true")
        try {
            MantleDev.maybeSetupDev()
            assertTrue(Mantle.logger.isDebugEnabled)
        } finally {
            System.clearProperty("mantle.dev")
            // Restores the earlier level for the whole package, because the fixture is shared
            // across test classes.
            Configurator.setAllLevels("gg.fenredex.mod", level)
        }
    }

    @Test
    fun `the plugin trusts its certificates besides the JDK's, the missing one skipped, and adds mixins that exist`() {
        val jdk = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager
        // Nine bundled certificates are trusted on top of the JDK's default issuers.
        assertEquals(jdk.acceptedIssuers.size + 9, SslLoader.trustManager.acceptedIssuers.size)

        val mixins = MantleMixinPlugin().mixins
        assertEquals(8, mixins.size)
        // Every listed mixin must name a loadable class.
        mixins.forEach { Class.forName("gg.fenredex.mod.mixin.$it") }
        FabricLoader.getInstance().addMod("capes", "1.0")
        // Once a mod with id capes is present, the transparent-capes mixin is left out.
        assertEquals(mixins - "client.features.Mixin_AllowTransparentCapes", MantleMixinPlugin().mixins)
    }
}
