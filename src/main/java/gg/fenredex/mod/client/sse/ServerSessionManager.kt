/*
 * Keeps one server-sent-events stream open to the backend, authenticated with the login token, and
 * manages server-side subscriptions tied to the session id the server sends over that stream.
 * initialize connects at once when a token exists, or registers a one-shot AuthEvent subscriber
 * otherwise. Subscribe and unsubscribe calls go over HTTP against the current session id; without
 * a session they are queued, and the listener flushes the queue once an "id" event arrives. On
 * close or failure, active subscriptions are requeued as SUBSCRIBE entries and the session id is
 * cleared. A closed stream reconnects through initialize, and a failed one through reconnect.
 */
package gg.fenredex.mod.client.sse

import gg.essential.elementa.state.BasicState
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.auth.AuthenticationManager
import gg.fenredex.mod.client.cosmetics.UserEntity
import gg.fenredex.mod.client.events.AuthEvent
import gg.fenredex.mod.client.notifications.Notification
import gg.fenredex.mod.client.notifications.NotificationManager
import gg.fenredex.mod.client.notifications.actions.UrlNotificationAction
import gg.fenredex.mod.client.user.UserCacheManager
import gg.fenredex.mod.client.utils.ReconnectHandler
import gg.fenredex.mod.client.utils.gson
import gg.fenredex.mod.ssl.SslLoader
import gg.fenredex.mod.utils.AuthScope
import gg.fenredex.mod.utils.TesterEnvironment
import gg.fenredex.mod.utils.buildJsonObject
import gg.fenredex.mod.utils.executeAsync
import gg.fenredex.mod.utils.http
import gg.fenredex.mod.utils.withAuth
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import xyz.deftu.enhancedeventbus.EventPriority
import xyz.deftu.enhancedeventbus.EventSubscriber

object ServerSessionManager {
    private val logger: Logger = LogManager.getLogger()

    /**
     * Built from the shared http client with the SslLoader socket factory and trust manager and
     * one-minute connect and read timeouts; every stream opened by connect uses it.
     */
    private val factory = EventSources.createFactory(
        http.newBuilder()
            .sslSocketFactory(SslLoader.ctx.socketFactory, SslLoader.trustManager)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
    )

    /**
     * connect cancels this before replacing it, so at most one stream opened here stays live.
     */
    private var eventSource: EventSource? = null

    /**
     * While this job is active, further reconnect calls return without launching another.
     */
    private var reconnectJob: Job? = null
    internal val reconnectHandler = ReconnectHandler()
    /**
     * When true, onOpen pushes a reconnected notice and sets it back to false, and onFailure skips
     * its failure notice.
     */
    internal var reconnecting = false

    /**
     * Set true in onOpen and false in onClosed and onFailure, so observers can follow the stream
     * state.
     */
    val connectionState = BasicState(false)

    /**
     * Taken from the data of an "id" event and reset to null on close or failure; hasSession and
     * the subscription URLs depend on it.
     */
    private var sessionId: String? = null

    // For subscriptions added when connection is not yet established
    // or subscriptions removed right after being added
    private val queuedSubscriptions = mutableSetOf<Pair<QueuedSubscriptionType, SessionSubscription>>()

    // Currently active subscriptions, queued again when the session closes or fails
    private val subscriptions = CopyOnWriteArraySet<SessionSubscription>()

    fun initialize() {
        // Initialize now if already logged in
        val jwt = AuthenticationManager.jwt
        // With a token, the stream opens at once and no AuthEvent subscriber is registered.
        if (jwt != null) {
            connect(jwt)
            return
        }

        // Initialize when the login event is called, then unsubscribe again
        val block = AtomicReference<(() -> Unit)?>(ServerSessionManagerInitializeBlockClosure)
        val eventBus = Mantle.eventBus
        val subscriber = EventSubscriber(
            eventBus,
            EventPriority.NORMAL,
            ServerSessionManagerInitializeInlinedOnDefaultClosure(block)
        )
        // computeIfAbsent creates the AuthEvent subscriber list on first use, then this subscriber
        // is appended.
        eventBus.subscribers
            .computeIfAbsent(AuthEvent::class.java, ServerSessionManagerInitializeInlinedOnDefaultClosure2(eventBus))
            .add(subscriber)
        block.set(ServerSessionManagerInitializeInlinedOnDefaultClosure3(eventBus, subscriber))
    }

    /**
     * Reconnects to the server to listen for notifications and events from the server
     */
    fun reconnect() {
        // A null or finished job lets a new one launch.
        if (reconnectJob?.isActive == true) return

        reconnectJob = reconnectScope.launch(block = ServerSessionManagerReconnectClosure())
    }

    suspend fun subscribeTo(subscriptions: Set<SessionSubscription>) {
        if (hasSession()) {
            // The server's reply, not the requested set, is what gets added to the active set.
            this.subscriptions.addAll(subscriptionRequest("subscribe", subscriptions, true))
        } else {
            // Without a session id these wait until handleQueue sends them after the next "id"
            // event.
            queuedSubscriptions.addAll(subscriptions.map { QueuedSubscriptionType.SUBSCRIBE to it })
        }
    }

    suspend fun unsubscribeFrom(subscriptions: Set<SessionSubscription>) {
        if (hasSession()) {
            this@ServerSessionManager.subscriptions.removeAll(
                subscriptionRequest("unsubscribe", subscriptions, false)
            )
        } else {
            // If any requested item is still queued for subscribing, the queue is pruned instead
            // of sending anything; otherwise every item is queued as UNSUBSCRIBE. For example,
            // with SUBSCRIBE a queued, unsubscribing {a} only edits the queue.
            if (queuedSubscriptions.any { it.first == QueuedSubscriptionType.SUBSCRIBE && it.second in subscriptions }) {
                queuedSubscriptions.removeAll(ServerSessionManagerUnsubscribeFromClosure3(subscriptions))
            } else {
                queuedSubscriptions.addAll(subscriptions.map { QueuedSubscriptionType.UNSUBSCRIBE to it })
            }
        }
    }

    /**
     * Sends the set as JSON to the current session's listener endpoint, with PUT when put is true
     * and DELETE otherwise, and returns the set parsed from the reply. A null jwt throws at the
     * !!; a missing body or a null parse throws IllegalStateException through error.
     */
    private suspend fun subscriptionRequest(
        endpoint: String,
        subscriptions: Set<SessionSubscription>,
        put: Boolean
    ): Set<SessionSubscription> {
        val call = http.newCall(
            Request.Builder().url("${MantleConstants.baseUrl}/listener/$sessionId/$endpoint")
                .withAuth(AuthScope.MOD, AuthenticationManager.jwt!!)
                .apply {
                    val contentStr = gson.toJson(
                        buildJsonObject(ServerSessionManagerSubscriptionRequestContentStrClosure2x1(subscriptions))
                    )
                    val content = contentStr.toRequestBody("application/json".toMediaType())

                    if (put) {
                        put(content)
                    } else {
                        delete(content)
                    }
                }.build()
        )

        // Suspends until the call completes.
        val response = call.executeAsync()
        val body = response.body?.string() ?: error("Failed to update subscriptions!")
        TesterEnvironment.runIfTester(ServerSessionManagerSubscriptionRequestClosure3x1(body))
        // The body is read as a JSON array; duplicates collapse in toSet.
        val newSubscriptions = gson.fromJson(body, Array<SessionSubscription>::class.java)?.toSet()
            ?: error("Failed to update subscriptions!")
        TesterEnvironment.runIfTester(ServerSessionManagerSubscriptionRequestClosure4x1(newSubscriptions))
        return newSubscriptions
    }

    fun hasSession() = sessionId != null

    /**
     * Opens a GET stream on the listener endpoint with the given token; its events go to a new
     * ServerSessionListener.
     */
    internal fun connect(jwt: String) {
        eventSource?.cancel()

        eventSource = factory.newEventSource(
            Request.Builder().url("${MantleConstants.baseUrl}/listener").withAuth(AuthScope.MOD, jwt).get().build(),
            ServerSessionListener()
        )
    }

    /**
     * Tags queued entries so handleQueue can split them into a subscribe batch and an unsubscribe
     * batch.
     */
    private enum class QueuedSubscriptionType {
        SUBSCRIBE,
        UNSUBSCRIBE
    }

    private class ServerSessionListener : EventSourceListener() {
        override fun onOpen(eventSource: EventSource, response: Response) {
            TesterEnvironment.printIfTesterAndInfo(logger, "Server session opened!")

            // Subscriptions belong to a session, so a new stream starts with none active; the
            // close and failure handlers already moved the old ones into the queue.
            subscriptions.clear()

            if (reconnecting) {
                NotificationManager.push(Notification("Reconnected to Corvid server!", "Keep playing to earn more rewards!"))
                reconnecting = !reconnecting
            }

            connectionState.set(true)
        }

        override fun onClosed(eventSource: EventSource) {
            TesterEnvironment.printIfTesterAndInfo(logger, "Server session closed! Going to restart soon")

            // Queued as SUBSCRIBE so the next session restores them once it sends its id.
            queuedSubscriptions.addAll(subscriptions.map { QueuedSubscriptionType.SUBSCRIBE to it })
            sessionId = null

            connectionState.set(false)

            // Connects again if a token is present, otherwise waits for the next AuthEvent.
            initialize()
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            // Any other event also flushes the queue, picking up entries added after the id
            // arrived; the "id" case flushes only after storing the id.
            if (type != "id") handleQueue()

            when (type) {
                "id" -> {
                    // Stored before handleQueue so the queued requests can build their URLs from
                    // it.
                    sessionId = data

                    handleQueue()
                }

                "heartbeat" -> TesterEnvironment.runIfTester(ServerSessionManagerServerSessionListenerOnEventClosure)

                "user_update" -> gson.fromJson(data, UserEntity::class.java)?.let {
                    // A null parse result skips the cache update.
                    UserCacheManager.updateFromServer(it)
                }

                "notification" -> NotificationManager.pushString(data)
            }
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            if (t != null) {
                TesterEnvironment.printIfTesterAndError(logger, "Server session failed! Going to restart soon", t)
            } else {
                TesterEnvironment.printIfTesterAndError(logger, "Server session failed! Going to restart soon")
            }

            queuedSubscriptions.addAll(subscriptions.map { QueuedSubscriptionType.SUBSCRIBE to it })

            // Skipped while reconnecting, so repeated failures during reconnect attempts push no
            // further notices.
            if (!reconnecting) {
                NotificationManager.push(
                    Notification(
                        "Server session failed!", "Please report this in the Corvid Discord server!",
                        action = UrlNotificationAction().withData("https://community.example")
                    )
                )
            }

            sessionId = null
            connectionState.set(false)
            // Unlike onClosed, a failure retries through the reconnect job rather than initialize.
            reconnect()
        }

        /**
         * Both batches are copied out and the queue cleared before launching, so entries added
         * during the requests form a new queue; each non-empty batch runs in its own coroutine on
         * queuedSubscriptionScope.
         */
        private fun handleQueue() {
            if (queuedSubscriptions.isNotEmpty()) {
                val toSubscribe = queuedSubscriptions.filter { (type) -> type == QueuedSubscriptionType.SUBSCRIBE }
                val toUnsubscribe = queuedSubscriptions.filter { (type) -> type == QueuedSubscriptionType.UNSUBSCRIBE }
                queuedSubscriptions.clear()

                if (toSubscribe.isNotEmpty()) {
                    queuedSubscriptionScope.launch(block = ServerSessionManagerServerSessionListenerHandleQueueClosure(toSubscribe))
                }
                if (toUnsubscribe.isNotEmpty()) {
                    queuedSubscriptionScope.launch(block = ServerSessionManagerServerSessionListenerHandleQueueClosure2(toUnsubscribe))
                }
            }
        }
    }
}
