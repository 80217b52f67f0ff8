package gg.fenredex.mod.client.sse

import kotlinx.coroutines.CoroutineScope

internal class ServerSessionManagerServerSessionListenerHandleQueueClosure2(
    private val toUnsubscribe: List<Pair<*, SessionSubscription>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the subscriptions are sent. Duplicate queued pairs collapse into one entry.
        ServerSessionManager.unsubscribeFrom(toUnsubscribe.map { it.second }.toSet())
    }
}
