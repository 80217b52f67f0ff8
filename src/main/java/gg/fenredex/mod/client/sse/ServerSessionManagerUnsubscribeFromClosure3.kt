package gg.fenredex.mod.client.sse

internal class ServerSessionManagerUnsubscribeFromClosure3(
    private val subscriptions: Set<SessionSubscription>
) : (Pair<*, SessionSubscription>) -> Boolean {
    /**
     * A queued pair matches on its subscription alone, whatever its first element is.
     */
    override fun invoke(queued: Pair<*, SessionSubscription>) = queued.second in subscriptions
}
