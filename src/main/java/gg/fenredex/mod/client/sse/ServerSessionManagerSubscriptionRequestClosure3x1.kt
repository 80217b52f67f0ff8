package gg.fenredex.mod.client.sse

import gg.fenredex.mod.utils.TesterEnvironment

internal class ServerSessionManagerSubscriptionRequestClosure3x1(private val body: String) : () -> Unit {
    override fun invoke() = TesterEnvironment.print("Subscription response: $body")
}
