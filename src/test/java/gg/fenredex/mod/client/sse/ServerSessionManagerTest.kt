package gg.fenredex.mod.client.sse

import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.notifications.NotificationManager
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ServerSessionManagerTest {
    private val backend get() = TestGame.backend
    /**
     * Both fields are static, so they are read and set with a null receiver.
     */
    private val sessionId = ServerSessionManager::class.java.getDeclaredField("sessionId").apply { isAccessible = true }
    private val reconnectJob = ServerSessionManager::class.java.getDeclaredField("reconnectJob").apply { isAccessible = true }

    private fun shown(title: String) =
        NotificationManager.overlay.getActiveNotifications().filter { it.notification.title == title }

    private fun sessionHas(subscription: SessionSubscription) =
        backend.sessions.values.any { s -> s.subscriptions.any { it.event == subscription.event && it.keys == subscription.keys } }

    /**
     * Connected means the state is up and the backend knows this session's id.
     */
    private fun connected() = TestGame.waitFor(30) { ServerSessionManager.connectionState.get() && sessionId.get(null) in backend.sessions.keys }

    @Test
    fun `after sign-in the session gets its id, subscribes and shows a typed notification`() {
        assertTrue(connected())
        val subscription = SessionSubscription("user_update", setOf(UUID.randomUUID().toString()))
        runBlocking { ServerSessionManager.subscribeTo(setOf(subscription)) }
        assertTrue(sessionHas(subscription))

        backend.handleLine("""notification {"title":"From the server","message":"typed on the backend"}""")
        assertTrue(TestGame.waitFor(5) { shown("From the server").isNotEmpty() })
    }

    @Test
    fun `subscriptions made before the id are queued, sent once it comes, and a queued one unsubscribed is dropped`() {
        assertTrue(connected())
        // back to the state before the first id
        sessionId.set(null, null)
        val kept = SessionSubscription("user_update", setOf(UUID.randomUUID().toString()))
        val dropped = SessionSubscription("user_update", setOf(UUID.randomUUID().toString()))
        runBlocking {
            ServerSessionManager.subscribeTo(setOf(kept, dropped))
            ServerSessionManager.unsubscribeFrom(setOf(dropped))
        }
        // Nothing carrying kept's key was sent while there was no id.
        assertTrue(backend.requests.none { kept.keys!!.first() in it })

        // The restart brings a new session id, and that flushes the queue.
        backend.stop()
        backend.start()
        assertTrue(TestGame.waitFor(30) { sessionHas(kept) })
        assertTrue(backend.requests.none { dropped.keys!!.first() in it })
    }

    @Test
    fun `a backend that goes away is reported once and the session comes back by itself`() {
        assertTrue(connected())
        val before = shown("Server session failed!").toSet()
        backend.stop()
        assertTrue(TestGame.waitFor(5) { !ServerSessionManager.connectionState.get() })
        // made while the session is gone: queued for the next one
        val later = SessionSubscription("user_update", setOf(UUID.randomUUID().toString()))
        runBlocking { ServerSessionManager.subscribeTo(setOf(later)) }
        // Several retries fail in this time, yet only one failure notification may appear.
        Thread.sleep(3500) // the first retries fail too
        assertEquals(1, (shown("Server session failed!") - before).size)

        val reconnected = shown("Reconnected to Corvid server!").toSet()
        backend.start()
        assertTrue(TestGame.waitFor(30) { (shown("Reconnected to Corvid server!") - reconnected).isNotEmpty() })
        assertTrue(connected())
        assertTrue(TestGame.waitFor(5) { sessionHas(later) })
    }

    @Test
    fun `a second failure while a reconnect waits starts no second reconnect`() {
        assertTrue(connected())
        ServerSessionManager.reconnectHandler.reset()
        backend.stop()
        assertTrue(TestGame.waitFor(5) { (reconnectJob.get(null) as Job?)?.isActive == true })
        // Called while a reconnect is already waiting, this must not start a second one.
        ServerSessionManager.reconnect()
        backend.start()
        assertTrue(connected())
        val listens = backend.requests.count { it.startsWith("GET /listener ") }
        // No new listener request in three seconds shows that only one reconnect ran.
        Thread.sleep(3000)
        assertEquals(listens, backend.requests.count { it.startsWith("GET /listener ") })
        assertTrue(connected())
    }
}
