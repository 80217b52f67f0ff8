package gg.fenredex.mod.client.connection

import com.google.gson.JsonParser
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.notifications.NotificationManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import net.minecraft.class_310
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.core.LogEvent
import org.apache.logging.log4j.core.Logger
import org.apache.logging.log4j.core.appender.AbstractAppender
import org.apache.logging.log4j.core.config.Property
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LocalConnectionTest {
    private fun connected(): Boolean {
        return TestGame.waitFor(30) { LocalConnectionManager.isConnected }
    }

    private fun chat() = class_310.method_1551().field_1705.method_1743().messages

    /**
     * The message is inserted unescaped, so it must contain no quotes or backslashes.
     */
    private fun action(message: String) = """{"type":"action","data":{"action":"message","message":"$message"}}"""

    @Test
    fun `the app receives an auth packet with a backend token and the connection is remembered`() {
        assertTrue(connected())
        assertTrue(TestGame.waitFor(30) {
            TestGame.app.received.map { JsonParser().parse(it).asJsonObject }
                .any { it["type"].asString == "auth" && it["data"].asJsonObject["token"].asString in TestGame.backend.clientTokens }
        })
        // The mod records that the app has connected in this file.
        assertEquals("true", File(MantleConstants.modDirectory, "mantle_connection.txt").readText())
    }

    @Test
    fun `typed notification and action packets land`() {
        assertTrue(connected())
        TestGame.app.handleLine("""{"type":"notification","data":{"title":"From the app","message":"Hi"}}""")
        TestGame.app.handleLine(action("app says hi"))
        assertTrue(TestGame.waitFor(5) {
            NotificationManager.overlay.getActiveNotifications().any { it.notification.title == "From the app" }
        })
        assertTrue(TestGame.waitFor(5) { "app says hi" in chat() })
    }

    @Test
    fun `frames that are not json objects or lack a primitive, known type are warned about and ignored`() {
        assertTrue(connected())
        val warnings = CopyOnWriteArrayList<String>()
        val appender = object : AbstractAppender("frames", null, null, true, Property.EMPTY_ARRAY) {
            override fun append(event: LogEvent) {
                // Keeps only the text before the first colon, so the asserts don't depend on the
                // frame echoed after it.
                if (event.level == Level.WARN) warnings += event.message.formattedMessage.substringBefore(":")
            }
        }.apply { start() }
        val logger = LocalConnection.logger as Logger
        logger.addAppender(appender)
        try {
            // Each bad frame raises one warning, in this order. The last, valid frame shows the
            // reader kept going.
            listOf("not json", "[1]", """{"data":{}}""", """{"type":{},"data":{}}""", """{"type":"bogus","data":{}}""", action("after bad frames"))
                .forEach(TestGame.app::handleLine)
            assertTrue(TestGame.waitFor(5) { "after bad frames" in chat() })
        } finally {
            logger.removeAppender(appender)
        }
        assertEquals(listOf("Received invalid JSON from Mantle app server", "JSON from Mantle app server is not an object",
            "JSON from Mantle app server does not have a type", "JSON from Mantle app server has a non-primitive type",
            "JSON from Mantle app server has an unknown type"), warnings)
        // Bad frames must not drop the connection.
        assertTrue(LocalConnectionManager.isConnected)
    }

    @Test
    fun `the mod reconnects after the app restarts`() {
        assertTrue(connected())
        val before = LocalConnectionManager.connection
        TestGame.app.stop()
        assertTrue(TestGame.waitFor(10) { !LocalConnectionManager.isConnected })
        TestGame.app.start()
        // A different connection object shows that a new connection was made, not the old one
        // kept.
        assertTrue(TestGame.waitFor(30) { LocalConnectionManager.isConnected && LocalConnectionManager.connection !== before })
    }
}
