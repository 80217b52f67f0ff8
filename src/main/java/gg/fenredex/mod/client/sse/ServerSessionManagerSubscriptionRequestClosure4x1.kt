package gg.fenredex.mod.client.sse

import gg.fenredex.mod.utils.TesterEnvironment

internal class ServerSessionManagerSubscriptionRequestClosure4x1(
    private val newSubscriptions: Set<SessionSubscription>
) : () -> Unit {
    override fun invoke() = TesterEnvironment.print(
        "Subscriptions updated: ${newSubscriptions.joinToString(transform = ServerSessionManagerSubscriptionRequestClosure4x1x1)}"
    )
}
