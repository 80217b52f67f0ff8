package gg.fenredex.mod.client.user

import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.events.UserUpdateEvent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UserCacheManagerTest {
    /**
     * Smallest user body the client accepts: empty bio, zero times, no cosmetics.
     */
    private fun user(uuid: UUID, name: String) =
        """{"uuid":"$uuid","username":"$name","bio":"","skinLastChecked":0,"dateCreated":0,"cosmetics":[]}"""

    @Test
    fun `a user unknown to the backend is asked for once, watched, and a typed update caches it and posts UserUpdateEvent`() {
        val uuid = UUID.randomUUID()
        val events = CopyOnWriteArrayList<UserUpdateEvent>()
        // The bus is shared by all tests, so the listener is removed in finally.
        val unsubscribe = Mantle.eventBus.on<UserUpdateEvent> { events.add(it) }
        try {
            UserCacheManager.attemptCacheFor(uuid)
            // The uuid is watched once some backend session holds a subscription with it as a key.
            assertTrue(TestGame.waitFor(30) {
                TestGame.backend.sessions.values.any { s -> s.subscriptions.any { "$uuid" in it.keys.orEmpty() } }
            })
            // Not cached until an update arrives.
            assertFalse(UserCacheManager.hasCacheFor(uuid))
            // Repeated attempts, spaced over half a second, must send no second GET or PUT.
            repeat(10) { UserCacheManager.attemptCacheFor(uuid); Thread.sleep(50) }
            assertEquals(1, TestGame.backend.requests.count { it.startsWith("GET /user/$uuid") })
            assertEquals(1, TestGame.backend.requests.count { it.startsWith("PUT /listener/") && "$uuid" in it })

            TestGame.backend.handleLine("user_update ${user(uuid, "Alex")}")
            assertTrue(TestGame.waitFor(5) { UserCacheManager.getCachedUser(uuid)?.username == "Alex" })
            assertTrue(events.any { it.user.uuid == "$uuid" })
        } finally {
            unsubscribe()
        }
    }

    @Test
    fun `a user the backend knows is cached from it`() {
        val uuid = UUID.randomUUID()
        // The backend knows the user before it is asked.
        TestGame.backend.handleLine("user_update ${user(uuid, "Bob")}")
        UserCacheManager.attemptCacheFor(uuid)
        assertTrue(TestGame.waitFor(10) { UserCacheManager.getCachedUser(uuid)?.username == "Bob" })
    }
}
