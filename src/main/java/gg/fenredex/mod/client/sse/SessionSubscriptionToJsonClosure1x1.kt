package gg.fenredex.mod.client.sse

import com.google.gson.JsonArray

internal class SessionSubscriptionToJsonClosure1x1(private val subscription: SessionSubscription) : (JsonArray) -> Unit {
    override fun invoke(p1: JsonArray) {
        subscription.keys?.forEach { p1.add(it) }
    }
}
