package gg.fenredex.mod.client.sse

import kotlinx.coroutines.CoroutineScope

internal class ServerSessionManagerServerSessionListenerHandleQueueClosure(
    private val toSubscribe: List<Pair<*, SessionSubscription>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the subscriptions are sent, and toSet drops duplicates among the queued pairs.
        ServerSessionManager.subscribeTo(toSubscribe.map { it.second }.toSet())
    }
}
