package gg.fenredex.mod.client.auth

import com.google.gson.JsonParser
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.events.AuthEvent
import java.util.concurrent.atomic.AtomicInteger
import net.minecraft.class_310
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AuthenticationManagerTest {
    @Test
    fun `sign-in sends the player with a fresh server id and posts AuthEvent`() {
        // Waits for the sign-in made at start-up, so only the one triggered below is counted.
        assertTrue(TestGame.waitFor(30) { AuthenticationManager.isAuthenticated() }) // the start's sign-in is done
        val signIns = AtomicInteger()
        val off = Mantle.eventBus.on<AuthEvent> { signIns.incrementAndGet() }
        AuthenticationManager.beginAuthentication()
        assertTrue(TestGame.waitFor(10) { signIns.get() == 1 })
        // Unsubscribes before the asserts, so later sign-ins don't reach this counter.
        off()

        val profile = class_310.method_1551().method_1548().method_1677()
        val sent = TestGame.backend.requests.filter { it.startsWith("POST /auth {") }.map { JsonParser().parse(it.removePrefix("POST /auth ")).asJsonObject }
        assertEquals(listOf(profile.name, profile.id.toString()), listOf(sent.last()["username"].asString, sent.last()["uuid"].asString))
        // No server_id repeats across all the sign-ins sent so far.
        assertEquals(sent.size, sent.map { it["server_id"].asString }.toSet().size)
    }
}
