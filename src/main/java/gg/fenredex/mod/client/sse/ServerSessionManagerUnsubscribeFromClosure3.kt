package gg.fenredex.mod.client.sse

internal class ServerSessionManagerUnsubscribeFromClosure3(
    private val subscriptions: Set<SessionSubscription>
) : (Pair<*, SessionSubscription>) -> Boolean {
    override fun invoke(p1: Pair<*, SessionSubscription>) = p1.second in subscriptions
}
